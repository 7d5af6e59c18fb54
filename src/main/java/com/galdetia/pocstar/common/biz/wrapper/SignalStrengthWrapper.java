package com.galdetia.pocstar.common.biz.wrapper;

import android.provider.Settings;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SlEvent;

/**
 * Keeps the engine's last signal strength event (id 11) and answers network state questions.
 */
public class SignalStrengthWrapper {

    private static SlEvent networkInfo;

    private SignalStrengthWrapper() {
    }

    public static void setNetworkInfo(SlEvent slEvent) {
        networkInfo = slEvent;
        LogManger.print(LogManger.D, "LOG_TAG_COMM", "signal strength " + (slEvent == null ? "null" : slEvent.toJSON()));
    }

    /**
     * Airplane mode switched on in the system settings.
     */
    public static boolean isAirPlaneOn() {
        try {
            return Settings.Global.getInt(BaseApplication.context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            LogManger.print(LogManger.W, "LOG_TAG_COMM", "isAirPlaneOn: " + e.getMessage());
            return false;
        }
    }

    /**
     * Text spoken when the network is not usable.
     */
    public static String getNetErrDetails() {
        LogManger.print(LogManger.D, "LOG_TAG_COMM", "getNetErrDetails airplane=" + isAirPlaneOn()
                + " signal=" + (networkInfo == null ? "none" : networkInfo.toJSON()));
        return StringUtils.getString(R.string.network_err);
    }
}
