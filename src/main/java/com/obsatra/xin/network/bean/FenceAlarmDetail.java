package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * One fence alarm: a user left (type 0) or entered (type 1) a fence.
 */
public class FenceAlarmDetail implements Parcelable {

    @SerializedName("efId")
    private long fenceId;

    @SerializedName("efName")
    private String fenceName = "";

    @SerializedName("userId")
    private long userId;

    @SerializedName("userName")
    private String userName = "";

    @SerializedName("type")
    private int type = -1;

    // ms
    @SerializedName("triggerTime")
    private long triggerTime;

    // ms, 0 while the alarm is current
    @SerializedName("relieveTime")
    private long relieveTime;

    public FenceAlarmDetail() {
    }

    protected FenceAlarmDetail(Parcel in) {
        fenceId = in.readLong();
        fenceName = in.readString();
        userId = in.readLong();
        userName = in.readString();
        type = in.readInt();
        triggerTime = in.readLong();
        relieveTime = in.readLong();
    }

    public static final Creator<FenceAlarmDetail> CREATOR = new Creator<FenceAlarmDetail>() {
        @Override
        public FenceAlarmDetail createFromParcel(Parcel in) {
            return new FenceAlarmDetail(in);
        }

        @Override
        public FenceAlarmDetail[] newArray(int size) {
            return new FenceAlarmDetail[size];
        }
    };

    public String getFenceName() {
        return fenceName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getTriggerTimeStr() {
        return triggerTime <= 0 ? "" : TimeUtils.millis2String(triggerTime);
    }

    public String getRelieveTimeStr() {
        return relieveTime <= 0 ? "" : TimeUtils.millis2String(relieveTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fenceId);
        dest.writeString(fenceName);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeInt(type);
        dest.writeLong(triggerTime);
        dest.writeLong(relieveTime);
    }
}
