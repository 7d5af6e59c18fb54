package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Location from the platform LocationManager.
 * Normal: GPS plus NETWORK (GPS only if asked); network fixes are used only when
 * GPS has given no fix for the GPS timeout. Low power: NETWORK and PASSIVE.
 */
public class AndroidLocator extends BaseLocator {

    private LocationManager mManager;
    // elapsedRealtime of the last GPS fix, or of start() while there is none
    private long mLastGpsFix;

    private final ProviderListener mGpsListener = new ProviderListener();
    private final ProviderListener mNetworkListener = new ProviderListener();
    private final ProviderListener mPassiveListener = new ProviderListener();

    public AndroidLocator(Context context) {
        super(context);
    }

    @Override
    public void start() {
        stop();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mManager == null) {
            Log.e(TAG, "no LocationManager");
            return;
        }
        mLastGpsFix = SystemClock.elapsedRealtime();
        Log.i(TAG, "android locator start period=" + mPeriod + " lowPower=" + mLowPower
                + " onlyGPS=" + mOnlyUseGPS + " gpsTimeout=" + mGpsLocTimeOut);

        if (mLowPower) {
            request(LocationManager.NETWORK_PROVIDER, mNetworkListener);
            request(LocationManager.PASSIVE_PROVIDER, mPassiveListener);
        } else {
            request(LocationManager.GPS_PROVIDER, mGpsListener);
            if (!mOnlyUseGPS) {
                request(LocationManager.NETWORK_PROVIDER, mNetworkListener);
            }
        }
    }

    @Override
    public void stop() {
        if (mManager == null) {
            return;
        }
        remove(mGpsListener);
        remove(mNetworkListener);
        remove(mPassiveListener);
        mManager = null;
    }

    private void request(String provider, LocationListener listener) {
        long minTime = Math.max(0, mPeriod) * 1000L;
        try {
            mManager.requestLocationUpdates(provider, minTime, Math.max(0, mMinDistance), listener, Looper.getMainLooper());
            Log.d(TAG, "request updates from " + provider);
        } catch (SecurityException e) {
            Log.e(TAG, "no permission for provider " + provider + ": " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "provider " + provider + " unavailable: " + e.getMessage());
        }
    }

    private void remove(LocationListener listener) {
        try {
            mManager.removeUpdates(listener);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "removeUpdates failed: " + e.getMessage());
        }
    }

    private void onFix(Location location) {
        if (location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        String provider = location.getProvider();
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            mLastGpsFix = now;
        } else if (!mLowPower && LocationManager.NETWORK_PROVIDER.equals(provider)
                && mGpsLocTimeOut > 0 && now - mLastGpsFix < mGpsLocTimeOut) {
            // GPS still within its timeout: keep waiting for it
            Log.d(TAG, "skip network fix, waiting for GPS");
            return;
        }
        report(location);
    }

    // one listener per provider: a listener registered twice replaces its first request
    private class ProviderListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        // the next three are abstract before API 30
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "provider enabled " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "provider disabled " + provider);
        }
    }
}
