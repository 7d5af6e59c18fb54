package com.ixlanex.slclient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Device services for the engine: wake locks, vibration, SIM / serial / build / battery info.
public class Device {
    public static final String TAG = "SLPocService";

    private final Context mContext;
    // held between wakelock_lock() and wakelock_release()
    private PowerManager.WakeLock mHeldLock;
    // acquired with a timeout by wakelock_for(); a new call extends it
    private PowerManager.WakeLock mTimedLock;
    private Vibrator mVibrator;

    public Device(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mHeldLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "slclient:held");
            mHeldLock.setReferenceCounted(false);
            mTimedLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "slclient:timed");
            mTimedLock.setReferenceCounted(false);
        } else {
            Log.e(TAG, "no power service");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vm = (VibratorManager) mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vm != null) {
                mVibrator = vm.getDefaultVibrator();
            }
        } else {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void close() {
        wakelock_release();
        synchronized (this) {
            if (mTimedLock != null && mTimedLock.isHeld()) {
                mTimedLock.release();
            }
        }
        if (mVibrator != null) {
            try {
                mVibrator.cancel();
            } catch (SecurityException e) {
                Log.e(TAG, "vibrator cancel: " + e.getMessage());
            }
        }
    }

    // keeps the CPU awake for ms milliseconds
    public synchronized void wakelock_for(int ms) {
        if (mTimedLock == null || ms <= 0) {
            return;
        }
        try {
            mTimedLock.acquire(ms);
        } catch (SecurityException e) {
            Log.e(TAG, "wakelock_for: " + e.getMessage());
        }
    }

    public synchronized void wakelock_lock() {
        if (mHeldLock == null || mHeldLock.isHeld()) {
            return;
        }
        try {
            mHeldLock.acquire();
        } catch (SecurityException e) {
            Log.e(TAG, "wakelock_lock: " + e.getMessage());
        }
    }

    public synchronized void wakelock_release() {
        if (mHeldLock != null && mHeldLock.isHeld()) {
            mHeldLock.release();
        }
    }

    public void vibrate(int ms) {
        if (mVibrator == null || !mVibrator.hasVibrator() || ms <= 0) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(ms);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "vibrate: " + e.getMessage());
        }
    }

    private boolean canReadPhoneState() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    // [ICCID of each active SIM, in slot order]; empty when none can be read
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getIccid() {
        List<String> ids = new ArrayList<>();
        if (!canReadPhoneState()) {
            Log.d(TAG, "getIccid: no READ_PHONE_STATE");
            return new String[0];
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager sm = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> infos = sm != null ? sm.getActiveSubscriptionInfoList() : null;
                if (infos != null) {
                    List<SubscriptionInfo> sorted = new ArrayList<>(infos);
                    Collections.sort(sorted, (a, b) -> Integer.compare(a.getSimSlotIndex(), b.getSimSlotIndex()));
                    for (SubscriptionInfo info : sorted) {
                        String iccid = info.getIccId();
                        if (iccid != null && !iccid.isEmpty()) {
                            ids.add(iccid);
                        }
                    }
                }
            }
            if (ids.isEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String iccid = tm != null ? tm.getSimSerialNumber() : null;
                if (iccid != null && !iccid.isEmpty()) {
                    ids.add(iccid);
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getIccid: " + e.getMessage());
        }
        return ids.toArray(new String[0]);
    }

    // [build serial, ANDROID_ID, IMEI of slot 0, IMEI of slot 1]; "" where unknown or not permitted
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getSerialNumber() {
        String serial = "";
        String imei0 = "";
        String imei1 = "";
        boolean permitted = canReadPhoneState();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (permitted) {
                    serial = Build.getSerial();
                }
            } else {
                serial = Build.SERIAL;
            }
        } catch (SecurityException e) {
            Log.d(TAG, "getSerial: " + e.getMessage());
        }
        if (Build.UNKNOWN.equals(serial)) {
            serial = "";
        }

        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && permitted) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei0 = tm.getImei(0);
                    if (tm.getPhoneCount() > 1) {
                        imei1 = tm.getImei(1);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei0 = tm.getDeviceId(0);
                    if (tm.getPhoneCount() > 1) {
                        imei1 = tm.getDeviceId(1);
                    }
                } else {
                    imei0 = tm.getDeviceId();
                }
            } catch (SecurityException e) {
                // API 29+: only privileged apps may read the IMEI
                Log.d(TAG, "getImei: " + e.getMessage());
            }
        }

        return new String[]{nonNull(serial), nonNull(androidId), nonNull(imei0), nonNull(imei1)};
    }

    // [manufacturer, brand, model, device, product, hardware, Android release, SDK int, build display id]
    public String[] getDeviceInfo() {
        return new String[]{
                nonNull(Build.MANUFACTURER),
                nonNull(Build.BRAND),
                nonNull(Build.MODEL),
                nonNull(Build.DEVICE),
                nonNull(Build.PRODUCT),
                nonNull(Build.HARDWARE),
                nonNull(Build.VERSION.RELEASE),
                String.valueOf(Build.VERSION.SDK_INT),
                nonNull(Build.DISPLAY)
        };
    }

    // [level, scale, percent 0..100, plugged (BatteryManager.BATTERY_PLUGGED_*, 0 = battery), status (BATTERY_STATUS_*)]; -1 where unknown
    public int[] getBatteryInfo() {
        int level = -1;
        int scale = -1;
        int percent = -1;
        int plugged = -1;
        int status = -1;

        Intent battery = null;
        try {
            // sticky broadcast: no receiver needed
            battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (RuntimeException e) {
            Log.e(TAG, "getBatteryInfo: " + e.getMessage());
        }
        if (battery != null) {
            level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (level >= 0 && scale > 0) {
                percent = level * 100 / scale;
            }
        }

        if (percent < 0) {
            BatteryManager bm = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                int capacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (capacity >= 0 && capacity <= 100) {
                    percent = capacity;
                }
            }
        }

        return new int[]{level, scale, percent, plugged, status};
    }
}
