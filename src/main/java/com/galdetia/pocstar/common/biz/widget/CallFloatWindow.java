package com.galdetia.pocstar.common.biz.widget;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Floating window of a running voice call. This app never shows it, so there is nothing to remove.
 */
public class CallFloatWindow {

    private static volatile CallFloatWindow instance;

    private CallFloatWindow() {
    }

    public static CallFloatWindow getInstance() {
        if (instance == null) {
            synchronized (CallFloatWindow.class) {
                if (instance == null) {
                    instance = new CallFloatWindow();
                }
            }
        }
        return instance;
    }

    public void removeFloatWindow() {
        LogManger.print(LogManger.V, "LOG_TAG_CALL", "CallFloatWindow: no float window shown");
    }
}
