package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

/**
 * Account related switches of the UI.
 */
public class AccountUiUtils {

    /**
     * whether group watching is on (poc / watchgroup_enabled)
     */
    public static boolean getWatchGroupSwitch() {
        return RWWrapper.getConfigBool(SpConstants.SLCLIENT_JSON.poc.section,
                SpConstants.SLCLIENT_JSON.poc.watchgroup_enabled, false, false, true);
    }
}
