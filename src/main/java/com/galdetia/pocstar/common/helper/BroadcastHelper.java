package com.galdetia.pocstar.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Runtime receiver registration; without a Context the application context is used.
 */
public class BroadcastHelper {

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(BaseApplication.context(), receiver, filter);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // the actions come from the system and from vendor apps
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(BaseApplication.context(), receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", "unregisterReceiver: " + e.getMessage());
        }
    }
}
