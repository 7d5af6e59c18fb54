/*
 * Holds one map marker's raw coordinates, an int type, a timestamp and the member it belongs to,
 * and can travel between Android components as a Parcelable. Coordinates become a Google LatLng
 * only on request, through MapUtils with a coordinate system the caller picks. The attached user's
 * online and audio flags decide which icon resource and which index code the marker reports. The
 * Parcel writer and both Parcel readers must keep the same field order.
 */
package com.poc.global.dis.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsatra.xin.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import com.poc.global.dis.R;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.ixlanex.slclient.Types;

public class GoogleMapMarker implements Parcelable {

    private double lat;
    private double lng;

    private int type;

    private long time;

    private Types.User user;

    public GoogleMapMarker() {

    }

    /**
     * The stored lat and lng are passed as they are and MapUtils handles the coordSystem, so one
     * marker can yield a different LatLng for each system.
     */
    public LatLng getLatLng(int coordSystem) {
        return MapUtils.getGoogleLatLng(coordSystem, lat, lng);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Types.User getUser() {
        return user;
    }

    public void setUser(Types.User member) {
        this.user = member;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long utc) {
        this.time = utc;
    }

    public String getTimeStr() {
        return DateTimeUtil.getTime(time);
    }

    /**
     * A missing user counts as offline, so a marker without a user still gets an icon.
     */
    public int getIcon() {
        if (user == null || !user.online) {
            return R.mipmap.location_member_offline;
        }

        return R.mipmap.location_member_online;
    }

    /**
     * 获取icon对应的类型索引
     *
     * @return 索引
     */
    public int getIndex() {
        // Four codes are possible: online with audio gives 7777, online without audio gives 5555,
        // and offline with audio gives 4444. Offline without audio, or no user at all, falls
        // through to 2222.
        if (user != null) {
            boolean audioEnable = user.audio_enabled;
            if (user.online) {
                return audioEnable ? 7777 : 5555;
            } else {
                if (audioEnable) {
                    return 4444;
                }
            }
        }

        return 2222;
    }

    @Override
    public String toString() {
        return "\n{" +
                "\"lat\":" + lat +
                ",\"lng\":" + lng +
                ",\"type\":" + type +
                ",\"user\":" + user +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel and the Parcel constructor exactly: lat, lng,
        // type, user, time. Parcel values carry no names, so reading in a different order gives
        // the wrong values.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.type);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.time);
    }

    public void readFromParcel(Parcel source) {
        this.lat = source.readDouble();
        this.lng = source.readDouble();
        this.type = source.readInt();
        this.user = source.readParcelable(Types.User.class.getClassLoader());
        this.time = source.readLong();
    }

    protected GoogleMapMarker(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.type = in.readInt();
        this.user = in.readParcelable(Types.User.class.getClassLoader());
        this.time = in.readLong();
    }

    public static final Creator<GoogleMapMarker> CREATOR = new Creator<GoogleMapMarker>() {
        @Override
        public GoogleMapMarker createFromParcel(Parcel source) {
            return new GoogleMapMarker(source);
        }

        @Override
        public GoogleMapMarker[] newArray(int size) {
            return new GoogleMapMarker[size];
        }
    };
}
