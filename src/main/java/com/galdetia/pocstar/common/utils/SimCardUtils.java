package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * SIM card state.
 */
public class SimCardUtils {

    /**
     * @return TelephonyManager.SIM_STATE_*
     */
    public static int getSIMCardStatus() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
        return tm.getSimState();
    }

    /**
     * PIN, PUK or network lock
     */
    public static boolean isSimCardLocked() {
        int state = getSIMCardStatus();
        return state == TelephonyManager.SIM_STATE_PIN_REQUIRED
                || state == TelephonyManager.SIM_STATE_PUK_REQUIRED
                || state == TelephonyManager.SIM_STATE_NETWORK_LOCKED;
    }
}
