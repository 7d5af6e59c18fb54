package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Keys of the Lolaage F3 ("com.lolaage.keyEvent"): passed to the engine, whose input.json maps them
 * (lolaage_alert, lolaage_volume ...).
 */
public class LolaageF3Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int keyCode = intent.getIntExtra("keyCode", intent.getIntExtra("keycode", 0));
        int action = intent.getIntExtra("action", -1);
        LogManger.print(LogManger.D, "LOG_TAG_STDKEY", "lolaage key keyCode=" + keyCode + " action=" + action);
        if (keyCode <= 0 || (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP)) {
            return;
        }
        SystemKeyCodeReceiver.sendKeyToEngine(keyCode, action == KeyEvent.ACTION_DOWN);
    }
}
