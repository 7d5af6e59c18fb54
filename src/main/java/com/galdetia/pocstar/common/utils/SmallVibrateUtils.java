package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.VibrateUtils;

/**
 * Vibration feedback.
 */
public class SmallVibrateUtils {

    private static final long SHORT_MS = 100;

    public static void shortVibrator() {
        VibrateUtils.vibrate(SHORT_MS);
    }
}
