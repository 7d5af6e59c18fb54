package com.obsatra.xin.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The device id used as the account of IMEI login: the IMEI, else ANDROID_ID.
 */
public class ImeiUtils {

    private static volatile ImeiUtils instance;

    private ImeiUtils() {
    }

    public static ImeiUtils getInstance() {
        if (instance == null) {
            synchronized (ImeiUtils.class) {
                if (instance == null) {
                    instance = new ImeiUtils();
                }
            }
        }
        return instance;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        String imei = "";
        try {
            imei = PhoneUtils.getIMEI();
        } catch (Exception ignored) {
            // no READ_PHONE_STATE, or no IMEI readable by apps (Android 10+)
        }
        if (StringUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }
}
