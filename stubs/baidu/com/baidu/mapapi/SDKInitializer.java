// Plain stand-in for the Baidu Map SDK, written for this project because no
// package registry serves it. It only records what the app sets.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Records the privacy consent, the initialisation and the coordinate type.
 */
public final class SDKInitializer {

    private static boolean agreePrivacy;
    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Like the real SDK, refuses to initialise before the privacy consent.
     *
     * @throws IllegalStateException if {@link #setAgreePrivacy} was not given true
     */
    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("Baidu SDK: call setAgreePrivacy(context, true) before initialize");
        }
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
