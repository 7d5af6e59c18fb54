package com.obsatra.xin.bean;

/**
 * A fence alarm shown on the fence overlay of the xin pages.
 */
public class FenceAlarmInfo {

    private long userId;
    private String fenceName;
    // ms
    private long receiverTime;
    private boolean hasShow;

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public long getUserId() {
        return userId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public long getReceiverTime() {
        return receiverTime;
    }
}
