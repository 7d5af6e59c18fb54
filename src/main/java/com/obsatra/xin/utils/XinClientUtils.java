package com.obsatra.xin.utils;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPoc;

/**
 * Engine calls of the xin pages.
 */
public class XinClientUtils {

    /**
     * Asks the engine to resend the members of a group (cmd synchMember).
     */
    public static void syncGroupMember(long gid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.synchMember(gid, true);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_GROUP", "syncGroupMember: " + e.getMessage());
        }
    }
}
