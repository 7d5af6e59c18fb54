package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

/**
 * Headset button (ACTION_MEDIA_BUTTON): talks while pressed.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    private static final String PTT_TYPE = "headsetSpeak";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null || keyEvent.getRepeatCount() > 0) {
            return;
        }
        int keyCode = keyEvent.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
            return;
        }
        LogManger.print(LogManger.D, "LOG_TAG_STDKEY", "headset button keyCode=" + keyCode + " action=" + keyEvent.getAction());
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            TalkWrapper.instance().startSpeak(PTT_TYPE);
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            TalkWrapper.instance().stopSpeak(PTT_TYPE);
        }
    }
}
