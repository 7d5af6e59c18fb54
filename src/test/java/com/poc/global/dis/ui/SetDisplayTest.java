package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.SetPages.checked;
import static com.poc.global.dis.ui.SetPages.engineConfig;
import static com.poc.global.dis.ui.SetPages.flip;
import static com.poc.global.dis.ui.SetPages.reopen;
import static com.poc.global.dis.ui.SetPages.settings;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Display: talking tip off, screen light on send and on receive on, network speed on (the speed then shows); the app's
// settings and the engine keep them, and the settings tab shows them again when the main page is opened anew.
@RunWith(RobolectricTestRunner.class)
public class SetDisplayTest {

    @Test
    public void displaySwitchesAreKeptAndShownAgain() throws Exception {
        Activity main = settings();
        click(main, R.id.setShowLay);
        assertTrue(checked(main, R.id.setSpeakTipEnable));
        assertFalse(checked(main, R.id.setSendLightTipEnable));
        assertFalse(checked(main, R.id.setReceiveLightTipEnable));
        assertFalse(checked(main, R.id.setNetSpeedEnable));
        flip(main, R.id.setSpeakTipEnable);
        flip(main, R.id.setSendLightTipEnable);
        flip(main, R.id.setReceiveLightTipEnable);
        flip(main, R.id.setNetSpeedEnable);
        View speed = main.findViewById(R.id.setNetSpeed);
        waitFor("the network speed", () -> speed.isShown() && LoginPages.text(main, R.id.setNetSpeed).contains("/s"));
        assertFalse(XinSpUtils.getStartSpeakTip());
        assertTrue(XinSpUtils.getNetSpeed());
        assertEquals("true", engineConfig("cloud", "send_light_enable"));
        assertEquals("true", engineConfig("cloud", "receiver_light_enable"));

        Activity again = reopen(main);
        assertFalse(checked(again, R.id.setSpeakTipEnable));
        assertTrue(checked(again, R.id.setSendLightTipEnable));
        assertTrue(checked(again, R.id.setReceiveLightTipEnable));
        assertTrue(checked(again, R.id.setNetSpeedEnable));
    }
}
