package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixlanex.lbs.NetworkStatus;

/**
 * Reads the current network type, connectivity, signal level and operator.
 */
public class NetworkSensor {
    private static final String TAG = "lbs";

    public static NetworkStatus getNetworkStatus(Context context) {
        NetworkStatus status = new NetworkStatus();

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
                    if (caps != null) {
                        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            status.type = "wifi";
                        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            status.type = "mobile";
                        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            status.type = "ethernet";
                        } else {
                            status.type = "other";
                        }
                        status.connected = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    }
                } else {
                    // API 21/22 have no getActiveNetwork()
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        switch (info.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                status.type = "wifi";
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                status.type = "mobile";
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                status.type = "ethernet";
                                break;
                            default:
                                status.type = "other";
                                break;
                        }
                        status.connected = info.isConnected();
                    }
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "network state not permitted: " + e.getMessage());
        }

        if ("wifi".equals(status.type)) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
                if (info != null) {
                    int rssi = info.getRssi();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // 0..getMaxSignalLevel(), usually 4
                        status.level = wm.calculateSignalLevel(rssi);
                    } else {
                        status.level = WifiManager.calculateSignalLevel(rssi, 5);
                    }
                }
            } catch (SecurityException e) {
                Log.w(TAG, "wifi state not permitted: " + e.getMessage());
            }
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String name = tm.getNetworkOperatorName();
                status.operator = name != null ? name : "";
                if ("mobile".equals(status.type) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SignalStrength ss = tm.getSignalStrength();
                    if (ss != null) {
                        status.level = ss.getLevel();
                    }
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "phone state not permitted: " + e.getMessage());
        }

        return status;
    }
}
