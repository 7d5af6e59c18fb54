package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Single and multi-user calls and their invites.
 */
public class VoiceCallWrapper {

    private static volatile VoiceCallWrapper instance;

    private VoiceCallWrapper() {
    }

    public static VoiceCallWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallWrapper();
                }
            }
        }
        return instance;
    }

    // a single call invite of mine waits for an answer
    public volatile boolean inviting = false;

    /**
     * Call one user (cmd 55).
     */
    public boolean singleCall(long uid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.singleCall(uid, false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_CALL, "singleCall " + uid + " ret=" + ret);
            if (ret) {
                inviting = true;
            }
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return false;
    }

    /**
     * Call several users in a temporary group (cmd 58).
     */
    public boolean callMany(long[] uids) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.call(uids, false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_CALL, "callMany " + (uids == null ? 0 : uids.length) + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return false;
    }

    public boolean refuseCallInvite(NewCallInviteEntity invite) {
        return refuseCallInvite(invite, 0L);
    }

    /**
     * Refuse an invite (cmd 45); reason 2 = busy.
     */
    public boolean refuseCallInvite(NewCallInviteEntity invite, long reason) {
        if (invite == null) {
            return false;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.refuseCallInvite(invite.id, reason, false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_CALL, "refuseCallInvite " + invite.id + " reason=" + reason + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return false;
    }

    /**
     * The latest unanswered invite between me and this user, in either direction (cmd 80).
     */
    public Types.Invite getUnproecessInvite(long uid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return null;
        }
        try {
            List<Types.Invite> invites = c.getCallInviteList(false, false);
            Types.Invite found = null;
            if (invites != null) {
                for (Types.Invite invite : invites) {
                    if (invite == null || !ExtraConstants.CallInviteResponse.unprocess.equals(invite.response)) {
                        continue;
                    }
                    if (invite.inviter != uid && invite.invitee != uid) {
                        continue;
                    }
                    if (found == null || invite.timestamp > found.timestamp) {
                        found = invite;
                    }
                }
            }
            return found;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return null;
    }

    /**
     * Accept the user's last invite to me (cmd 48).
     */
    public boolean acceptUserLastCallInvite(long uid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.acceptUserLastCallInvite(uid, false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return false;
    }

    /**
     * Cancel my last invite to the user (cmd 50).
     */
    public boolean cancelUserLastCallInvite(long uid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.cancelLastCallInviteToUser(uid, false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_CALL, e.getMessage());
        }
        return false;
    }
}
