package com.obsatra.xin.network.bean;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Position carried by an SOS (the JSON string sosLocationAt).
 */
public class SosLocation {

    @SerializedName(value = "lat", alternate = "latitude")
    private double lat;

    @SerializedName(value = "lng", alternate = {"lon", "longitude"})
    private double lng;

    public LatLng getGoogleLatLng() {
        return new LatLng(lat, lng);
    }
}
