/*
 * Looks up a named key in the assets file slclient/input.json, takes its "stdkey" entry, and
 * parses its "key" or "repeat" field as an integer. Any failure gives null for the code and 0 for
 * the repeat count. The file is re-read on every call.
 */
package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;

public class AssetsInputUtils {

    public static Integer getStdKeyCode(String key) {
        try {
            String json = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient/input.json");
            // Two-step lookup: first the entry addressed by key and "stdkey", then its "key"
            // field. A missing value makes parseInt throw, which yields null.
            String code = StringUtil.getStringValue(StringUtil.getStringValue(json, key, "stdkey"), "key");
            return Integer.parseInt(code);
        } catch (Exception e) {
        }
        return null;
    }

    public static Integer getStdKeyRepeat(String key) {
        try {
            String json = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient/input.json");
            String repeat = StringUtil.getStringValue(StringUtil.getStringValue(json, key, "stdkey"), "repeat");
            return Integer.parseInt(repeat);
        } catch (Exception e) {
        }
        return 0;
    }
}
