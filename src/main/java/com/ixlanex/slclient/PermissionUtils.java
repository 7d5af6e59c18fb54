package com.ixlanex.slclient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Runtime permission helpers of the client.
public class PermissionUtils {
    public static final String TAG = "SLPocService";

    // asks for the permissions not granted yet; the result goes to the activity's onRequestPermissionsResult
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        if (activity == null || permissions == null) {
            return;
        }

        // duplicates dropped, order kept
        Set<String> pending = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (permission != null
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending.add(permission);
            }
        }

        // API 30+: a request that mixes background location with other permissions is ignored as a whole,
        // so background location is only asked alone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && pending.size() > 1
                && pending.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            Log.d(TAG, "background location left for a later request");
        }

        if (pending.isEmpty()) {
            Log.d(TAG, "all permissions granted");
            return;
        }

        List<String> list = new ArrayList<>(pending);
        Log.d(TAG, "request permissions " + list);
        ActivityCompat.requestPermissions(activity, list.toArray(new String[0]), requestCode);
    }

    // asks the user to exempt the app from battery optimizations (API 23+) if it is not yet
    @SuppressLint("BatteryLife")
    public static void checkBatteryOptimizations(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        String packageName = activity.getPackageName();
        if (pm == null || pm.isIgnoringBatteryOptimizations(packageName)) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "can not request battery optimizations exemption: " + e.getMessage());
        }
    }
}
