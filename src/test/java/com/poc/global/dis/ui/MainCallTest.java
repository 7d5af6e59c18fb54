package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.MainPages.PATROL1;
import static com.poc.global.dis.ui.MainPages.PATROL2;
import static com.poc.global.dis.ui.MainPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.icon;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.menu;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.page;
import static com.poc.global.dis.ui.MainPages.row;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.MainPages.title;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;

import java.util.Arrays;

import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Ticking online members of a group and choosing Call: the engine makes the call's temporary group, which becomes
// the current group and its page (type 3); the back arrow leaves it and the group list comes back.
@RunWith(RobolectricTestRunner.class)
public class MainCallTest {

    @Test
    public void callingOneOrSeveralMembersMakesATemporaryGroup() throws Exception {
        Activity main = mainPage();
        assertTrue(EngineStandIn.setOnline(PATROL1, true));
        assertTrue(EngineStandIn.setOnline(PATROL2, true));

        call(main, "Patrol 1");
        hangUp(main);
        call(main, "Patrol 1", "Patrol 2");
        hangUp(main);
    }

    private static void call(Activity main, String... members) throws Exception {
        String group = String.join(", ", members);
        tapRow(main, "Dispatch", 0);
        for (String member : members) {
            tapRow(main, member, 0);
            assertEquals("xin_dis_member_check_select", icon(row(main, member).findViewById(R.id.groupMemberCheck)));
        }
        menu(main, "Call");
        waitFor("the engine's call group", () -> engineGroup() != null && engineGroup().type == 2 && engineGroup().name.equals(group));
        waitFor("the call group's page", () -> page(main) == 3 && title(main).equals(group)
                && names(main).equals(Arrays.asList(members)));
    }

    private static void hangUp(Activity main) throws Exception {
        tap(main.findViewById(R.id.groupTittleReturn));
        waitFor("no call group in the engine", () -> engineGroup() == null);
        waitFor("group list without the call group", () -> page(main) == 1 && names(main).equals(Arrays.asList("All members", "Dispatch", "Patrol A")));
    }
}
