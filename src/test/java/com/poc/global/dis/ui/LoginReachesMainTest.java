package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.util.List;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Logging in with an account of the platform opens the main page, which shows the current group.
@RunWith(RobolectricTestRunner.class)
public class LoginReachesMainTest {

    @Test
    public void loginReachesTheMainPageWithTheCurrentGroup() throws Exception {
        Activity top = logIn(loginPage(), "dispatcher", "123456");

        assertTrue("main page expected, got " + top, top instanceof XinDisMainActivity);
        assertTrue(engineLoggedIn());
        assertEquals("Dispatch", GroupWrapper.instance().getCurrentGroup().name);
        List<String> shown = Start.visibleTexts(top.getWindow().getDecorView());
        assertTrue("current group not shown: " + shown, shown.contains("Dispatch"));
    }
}
