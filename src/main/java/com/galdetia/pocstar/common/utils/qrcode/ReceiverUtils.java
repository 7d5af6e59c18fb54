package com.galdetia.pocstar.common.utils.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Registers a receiver on the application context.
 */
public class ReceiverUtils {

    /**
     * @param receiver null reads the current sticky intent of the filter (e.g. battery)
     * @return the sticky intent that matches, or null
     */
    public static Intent receiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = BaseApplication.context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
