package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Location from Google Play services' fused provider.
 * Does nothing (but log) when Play services are missing.
 */
public class GoogleLocator extends BaseLocator {

    private FusedLocationProviderClient mClient;

    private final LocationCallback mCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            report(location);
        }
    };

    public GoogleLocator(Context context) {
        super(context);
    }

    @Override
    public void start() {
        stop();
        int code;
        try {
            code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        } catch (RuntimeException e) {
            // e.g. the manifest lacks the com.google.android.gms.version meta-data
            Log.e(TAG, "google play services check failed: " + e);
            return;
        }
        if (code != ConnectionResult.SUCCESS) {
            Log.e(TAG, "google play services unavailable, code=" + code);
            return;
        }

        int priority;
        if (mLowPower) {
            priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        } else {
            priority = Priority.PRIORITY_HIGH_ACCURACY;
        }
        LocationRequest request = new LocationRequest.Builder(priority, Math.max(0, mPeriod) * 1000L)
                .setMinUpdateDistanceMeters(Math.max(0, mMinDistance))
                .build();
        Log.i(TAG, "google locator start period=" + mPeriod + " lowPower=" + mLowPower);

        try {
            mClient = LocationServices.getFusedLocationProviderClient(mContext);
            mClient.requestLocationUpdates(request, mCallback, Looper.getMainLooper())
                    .addOnFailureListener(e -> Log.e(TAG, "fused location request failed: " + e));
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission: " + e.getMessage());
            mClient = null;
        } catch (RuntimeException e) {
            Log.e(TAG, "fused location unavailable: " + e);
            mClient = null;
        }
    }

    @Override
    public void stop() {
        if (mClient == null) {
            return;
        }
        try {
            mClient.removeLocationUpdates(mCallback);
        } catch (RuntimeException e) {
            Log.w(TAG, "removeLocationUpdates failed: " + e);
        }
        mClient = null;
    }
}
