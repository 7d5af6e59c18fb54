// Plain stand-in for the Baidu Location SDK, written for this project because no
// package registry serves it. It only records the privacy consent.
package com.baidu.location;

/**
 * Location client; here only the global privacy consent.
 */
public final class LocationClient {

    private static boolean agreePrivacy;

    private LocationClient() {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
