// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.manager;

/**
 * Common device functions; here only the side keys.
 */
public class CommonManager {

    private final SideKeyManager sideKeyManager = new SideKeyManager();

    CommonManager() {
    }

    public SideKeyManager getSideKeyManager() {
        return sideKeyManager;
    }
}
