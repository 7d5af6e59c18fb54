package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

/**
 * Status of the engine's key-driven core UI (input.json): normal, or a custom status.
 */
public class CoreUiWrapper {

    private static final String NORMAL = "NORMAL";

    private CoreUiWrapper() {
    }

    /**
     * Leaves any custom status: posts LEAVE_CUSTOM_STATUS (86) to the engine.
     */
    public static void resetNormalStatus() {
        SlEvent event = new SlEvent(86);
        event.setName(NORMAL);
        post(event);
    }

    /**
     * Enters the custom status {@code name} of input.json: posts ENTER_CUSTOM_STATUS (85) to the engine.
     */
    public static void enterCustomIterator(String name) {
        SlEvent event = new SlEvent(85);
        event.setName(name);
        post(event);
    }

    private static void post(SlEvent event) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) return;
        try {
            c.postEvent(new Types.EventHolder(event));
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_INPUT_JSON", e.getMessage());
        }
    }
}
