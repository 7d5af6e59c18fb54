package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.closed;
import static com.poc.global.dis.ui.GroupPages.engineMembers;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.openGroup;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisGroupAddUserActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The owner adds a user to a group from its member page's menu: the add page lists only users not in the group.
@RunWith(RobolectricTestRunner.class)
public class GroupAddUsersTest {

    @Test
    public void ownerAddsUser() throws Exception {
        Activity main = mainPage();
        openGroup(main, "Patrol A", "Patrol 1");

        Activity add = menu(main, "Add member");
        assertTrue("add page expected, got " + add, add instanceof XinDisGroupAddUserActivity);
        waitFor("users not in the group", () -> rowNames(add).equals(Arrays.asList("Patrol 3")));
        tap(add, "Patrol 3");
        click(add, R.id.addUserTittleSure);
        assertEquals(main, closed(add));

        assertTrue(toasts().toString(), toasts().contains("Members added"));
        waitFor("Patrol 3 listed", () -> rowNames(main).contains("Patrol 3"));
        assertTrue(DispatchServer.groupMembers(2002).contains(1004L));
        assertTrue(engineMembers(2002).contains(1004L));
    }
}
