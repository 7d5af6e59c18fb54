package com.galdetia.pocstar.common.helper;

import android.view.KeyEvent;

/**
 * Key mapping of special devices, applied before the activity handles a key.
 */
public class DeviceAdapterHelper {

    /**
     * @return true when the key was consumed by a device mapping; no device of this build has one
     */
    public static boolean keyTransition(int keyCode, KeyEvent event) {
        return false;
    }
}
