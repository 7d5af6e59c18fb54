package com.galdetia.pocstar.common.utils;

import android.os.SystemClock;

/**
 * Filters repeated clicks and key presses.
 */
public class DoubleClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private static long lastClickTime = 0;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * @return true when the last accepted click is less than interval ms ago
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
