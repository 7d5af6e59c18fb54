package com.obsatra.xin.utils;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

/**
 * Google map helpers.
 */
public class MapUtils {

    public static boolean isGooglePlayServicesAvailable() {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Utils.getApp()) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param hemisphere 0 as given, 1 north-east, 2 south-east, 3 north-west, 4 south-west
     */
    public static LatLng getGoogleLatLng(int hemisphere, double lat, double lng) {
        double absLat = Math.abs(lat);
        double absLng = Math.abs(lng);
        switch (hemisphere) {
            case 1:
                return new LatLng(absLat, absLng);
            case 2:
                return new LatLng(-absLat, absLng);
            case 3:
                return new LatLng(absLat, -absLng);
            case 4:
                return new LatLng(-absLat, -absLng);
            default:
                return new LatLng(lat, lng);
        }
    }
}
