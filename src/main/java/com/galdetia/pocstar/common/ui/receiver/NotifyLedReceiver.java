package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;

/**
 * LED requests ("android.action.led.notify" / "android.action.led.service"): the LED theme of extra
 * "name" is set through the engine (engine command 140; extra "status" as its value).
 */
public class NotifyLedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String name = intent.getStringExtra("name");
        LogManger.print(LogManger.D, "LOG_TAG_LED", "led request " + intent.getAction() + " name=" + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        CommandSetWrapper.ledControl(name, intent.getLongExtra("status", 0L));
    }
}
