package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;
import com.ixlanex.slclient.SLPoc;

/**
 * Hardware keys that device vendors send as broadcasts (GLOBAL_BUTTON, PTT_BUTTON, ...).
 * A PTT key talks while pressed; any other key goes to the engine, whose input.json maps it.
 */
public class SystemKeyCodeReceiver extends BroadcastReceiver {

    private static final String TAG = "LOG_TAG_STDKEY";
    private static final String PTT_TYPE = "pttSpeak";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        int keyCode;
        int keyAction;
        int repeat = 0;
        if (keyEvent != null) {
            keyCode = keyEvent.getKeyCode();
            keyAction = keyEvent.getAction();
            repeat = keyEvent.getRepeatCount();
        } else {
            keyCode = intent.getIntExtra("keycode", intent.getIntExtra("keyCode", 0));
            keyAction = intent.getIntExtra("action", -1);
        }
        LogManger.print(LogManger.D, TAG, "key broadcast " + action + " keyCode=" + keyCode + " action=" + keyAction + " repeat=" + repeat);
        if ((keyAction != KeyEvent.ACTION_DOWN && keyAction != KeyEvent.ACTION_UP) || repeat > 0) {
            return;
        }
        boolean down = keyAction == KeyEvent.ACTION_DOWN;
        if (isPttAction(action) || PttKeycodeUtils.isPttShortcut(keyCode)) {
            if (down) {
                TalkWrapper.instance().startSpeak(PTT_TYPE);
            } else {
                TalkWrapper.instance().stopSpeak(PTT_TYPE);
            }
        } else if (keyCode > 0) {
            sendKeyToEngine(keyCode, down);
        }
    }

    private static boolean isPttAction(String action) {
        return "android.intent.action.PTT_BUTTON".equals(action)
                || "com.cyrus.intent.action.PTT_BUTTON".equals(action);
    }

    /**
     * Key down / up to the engine (events 9 / 8).
     */
    static void sendKeyToEngine(int keyCode, boolean down) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) return;
        try {
            if (down) {
                c.keydown(keyCode);
            } else {
                c.keyup(keyCode);
            }
        } catch (RemoteException e) {
            LogManger.print(TAG, e.getMessage());
        }
    }
}
