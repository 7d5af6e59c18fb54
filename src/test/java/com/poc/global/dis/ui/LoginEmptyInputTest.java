package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// An empty account or password is refused by the login presenter; nothing goes to the engine.
@RunWith(RobolectricTestRunner.class)
public class LoginEmptyInputTest {

    @Test
    public void emptyAccountOrPasswordIsRefusedWithoutLogin() throws Exception {
        Activity login = loginPage();

        type(login, R.id.xinDisLoginAccountInput, "");
        type(login, R.id.xinDisLoginPassInput, "333333");
        click(login, R.id.xinDisLoginButton);
        assertTrue(toasts().toString(), toasts().contains("Please enter your account"));

        type(login, R.id.xinDisLoginAccountInput, "patrol3");
        type(login, R.id.xinDisLoginPassInput, "");
        click(login, R.id.xinDisLoginButton);
        assertTrue(toasts().toString(), toasts().contains("Please enter your password"));

        Activity top = Start.settle();
        assertTrue("login page expected, got " + top, top instanceof XinDisLoginActivity);
        assertTrue("no wait dialog: the button stays enabled", top.findViewById(R.id.xinDisLoginButton).isEnabled());
        assertNotEquals("no account was sent to the engine", "patrol3", SLPocWrapper.instance().client().getAccount(false));
        assertFalse(engineLoggedIn());
    }
}
