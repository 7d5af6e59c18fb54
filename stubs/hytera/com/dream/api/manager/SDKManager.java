// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.manager;

import android.content.Context;

/**
 * Entry point of the device SDK: keeps the context and hands out the managers.
 */
public final class SDKManager {

    private static final CallManager CALL_MANAGER = new CallManager();
    private static final CommonManager COMMON_MANAGER = new CommonManager();
    private static Context context;

    private SDKManager() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static CallManager getCallManager() {
        return CALL_MANAGER;
    }

    public static CommonManager getCommonManager() {
        return COMMON_MANAGER;
    }
}
