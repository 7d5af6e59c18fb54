package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.MainPages.PATROL2;
import static com.poc.global.dis.ui.MainPages.icon;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.row;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.poc.global.dis.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A member row's SOS icon and, expanded, its SOS, GPS, recording and fence icons show the services the dispatch
// server holds for that user (read after login through UserServiceManager).
@RunWith(RobolectricTestRunner.class)
public class MainServicesTest {

    @Test
    public void memberRowsShowTheServicesTheServerHolds() throws Exception {
        Activity login = loginPage();
        DispatchServer.setUserServices(PATROL2, false, true, false, true, false);
        Activity main = logIn(login, "dispatcher", "123456");

        tapRow(main, "Patrol A", 0);
        waitFor("Patrol A's members", () -> names(main).equals(Arrays.asList("Patrol 1", "Patrol 2")));
        tapRow(main, "Patrol 1", R.id.groupMemberServiceLay);
        tapRow(main, "Patrol 2", R.id.groupMemberServiceLay);

        assertEquals("xin_dis_service_sos_open", icon(row(main, "Patrol 1").findViewById(R.id.groupMemberServiceSos)));
        assertEquals("[xin_dis_fence, xin_dis_record_sound, xin_dis_service_gps_open, xin_dis_service_sos_open]",
                services(main, "Patrol 1"));
        assertEquals("xin_dis_service_sos_close", icon(row(main, "Patrol 2").findViewById(R.id.groupMemberServiceSos)));
        assertEquals("[xin_dis_fence, xin_dis_service_gps_open, xin_dis_service_sos_close]", services(main, "Patrol 2"));
    }

    // the icons of the expanded service panel
    private static String services(Activity main, String member) throws Exception {
        ViewGroup panel = row(main, member).findViewById(R.id.groupMemberServiceDetail);
        List<String> icons = new ArrayList<>();
        for (int i = 0; panel.isShown() && i < panel.getChildCount(); i++) {
            icons.add(icon(panel.getChildAt(i)));
        }
        return icons.toString();
    }
}
