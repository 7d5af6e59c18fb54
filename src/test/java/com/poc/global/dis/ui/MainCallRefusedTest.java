package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.MainPages.DISPATCH;
import static com.poc.global.dis.ui.MainPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.menu;
import static com.poc.global.dis.ui.MainPages.page;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.poc.global.dis.R;

import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Calling only offline members is refused with its tip and no call is made. When the network is lost (the device
// has none and the engine's session drops), a tab shows the network tip and calling is refused as I am offline.
@RunWith(RobolectricTestRunner.class)
public class MainCallRefusedTest {

    @Test
    public void callIsRefusedForOfflineMembersAndWhenIAmOffline() throws Exception {
        Activity main = mainPage();
        tapRow(main, "Dispatch", 0);
        tapRow(main, "Patrol 3", 0);
        menu(main, "Call");
        assertTrue(toasts().toString(), toasts().contains("No selected member is online"));
        assertEquals(DISPATCH, engineGroup().gid);
        assertEquals(2, page(main));

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(EngineStandIn.disconnect());
        waitFor("the session's end reaches the app", () -> !MemberWrapper.instance().isMeOnline(true));
        tap(main.findViewById(R.id.xinDisMainSetTip));
        assertTrue(toasts().toString(), toasts().contains("No network connection"));
        tap(main.findViewById(R.id.xinDisMainGroupTip));
        menu(main, "Call");
        assertTrue(toasts().toString(), toasts().contains("You are offline"));
    }
}
