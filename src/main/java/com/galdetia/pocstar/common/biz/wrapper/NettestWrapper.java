package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Network test of the terminal.
 */
public class NettestWrapper {

    private static volatile NettestWrapper instance;

    private NettestWrapper() {
    }

    public static NettestWrapper getInstance() {
        if (instance == null) {
            synchronized (NettestWrapper.class) {
                if (instance == null) {
                    instance = new NettestWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Test started by the platform: checks the network off the main thread and logs the result.
     */
    public void remoteBootStart() {
        LogManger.print(LogManger.I, "LOG_TAG_NETTEST", "remote network test started");
        ThreadUtils.getIoPool().execute(() -> {
            boolean connected = NetworkUtils.isConnected();
            boolean available = connected && NetworkUtils.isAvailable();
            LogManger.print(LogManger.I, "LOG_TAG_NETTEST", "network test result: connected=" + connected
                    + " available=" + available + " type=" + NetworkUtils.getNetworkType());
        });
    }
}
