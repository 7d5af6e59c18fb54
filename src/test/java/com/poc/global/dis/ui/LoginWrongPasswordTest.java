package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A wrong password: the engine's refusal is shown and the login page stays, ready for another try.
@RunWith(RobolectricTestRunner.class)
public class LoginWrongPasswordTest {

    @Test
    public void wrongPasswordShowsTheEngineRefusalAndStaysOnLogin() throws Exception {
        Activity top = logIn(loginPage(), "patrol2", "000000");

        assertTrue("login page expected, got " + top, top instanceof XinDisLoginActivity);
        assertTrue(toasts().toString(), toasts().contains("wrong password"));
        assertTrue("the wait dialog is gone", top.findViewById(R.id.xinDisLoginButton).isEnabled());
        assertFalse(engineLoggedIn());
    }
}
