package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * Forced microphone ("force POC activation") ordered by the platform: the forced call invite is
 * accepted without asking, and the microphone is opened while the forced temporary group lasts.
 */
public class ForcePOCActivationWrapper {

    private static final String TAG = "LOG_TAG_CALL";
    private static final String PTT_TYPE = "forcePOCSpeak";

    private static volatile ForcePOCActivationWrapper instance;

    private boolean forced = false;

    private ForcePOCActivationWrapper() {
    }

    public static ForcePOCActivationWrapper getInstance() {
        if (instance == null) {
            synchronized (ForcePOCActivationWrapper.class) {
                if (instance == null) {
                    instance = new ForcePOCActivationWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * A forced call invite arrived: accept it without asking (engine command 44).
     */
    public void processCallInvitation(NewCallInviteEntity invite) {
        LogManger.print(LogManger.I, TAG, "force POC activation invite, incoming=" + invite.isInComing());
        if (!invite.isInComing()) {
            return;
        }
        forced = true;
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) return;
        try {
            boolean ret = c.acceptCallInvite(invite.id, false);
            LogManger.print(LogManger.I, TAG, "force POC activation accept invite ret=" + ret);
        } catch (RemoteException e) {
            LogManger.print(TAG, e.getMessage());
        }
    }

    /**
     * The platform opens the microphone now.
     */
    public void forcePOCActivation() {
        forced = true;
        LogManger.print(LogManger.I, TAG, "force POC activation: open microphone");
        TalkWrapper.instance().startSpeak(PTT_TYPE);
    }

    /**
     * The platform cancels the forced call: close the microphone and leave the forced temporary group.
     */
    public void preForcePOCActivation() {
        LogManger.print(LogManger.I, TAG, "force POC activation cancelled, forced=" + forced);
        if (!forced) {
            return;
        }
        forced = false;
        TalkWrapper.instance().stopSpeak(PTT_TYPE);
        if (GroupWrapper.instance().isCurrentTempGroup(true)) {
            GroupWrapper.instance().leaveGroup();
        }
    }

    /**
     * Called on every group join: a forced session opens the microphone in its temporary group
     * and ends when another group is joined.
     */
    public void joinOrQuit(boolean isTempGroup) {
        if (!forced) {
            return;
        }
        if (isTempGroup) {
            LogManger.print(LogManger.I, TAG, "force POC activation: joined temporary group, open microphone");
            TalkWrapper.instance().startSpeak(PTT_TYPE);
        } else {
            LogManger.print(LogManger.I, TAG, "force POC activation: left temporary group");
            forced = false;
            TalkWrapper.instance().stopSpeak(PTT_TYPE);
        }
    }
}
