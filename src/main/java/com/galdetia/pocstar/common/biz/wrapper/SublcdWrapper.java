package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Sub-LCD (second screen) of some devices: user and group name. This device has none, so the names are only kept.
 */
public class SublcdWrapper {

    private static volatile SublcdWrapper instance;

    private String username = "";
    private String groupName = "";

    private SublcdWrapper() {
    }

    public static SublcdWrapper instance() {
        if (instance == null) {
            synchronized (SublcdWrapper.class) {
                if (instance == null) {
                    instance = new SublcdWrapper();
                }
            }
        }
        return instance;
    }

    public void setUsername(String username) {
        this.username = username;
        LogManger.print(LogManger.V, "LOG_TAG_COMM", "sub-LCD user=" + this.username);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        LogManger.print(LogManger.V, "LOG_TAG_COMM", "sub-LCD group=" + this.groupName);
    }
}
