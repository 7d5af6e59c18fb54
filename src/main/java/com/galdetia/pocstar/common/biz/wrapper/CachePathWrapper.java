package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.io.File;

/**
 * Folders of the app's caches: logs, crash logs, recorded audio. Every path ends with "/".
 */
public class CachePathWrapper {

    private CachePathWrapper() {
    }

    public static String getLogCacheDirectory() {
        return cacheDir("log");
    }

    public static String getCrashLogCacheFile() {
        return cacheDir("crash");
    }

    public static String getAudioCacheDirectory() {
        return cacheDir("audio");
    }

    // <external cache or internal cache>/<name>/, created when missing
    private static String cacheDir(String name) {
        Context context = BaseApplication.context();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath() + File.separator;
    }
}
