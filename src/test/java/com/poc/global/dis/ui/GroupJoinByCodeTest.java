package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.asOther;
import static com.poc.global.dis.ui.GroupPages.closed;
import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisGroupJoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// Patrol 1 gives the dispatcher the invite code of its group Patrol B; the dispatcher joins it from the group menu.
@RunWith(RobolectricTestRunner.class)
public class GroupJoinByCodeTest {

    @Test
    public void joinsGroupByInviteCode() throws Exception {
        Activity main = mainPage();
        assertFalse(rowNames(main).contains("Patrol B"));
        String code = asOther("/code/getCode", "uId=1002&cgId=2003");

        Activity join = menu(main, "Join group");
        assertTrue("join page expected, got " + join, join instanceof XinDisGroupJoinActivity);
        type(join, R.id.joinInputEdit, code);
        click(join, R.id.joinTittleSure);
        assertEquals(main, closed(join));

        waitFor("row Patrol B", () -> rowNames(main).contains("Patrol B"));
        assertTrue(DispatchServer.groupMembers(2003).contains(1001L));
        assertNotNull(engineGroup("Patrol B"));
    }
}
