package com.obsatra.xin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A fence alarm shown on the fence overlay of the xin pages, read from the platform's "enclosure" message.
 */
public class FenceAlarmInfo {

    private long userId;
    @SerializedName("efName")
    private String fenceName;
    // ms
    @SerializedName("triggerTime")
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
