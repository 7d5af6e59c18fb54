package com.poc.global.dis.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Steps of the tests of received messages and NFC patrol: waiting for what the engine stand-in, the dispatch server
 * and the app do on their own threads, a device key press, an NFC tag read in the top activity.
 */
final class RestSteps {

    private RestSteps() {
    }

    /** The results of NFC patrol checks that the app posts, from its creation until stop(). */
    public static final class PatrolResults {
        final List<PatrolCheckEvent> list = new ArrayList<>();

        PatrolResults() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(PatrolCheckEvent e) {
            list.add(e);
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A tag with an NDEF text record read while the activity is in front: the system hands the foreground
     * dispatch intent to onNewIntent.
     */
    static void readTag(Activity activity, String text) {
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", text))})
                .putExtra(NfcAdapter.EXTRA_ID, new byte[]{4, 1, 2, 3});
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(activity, tag);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
