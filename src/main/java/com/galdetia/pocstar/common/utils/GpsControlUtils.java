package com.galdetia.pocstar.common.utils;

import android.provider.Settings;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Switches the device location on or off; needs WRITE_SECURE_SETTINGS (system builds).
 */
public class GpsControlUtils {

    @SuppressWarnings("deprecation")
    public static void controlGpsState(boolean on) {
        try {
            Settings.Secure.putInt(BaseApplication.context().getContentResolver(), Settings.Secure.LOCATION_MODE,
                    on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
        } catch (SecurityException e) {
            LogManger.print(Log.WARN, "LOG_TAG_LOCATION", "controlGpsState(" + on + "): " + e.getMessage());
        }
    }
}
