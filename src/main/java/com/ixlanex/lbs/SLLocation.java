package com.ixlanex.lbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A location fix in the coordinate system asked for (wgs84, gcj02 or bd09ll).
 * Public fields so Gson can read and write it.
 */
public class SLLocation implements Parcelable {
    public double lat;
    public double lon;
    public double alt;
    public float accuracy;
    public float speed;
    public float bearing;
    // fix time, ms since epoch (UTC)
    public long time;
    public String provider;
    public String coorType;

    public SLLocation() {
    }

    protected SLLocation(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        alt = in.readDouble();
        accuracy = in.readFloat();
        speed = in.readFloat();
        bearing = in.readFloat();
        time = in.readLong();
        provider = in.readString();
        coorType = in.readString();
    }

    public static final Creator<SLLocation> CREATOR = new Creator<SLLocation>() {
        @Override
        public SLLocation createFromParcel(Parcel in) {
            return new SLLocation(in);
        }

        @Override
        public SLLocation[] newArray(int size) {
            return new SLLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(alt);
        dest.writeFloat(accuracy);
        dest.writeFloat(speed);
        dest.writeFloat(bearing);
        dest.writeLong(time);
        dest.writeString(provider);
        dest.writeString(coorType);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
