package com.obsatra.xin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.obsatra.xin.event.XinNetEvent;
import com.obsatra.xin.event.XinSimEvent;

/**
 * Network and SIM changes, re-posted as XinNetEvent / XinSimEvent for the status screen.
 */
public class XinStatusReceiver extends BroadcastReceiver {

    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private static XinStatusReceiver receiver;

    public static void register() {
        if (receiver != null) {
            return;
        }
        receiver = new XinStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_SIM_STATE_CHANGED);
        BroadcastHelper.registerReceiver(receiver, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBusUtil.post(new XinNetEvent());
        } else if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
            EventBusUtil.post(new XinSimEvent());
        }
    }
}
