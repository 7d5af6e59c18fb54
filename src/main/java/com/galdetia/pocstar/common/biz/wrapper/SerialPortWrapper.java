package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Serial port link of some devices. Nothing registers it in this app.
 */
public class SerialPortWrapper {

    private static volatile SerialPortWrapper instance;

    private SerialPortWrapper() {
    }

    public static SerialPortWrapper instance() {
        if (instance == null) {
            synchronized (SerialPortWrapper.class) {
                if (instance == null) {
                    instance = new SerialPortWrapper();
                }
            }
        }
        return instance;
    }

    public void unregister() {
        LogManger.print(LogManger.V, "LOG_TAG_COMM", "SerialPortWrapper unregister: not registered");
    }
}
