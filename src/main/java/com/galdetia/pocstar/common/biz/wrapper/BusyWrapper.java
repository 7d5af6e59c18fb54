package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * Tells the engine the terminal is in active use.
 */
public class BusyWrapper {

    private BusyWrapper() {
    }

    /**
     * Engine command 160.
     */
    public static void active() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) return;
        try {
            c.active();
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }
}
