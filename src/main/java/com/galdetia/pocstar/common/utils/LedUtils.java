package com.galdetia.pocstar.common.utils;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Device lights. No infrared light interface is known for the supported devices: the state is only kept.
 */
public class LedUtils {

    private static boolean irOn = false;

    /**
     * toggle the infrared light
     */
    public static void switchIR() {
        irOn = !irOn;
        LogManger.print(Log.INFO, "LOG_TAG_LED", "switchIR: " + irOn);
    }
}
