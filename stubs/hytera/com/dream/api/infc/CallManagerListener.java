// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.infc;

/**
 * Connection state of the device call service.
 */
public interface CallManagerListener {
    void onApiConnected(boolean isPepper);

    void onApiDisconnected();
}
