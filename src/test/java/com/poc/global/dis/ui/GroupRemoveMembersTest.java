package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.engineMembers;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.openGroup;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The owner ticks members on the group's member page and removes them from its menu.
@RunWith(RobolectricTestRunner.class)
public class GroupRemoveMembersTest {

    @Test
    public void ownerRemovesTickedMember() throws Exception {
        Activity main = mainPage();
        openGroup(main, "Patrol A", "Patrol 2");

        tap(main, "Patrol 2");
        menu(main, "Remove member");

        waitFor("remove tip", () -> toasts().contains("Member removed"));
        waitFor("Patrol 2 gone", () -> rowNames(main).equals(Arrays.asList("Patrol 1")));
        assertEquals(Arrays.asList(1001L, 1002L), DispatchServer.groupMembers(2002));
        assertFalse(engineMembers(2002).contains(1003L));
    }
}
