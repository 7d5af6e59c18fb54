package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.galdetia.pocstar.common.utils.CommUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// "Remember password" on: after logging out, the next start of the app fills the login form.
@RunWith(RobolectricTestRunner.class)
public class LoginRememberPasswordTest {

    @Test
    public void rememberedPasswordFillsTheFormOnTheNextStart() throws Exception {
        Activity login = loginPage();
        Switch remember = login.findViewById(R.id.xinDisLoginRememberSwitch);
        assertFalse(remember.isChecked());
        remember.setChecked(true);

        Activity top = logIn(login, "patrol1", "111111");
        assertTrue("main page expected, got " + top, top instanceof XinDisMainActivity);

        CommUtils.loginOut();
        Activity next = Start.launch();

        assertTrue("login page expected, got " + next, next instanceof XinDisLoginActivity);
        assertEquals("patrol1", text(next, R.id.xinDisLoginAccountInput));
        assertEquals("111111", text(next, R.id.xinDisLoginPassInput));
        assertTrue(((Switch) next.findViewById(R.id.xinDisLoginRememberSwitch)).isChecked());
    }
}
