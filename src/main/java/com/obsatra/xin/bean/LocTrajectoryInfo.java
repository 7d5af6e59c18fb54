package com.obsatra.xin.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a user's track.
 */
public class LocTrajectoryInfo {

    @SerializedName("userId")
    private long userId;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    // ms
    @SerializedName("reportTime")
    private long reportTime;

    /**
     * null when the point has no valid position
     */
    public LatLng getGoogleLatLng() {
        if ((lat == 0 && lng == 0) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return null;
        }
        return new LatLng(lat, lng);
    }

    public long getUserId() {
        return userId;
    }

    public String getReportTimeStr() {
        return TimeUtils.millis2String(reportTime);
    }
}
