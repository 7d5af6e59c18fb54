package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.asOther;
import static com.poc.global.dis.ui.GroupPages.confirm;
import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.GroupPages.swipeMenu;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// From a group row's swipe menu, after the confirm dialog: the owner dissolves the group, a member leaves it (here
// the current group: the engine then has me in no group, and another group can be joined).
@RunWith(RobolectricTestRunner.class)
public class GroupDissolveLeaveTest {

    @Test
    public void ownerDissolvesAndMemberLeaves() throws Exception {
        Activity main = mainPage();

        assertEquals("Dissolve this group?", swipeMenu(main, "Patrol A", "Dissolve"));
        confirm();
        waitFor("Patrol A gone", () -> !rowNames(main).contains("Patrol A"));
        waitFor("dissolve tip", () -> toasts().contains("Group dissolved"));
        assertNull(DispatchServer.groupName(2002));
        assertNull(engineGroup("Patrol A"));

        // Patrol 1, the owner of Patrol B, adds the dispatcher
        asOther("/group/addMembers", "creator=1002&cgId=2003&members=1001");
        waitFor("row Patrol B", () -> rowNames(main).contains("Patrol B"));
        // Patrol B becomes my current group before I leave it
        tapRow(main, "Patrol B", 0);
        waitFor("engine in Patrol B", () -> engineGroup() != null && engineGroup().gid == 2003);
        tap(main.findViewById(R.id.groupTittleReturn));
        waitFor("group list", () -> rowNames(main).contains("Patrol B"));
        assertEquals("Leave this group?", swipeMenu(main, "Patrol B", "Leave"));
        confirm();
        waitFor("Patrol B gone", () -> !rowNames(main).contains("Patrol B"));
        waitFor("leave tip", () -> toasts().contains("You left the group"));
        assertFalse(DispatchServer.groupMembers(2003).contains(1001L));
        assertTrue(DispatchServer.groupMembers(2003).contains(1002L));
        assertNull(engineGroup("Patrol B"));
        assertNull(engineGroup());
        tapRow(main, "Dispatch", 0);
        waitFor("engine in Dispatch", () -> engineGroup() != null && engineGroup().gid == 2001);
    }
}
