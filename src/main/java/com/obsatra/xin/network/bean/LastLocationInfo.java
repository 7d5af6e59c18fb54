package com.obsatra.xin.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Last reported position of a user.
 */
public class LastLocationInfo {

    @SerializedName("userId")
    private long userId;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    // ms
    @SerializedName("receiveTimeStamp")
    private long receiveTimeStamp;

    public long getUserId() {
        return userId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getReceiveTimeStamp() {
        return receiveTimeStamp;
    }
}
