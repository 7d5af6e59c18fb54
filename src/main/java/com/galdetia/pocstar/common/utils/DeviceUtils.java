package com.galdetia.pocstar.common.utils;

import android.os.Build;

/**
 * Device models that need special handling.
 */
public class DeviceUtils {

    public static boolean isJTS01() {
        return "JTS01".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isNineTechF1L() {
        return "NT-F1L".equalsIgnoreCase(Build.MODEL);
    }
}
