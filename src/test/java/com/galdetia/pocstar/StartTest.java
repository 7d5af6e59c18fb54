package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import harness.Start;

// The start as the README's start command runs it: the host launches the MAIN/LAUNCHER activity (SplashActivity),
// which starts the engine client and the app's services, then opens the login page through ARouter.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheLoginPage() throws Exception {
        Activity screen = Start.launch();

        assertEquals(XinDisLoginActivity.class, screen.getClass());
        assertFalse(screen.isFinishing());
        assertEquals(1, PocBaseApplication.APP_STATUS);
    }
}
