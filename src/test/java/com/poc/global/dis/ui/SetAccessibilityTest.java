package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.SetPages.flip;
import static com.poc.global.dis.ui.SetPages.settings;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Accessibility for keys: switching it on while the app's accessibility service is off opens the system's
// accessibility settings, where the user turns it on (another app's screen: the host does not open it).
@RunWith(RobolectricTestRunner.class)
public class SetAccessibilityTest {

    @Test
    public void switchOpensTheSystemAccessibilitySettings() throws Exception {
        Activity main = settings();
        click(main, R.id.setCustomLay);
        flip(main, R.id.setBarrierEnable);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started.getAction());
    }
}
