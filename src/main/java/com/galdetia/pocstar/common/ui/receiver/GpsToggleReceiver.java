package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.GpsControlUtils;

/**
 * "android.intent.action.toggleGPS": switches the device location the other way.
 */
public class GpsToggleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogManger.print(LogManger.D, "LOG_TAG_LOCATION", "toggle GPS, now on=" + on);
        GpsControlUtils.controlGpsState(!on);
    }
}
