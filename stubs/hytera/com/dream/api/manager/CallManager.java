// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.manager;

import com.dream.api.infc.CallManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Call service: keeps its listeners and records the PoC-connected notice.
 */
public class CallManager {

    private final List<CallManagerListener> listeners = new ArrayList<>();
    private boolean pocConnected;

    CallManager() {
    }

    public synchronized void addCallManagerListener(CallManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Records that the PoC app told the device it is up. */
    public synchronized void notifyPocConnected() {
        pocConnected = true;
    }
}
