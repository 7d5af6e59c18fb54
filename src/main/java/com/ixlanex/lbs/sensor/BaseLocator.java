package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.ixlanex.lbs.SLLocation;

/**
 * Common settings of a location source and the conversion of
 * android.location.Location (WGS84) to SLLocation in the asked coordinate system.
 */
public abstract class BaseLocator {
    protected static final String TAG = "lbs";

    public interface OnLocationListener {
        void onLocation(SLLocation location);
    }

    protected final Context mContext;
    protected String mCoorType = "wgs84";
    // seconds between reports
    protected int mPeriod;
    // meters
    protected int mMinDistance;
    protected boolean mLowPower;
    // ms to wait for a GPS fix before network fixes are used
    protected int mGpsLocTimeOut;
    protected boolean mOnlyUseGPS;
    protected OnLocationListener mListener;

    public BaseLocator(Context context) {
        mContext = context;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setPeriod(int seconds) {
        mPeriod = seconds;
    }

    public void setMinDistance(int meters) {
        mMinDistance = meters;
    }

    public void setLowPower(boolean lowPower) {
        mLowPower = lowPower;
    }

    public void setGPSLocTimeOut(int ms) {
        mGpsLocTimeOut = ms;
    }

    public void setOnlyUseGPS(boolean onlyUseGPS) {
        mOnlyUseGPS = onlyUseGPS;
    }

    public void setListener(OnLocationListener listener) {
        mListener = listener;
    }

    public abstract void start();

    public abstract void stop();

    // convert a fix and hand it to the listener
    protected void report(Location location) {
        if (location == null) {
            return;
        }
        SLLocation loc = new SLLocation();
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        String coor = "wgs84";
        if ("gcj02".equalsIgnoreCase(mCoorType) || "bd09ll".equalsIgnoreCase(mCoorType)) {
            double[] gcj = wgs84ToGcj02(lat, lon);
            lat = gcj[0];
            lon = gcj[1];
            coor = "gcj02";
            if ("bd09ll".equalsIgnoreCase(mCoorType)) {
                double[] bd = gcj02ToBd09(lat, lon);
                lat = bd[0];
                lon = bd[1];
                coor = "bd09ll";
            }
        }
        loc.lat = lat;
        loc.lon = lon;
        loc.alt = location.getAltitude();
        loc.accuracy = location.getAccuracy();
        loc.speed = location.getSpeed();
        loc.bearing = location.getBearing();
        loc.time = location.getTime();
        loc.provider = location.getProvider();
        loc.coorType = coor;

        Log.d(TAG, "location " + loc.provider + " " + loc.lat + "," + loc.lon + " acc=" + loc.accuracy + " " + coor);
        OnLocationListener listener = mListener;
        if (listener != null) {
            listener.onLocation(loc);
        }
    }

    // Krasovsky 1940 ellipsoid, used by the GCJ-02 offset
    private static final double KRASOVSKY_A = 6378245.0;
    private static final double KRASOVSKY_EE = 0.00669342162296594323;
    private static final double BD_X_PI = Math.PI * 3000.0 / 180.0;

    // GCJ-02 only applies inside (roughly) mainland China
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] wgs84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = offsetLat(lon - 105.0, lat - 35.0);
        double dLon = offsetLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - KRASOVSKY_EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((KRASOVSKY_A * (1 - KRASOVSKY_EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (KRASOVSKY_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double offsetLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }

    private static double offsetLon(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }

    private static double[] gcj02ToBd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * BD_X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * BD_X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
