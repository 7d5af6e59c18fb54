// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.autosdk.hardkey;

import java.util.ArrayList;
import java.util.List;

/**
 * Hardware keys of the PDT580: keeps its listeners.
 */
public final class HardKeyManager {

    private static final HardKeyManager INSTANCE = new HardKeyManager();

    private final List<HardKeyListener> listeners = new ArrayList<>();

    private HardKeyManager() {
    }

    public static HardKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerHardKeyListener(HardKeyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterHardKeyListener(HardKeyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Key events. For the boolean pairs the app reads (false, true) as a press
     * and a false second flag as a release.
     */
    public interface HardKeyListener {
        void onPTTInputKeyEvent(boolean b, boolean b1);

        void onAlarmInputKeyEvent(boolean b, boolean b1);

        void onRecordVideoInputKeyEvent(boolean b, boolean b1);

        void onRecordAudioInputKeyEvent(boolean b, boolean b1);

        void onShutterInputKeyEvent(boolean b, boolean b1);

        void onRadioKeyEvent(int i);

        void onHighLightsKeyEvent(boolean b, boolean b1);
    }
}
