package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginSetActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.time.Duration;
import java.util.Collections;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Login server, from the login page's settings entry (shown in MINI builds only, slclient.json xin.project "MINI...";
// this build is XinDis, so the test taps the hidden entry): the page shows the current server; "default" puts back
// the code's address, which the next login does not reach; a saved address of this machine's stand-in logs in.
@RunWith(RobolectricTestRunner.class)
public class SetLoginServerTest {

    @Test
    public void savedServerIsTheOneTheNextLoginUses() throws Exception {
        Activity login = loginPage();
        Activity page = serverPage(login);
        assertEquals("127.0.0.1", ((EditText) page.findViewById(R.id.loginSetIp)).getHint().toString());
        click(page, R.id.loginSetDefault);
        assertSame(login, Start.settle());
        assertEquals(Collections.singletonList("192.168.1.177"), servers());
        logIn(login, "dispatcher", "123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor("the login timeout", () -> toasts().contains("Login timed out, please try again"));
        assertFalse(engineLoggedIn());

        page = serverPage(login);
        type(page, R.id.loginSetIp, "127.0.0.1");
        click(page, R.id.loginSetSave);
        assertSame(login, Start.settle());
        assertEquals(Collections.singletonList("127.0.0.1"), servers());
        assertTrue(logIn(login, "dispatcher", "123456") instanceof XinDisMainActivity);
    }

    private static Activity serverPage(Activity login) throws Exception {
        click(login, R.id.xinDisLoginSet);
        Activity page = Start.settle();
        assertTrue("login server page expected, got " + page, page instanceof XinDisLoginSetActivity);
        return page;
    }

    private static Object servers() throws Exception {
        return SLPocWrapper.instance().client().getConfigStringList("profile", "dns", false);
    }
}
