package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the app's asset files (slclient.json, slclient/input.json ...).
 */
public class AssetUtils {

    private static final String TAG = "AssetUtils";

    // asset name -> content; assets do not change while the app runs
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    /**
     * @return the content of the asset, "" when it cannot be read
     */
    public static String loadFromAssets(Context context, String name) {
        String content = CACHE.get(name);
        if (content != null) {
            return content;
        }
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            content = new String(out.toByteArray(), StandardCharsets.UTF_8);
            CACHE.put(name, content);
            return content;
        } catch (IOException e) {
            // android.util.Log: LogManger itself reads slclient.json through this class
            Log.e(TAG, "loadFromAssets " + name + ": " + e.getMessage());
            return "";
        }
    }

    /**
     * value "what" of slclient.json under the object path "keys"
     */
    public static String getClientJson(String what, String... keys) {
        return StringUtil.getStringValue(loadFromAssets(BaseApplication.context(), "slclient.json"), what, keys);
    }

    /**
     * @return true when the config was last copied by another version than versionCode
     */
    public static boolean isUpgradeVersion(int versionCode) {
        return SPStaticUtils.getInt("versionCode", -1) != versionCode;
    }
}
