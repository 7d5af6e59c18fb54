package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.AppUtils;

/**
 * Installs downloaded packages.
 */
public class InstallUtils {

    public static void installApk(String path) {
        AppUtils.installApp(path);
    }
}
