package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;

/**
 * PTT light control of custom devices ("com.android.action.PTT_LIGHT_CONTROL_ACTION"): the LED theme
 * of extra "name" is set through the engine (engine command 140; extra "status" as its value).
 */
public class NotifyCustomLedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String name = intent.getStringExtra("name");
        LogManger.print(LogManger.D, "LOG_TAG_LED", "custom led request name=" + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        CommandSetWrapper.ledControl(name, intent.getLongExtra("status", 0L));
    }
}
