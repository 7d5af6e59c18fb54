package com.galdetia.pocstar.common.utils;

import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Overlay (float window) permission check used by SLPermissionUtils.
 */
public class FloatWindowUtils {
    private static final FloatWindowUtils INSTANCE = new FloatWindowUtils();

    public static FloatWindowUtils getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(Utils.getApp());
    }
}
