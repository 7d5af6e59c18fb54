package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of the account; the current group is cached (cleared by WatchDogService, reloaded on next use).
 */
public class GroupWrapper {

    private static volatile GroupWrapper instance;

    private GroupWrapper() {
    }

    public static GroupWrapper instance() {
        if (instance == null) {
            synchronized (GroupWrapper.class) {
                if (instance == null) {
                    instance = new GroupWrapper();
                }
            }
        }
        return instance;
    }

    private volatile Types.Group currentGroup;

    public Types.Group getCurrentGroup() {
        return getCurrentGroup(false);
    }

    /**
     * Current group, from the cache or the engine (cmd 68) when the cache is empty.
     */
    public Types.Group getCurrentGroup(boolean background) {
        Types.Group group = currentGroup;
        if (group != null) {
            return group;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return null;
        }
        try {
            group = c.getCurrentGroup(background);
            currentGroup = group;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return group;
    }

    /**
     * Only null is set: the cache is cleared and reloaded on next use.
     */
    public void setCurrentGroup(Types.Group group) {
        setCurrentGroup(group, true);
    }

    /**
     * The flag is passed false only when the session drops; the cache is cleared the same way.
     */
    public void setCurrentGroup(Types.Group group, boolean flag) {
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_GROUP, "setCurrentGroup " + group + " " + flag);
        currentGroup = group;
    }

    public long getCurrentGroupGid() {
        return getCurrentGroupGid(false);
    }

    public long getCurrentGroupGid(boolean background) {
        Types.Group group = getCurrentGroup(background);
        return group == null ? 0 : group.gid;
    }

    public String getCurrentGroupName(boolean background) {
        Types.Group group = getCurrentGroup(background);
        return group == null || group.name == null ? "" : group.name;
    }

    public List<Types.Group> getGroupList() {
        return getGroupList(false);
    }

    /**
     * Group list of the engine (cmd 74), a new list the caller may change.
     */
    public List<Types.Group> getGroupList(boolean background) {
        List<Types.Group> list = new ArrayList<>();
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        try {
            List<Types.Group> groups = c.getGroupList(background);
            if (groups != null) {
                list.addAll(groups);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return list;
    }

    public Types.Group getGroup(long gid) {
        return getGroup(gid, false);
    }

    /**
     * One group by id (cmd 65).
     */
    public Types.Group getGroup(long gid, boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return null;
        }
        try {
            return c.getGroup(gid, background);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return null;
    }

    /**
     * Watched groups (cmd 75).
     */
    public List<Types.Group> getWatchGroupList() {
        List<Types.Group> list = new ArrayList<>();
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        try {
            List<Types.Group> groups = c.getWatchGroupList(false);
            if (groups != null) {
                list.addAll(groups);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return list;
    }

    /**
     * Talk state of a group, or of all groups with gid 0 (cmd 142).
     */
    public List<Types.GroupStatus> getGroupStatus(long gid, boolean background) {
        List<Types.GroupStatus> list = new ArrayList<>();
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        try {
            List<Types.GroupStatus> status = c.getGroupStatus(gid, background);
            if (status != null) {
                list.addAll(status);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return list;
    }

    public boolean isTempGroup(Types.Group group) {
        return group != null && group.type == Types.GROUP_TYPE_TEMPORARY;
    }

    public boolean isTempGroup(long gid) {
        Types.Group current = getCurrentGroup();
        if (current != null && current.gid == gid) {
            return isTempGroup(current);
        }
        return isTempGroup(getGroup(gid));
    }

    public boolean isAreaGroup(Types.Group group) {
        return group != null && group.type == Types.GROUP_TYPE_AREA;
    }

    public boolean isCurrentGroup(Types.Group group) {
        return group != null && group.equals(getCurrentGroup());
    }

    public boolean isCurrentTempGroup(boolean background) {
        return isTempGroup(getCurrentGroup(background));
    }

    /**
     * The current group is a fixed (normal) group.
     */
    public boolean isCurrentNormalGroup(boolean background) {
        Types.Group group = getCurrentGroup(background);
        return group != null && group.type == ExtraConstants.Group.GROUP_NORMAL;
    }

    /**
     * I may talk in the current group (my member entry there).
     */
    public boolean isGroupAudioEnable() {
        long me = AccountWrapper.instance().getMyselfUid();
        for (Types.Member member : MemberWrapper.instance().getCurrentGroupMemberList(false)) {
            if (member != null && member.user != null && member.user.uid == me) {
                return member.audio_enabled;
            }
        }
        return true;
    }

    public boolean joinGroup(Types.Group group) {
        if (group == null) {
            return false;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.joinGroup(group.gid, false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_GROUP, "joinGroup " + group.gid + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return false;
    }

    public boolean leaveGroup() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.leaveGroup(false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_GROUP, "leaveGroup ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return false;
    }

    public boolean watchGroup(Types.Group group) {
        if (group == null) {
            return false;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.watchGroup(new long[]{group.gid}, false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return false;
    }

    public boolean stopWatchGroup(Types.Group group) {
        if (group == null) {
            return false;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.stopWatchGroup(new long[]{group.gid}, false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
        return false;
    }

    /**
     * Transmit "region": the area groups changed, fetch the group list again (event 37 follows).
     */
    public void receivedAreaGroupTransmitMsg(String content) {
        LogManger.print(Log.INFO, LogManger.LOG_TAG_TRANSMIT_MSG, "area group message " + content);
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.synchGroupList(true);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_GROUP, e.getMessage());
        }
    }
}
