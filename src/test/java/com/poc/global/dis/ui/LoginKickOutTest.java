package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import harness.Start;
import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The platform disables the logged-in account: the app returns to the login page and shows why.
@RunWith(RobolectricTestRunner.class)
public class LoginKickOutTest {

    @Test
    public void kickOutReturnsToLoginWithItsReason() throws Exception {
        Activity top = logIn(loginPage(), "dispatcher", "123456");
        assertTrue("main page expected, got " + top, top instanceof XinDisMainActivity);

        assertTrue(EngineStandIn.kickOut());
        top = Start.settle();

        assertTrue("login page expected, got " + top, top instanceof XinDisLoginActivity);
        assertTrue(toasts().toString(), toasts().contains("This account has been disabled"));
        assertFalse(engineLoggedIn());
    }
}
