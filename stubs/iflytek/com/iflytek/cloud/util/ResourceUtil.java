// Replacement for the iFlytek MSC speech SDK, written for this project because
// no package registry serves it. Speech is handed to Android's TextToSpeech.
package com.iflytek.cloud.util;

import android.content.Context;

/**
 * Builds offline voice resource paths. TextToSpeech does not use them; they are
 * only stored as the "tts_res_path" parameter.
 */
public final class ResourceUtil {

    public enum RESOURCE_TYPE {
        assets,
        res,
        path
    }

    private ResourceUtil() {
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        switch (type) {
            case assets:
                return "assets/" + path;
            case res:
                return "res/" + path;
            case path:
            default:
                return path;
        }
    }
}
