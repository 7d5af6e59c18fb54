package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who is talking in which group; fed by WatchDogService with the talk events.
 */
public class SpeakingStatusWrapper {

    private static volatile SpeakingStatusWrapper instance;

    private SpeakingStatusWrapper() {
    }

    public static SpeakingStatusWrapper instance() {
        if (instance == null) {
            synchronized (SpeakingStatusWrapper.class) {
                if (instance == null) {
                    instance = new SpeakingStatusWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * The speaker shown first: me, else the current group, else a watched group; idle when nobody talks.
     */
    public static class SpeakingStatusEntity {
        public boolean idle = true;
        public boolean meSpeaking;
        public boolean isMemberSpeakingInWatchGroup;
        public String speakingName = "";
        public String watchGroupName = "";
        public long userId;
        public long groupId;
    }

    private static class Speaker {
        final long gid;
        final long uid;
        final String name;
        final String groupName;

        Speaker(long gid, long uid, String name, String groupName) {
            this.gid = gid;
            this.uid = uid;
            this.name = name;
            this.groupName = groupName;
        }
    }

    // gid -> speaker of that group
    private final Map<Long, Speaker> speakers = new LinkedHashMap<>();
    private long lastMeStopTime = 0;

    /**
     * A user got the floor in a group (events 54, 59).
     */
    public void put(long gid, long uid) {
        String name = "";
        if (uid == AccountWrapper.instance().getMyselfUid()) {
            name = AccountWrapper.instance().getMyselfName();
        } else {
            Types.Member member = MemberWrapper.instance().getMemberByUserId(uid);
            if (member != null && member.user != null && member.user.name != null) {
                name = member.user.name;
            }
        }
        String groupName = "";
        Types.Group group = GroupWrapper.instance().getGroup(gid);
        if (group != null && group.name != null) {
            groupName = group.name;
        }
        synchronized (speakers) {
            speakers.put(gid, new Speaker(gid, uid, name, groupName));
        }
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_SPEAKING_STATUS, "put gid=" + gid + " uid=" + uid + " " + name);
    }

    /**
     * A user stopped talking in a group (events 35, 55-57, 60); gid 0 removes the user in any group.
     */
    public void remove(long gid, long uid) {
        synchronized (speakers) {
            Iterator<Speaker> it = speakers.values().iterator();
            while (it.hasNext()) {
                Speaker s = it.next();
                if (s.uid == uid && (gid == 0 || s.gid == gid)) {
                    it.remove();
                }
            }
        }
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_SPEAKING_STATUS, "remove gid=" + gid + " uid=" + uid);
    }

    public void clear() {
        synchronized (speakers) {
            speakers.clear();
        }
    }

    /**
     * The floor was refused (event 47): I am not talking.
     */
    public void canNotSpeak() {
        remove(0, AccountWrapper.instance().getMyselfUid());
    }

    /**
     * My talk ended (event 55): remember when, for the high-frequency PTT check.
     */
    public void meStopTalkCompleted() {
        lastMeStopTime = System.currentTimeMillis();
    }

    public boolean meSpeaking() {
        long me = AccountWrapper.instance().getMyselfUid();
        synchronized (speakers) {
            for (Speaker s : speakers.values()) {
                if (s.uid == me) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * PTT pressed again too soon after my last talk ended (when the monitor is on).
     */
    public boolean isHighFrequencyRepeatedPTT() {
        if (!RWWrapper.getHighFrequencyPTTMonitorEnable()) {
            return false;
        }
        long interval = RWWrapper.getHighFrequencyPTTMonitorInterval();
        return System.currentTimeMillis() - lastMeStopTime < interval;
    }

    public SpeakingStatusEntity topLevelSpeaking() {
        SpeakingStatusEntity entity = new SpeakingStatusEntity();
        List<Speaker> list;
        synchronized (speakers) {
            list = new ArrayList<>(speakers.values());
        }
        if (list.isEmpty()) {
            return entity;
        }
        long me = AccountWrapper.instance().getMyselfUid();
        long current = GroupWrapper.instance().getCurrentGroupGid();
        Speaker mine = null;
        Speaker inCurrent = null;
        Speaker inWatch = null;
        for (Speaker s : list) {
            if (s.uid == me) {
                mine = s;
            } else if (s.gid == current) {
                inCurrent = s;
            } else if (inWatch == null) {
                inWatch = s;
            }
        }
        Speaker top = mine != null ? mine : inCurrent != null ? inCurrent : inWatch;
        entity.idle = false;
        entity.meSpeaking = top == mine;
        entity.isMemberSpeakingInWatchGroup = top == inWatch;
        entity.speakingName = top.name;
        entity.userId = top.uid;
        entity.groupId = top.gid;
        if (entity.isMemberSpeakingInWatchGroup) {
            entity.watchGroupName = top.groupName;
        }
        return entity;
    }
}
