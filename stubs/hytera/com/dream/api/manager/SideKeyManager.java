// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.manager;

import com.dream.api.infc.SideKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Side keys: keeps its listeners.
 */
public class SideKeyManager {

    private final List<SideKeyListener> listeners = new ArrayList<>();

    SideKeyManager() {
    }

    public synchronized void addSideKeyListener(SideKeyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeSideKeyListener(SideKeyListener listener) {
        listeners.remove(listener);
    }
}
