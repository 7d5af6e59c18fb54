package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.text;
import static com.poc.global.dis.ui.SetPages.settings;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisCustomKeyActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Custom PTT key: the next key pressed on the key page becomes the PTT key and is shown; on the main page that key
// then talks. Remove deletes it: the row is empty and the key no longer talks.
@RunWith(RobolectricTestRunner.class)
public class SetCustomKeyTest {

    @Test
    public void pressedKeyBecomesThePttKeyUntilRemoved() throws Exception {
        Activity main = settings();
        click(main, R.id.setCustomLay);
        click(main, R.id.setCusPttLay);
        Activity keyPage = Start.settle();
        assertTrue("key page expected, got " + keyPage, keyPage instanceof XinDisCustomKeyActivity);
        key(keyPage, KeyEvent.ACTION_DOWN);
        assertSame(main, Start.settle());
        assertEquals("Hardware key", text(main, R.id.setCusPttName));

        key(main, KeyEvent.ACTION_DOWN);
        assertEquals("speaking", SLPocWrapper.instance().client().getUiStatus(false));
        key(main, KeyEvent.ACTION_UP);
        waitFor("the talk to end", () -> "idle".equals(SLPocWrapper.instance().client().getUiStatus(false)));

        click(main, R.id.setCusPttLay);
        click(Start.settle(), R.id.xinDisCusRemove);
        assertSame(main, Start.settle());
        assertEquals("", text(main, R.id.setCusPttName));
        key(main, KeyEvent.ACTION_DOWN);
        assertEquals("idle", SLPocWrapper.instance().client().getUiStatus(false));
    }

    private static void key(Activity activity, int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_F5));
    }
}
