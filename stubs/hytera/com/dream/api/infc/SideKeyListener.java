// Plain stand-in for the Hytera device SDK, written for this project because no
// package registry serves it. No device connects, so no callback fires by itself.
package com.dream.api.infc;

/**
 * Side-key events: keyCode 1001 PTT, 1002 SOS, 1003 video;
 * operation 0 down, 1 up, 2 long press.
 */
public interface SideKeyListener {
    void onSideKeyEvent(int keyCode, int operation);
}
