package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.google.gson.JsonObject;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the groups, read from the engine.
 */
public class MemberWrapper {

    private static volatile MemberWrapper instance;

    private MemberWrapper() {
    }

    public static MemberWrapper instance() {
        if (instance == null) {
            synchronized (MemberWrapper.class) {
                if (instance == null) {
                    instance = new MemberWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * All members of a group (cmd 76), a new list the caller may change.
     */
    public List<Types.Member> getMemberList(long gid, boolean background) {
        List<Types.Member> list = new ArrayList<>();
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        try {
            // begin 0, count 0: the whole list
            List<Types.Member> members = c.getMemberList(gid, 0, 0, background);
            if (members != null) {
                list.addAll(members);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEMBER, e.getMessage());
        }
        return list;
    }

    public List<Types.Member> getCurrentGroupMemberList(boolean background) {
        Types.Group group = GroupWrapper.instance().getCurrentGroup(background);
        if (group == null) {
            return new ArrayList<>();
        }
        return getMemberList(group.gid, background);
    }

    /**
     * All users of the account (cmd 67), as members.
     */
    public List<Types.Member> getAllMemberList() {
        List<Types.Member> list = new ArrayList<>();
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        try {
            List<Types.User> users = c.getAllUser(false);
            if (users != null) {
                for (Types.User user : users) {
                    if (user != null) {
                        list.add(toMember(user));
                    }
                }
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEMBER, e.getMessage());
        }
        return list;
    }

    /**
     * The member of the current group with this user id, else the user among all users.
     */
    public Types.Member getMemberByUserId(long uid) {
        for (Types.Member member : getCurrentGroupMemberList(false)) {
            if (member != null && member.user != null && member.user.uid == uid) {
                return member;
            }
        }
        for (Types.Member member : getAllMemberList()) {
            if (member.user.uid == uid) {
                return member;
            }
        }
        return null;
    }

    public boolean isMeOnline(boolean background) {
        Types.User myself = AccountWrapper.instance().getMyself(background);
        return myself != null && myself.online;
    }

    public boolean isMeAudioDisable() {
        Types.User myself = AccountWrapper.instance().getMyself();
        return myself != null && !myself.audio_enabled;
    }

    /**
     * Reads the member list of the current group again and logs its size.
     */
    public void refreshCurrentGroupMemberCount() {
        List<Types.Member> members = getCurrentGroupMemberList(false);
        int online = 0;
        for (Types.Member member : members) {
            if (member != null && member.user != null && member.user.online) {
                online++;
            }
        }
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_MEMBER, "current group members " + online + "/" + members.size());
    }

    // Types.Member has no public constructor: build it from JSON
    private static Types.Member toMember(Types.User user) {
        JsonObject json = new JsonObject();
        json.add("user", GsonUtils.getGson().toJsonTree(user));
        json.addProperty("ingroup", false);
        json.addProperty("audio_enabled", user.audio_enabled);
        return GsonUtils.getGson().fromJson(json, Types.Member.class);
    }
}
