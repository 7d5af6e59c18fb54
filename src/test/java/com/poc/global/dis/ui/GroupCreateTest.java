package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.closed;
import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixlanex.slclient.Types;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisGroupCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The group page's menu creates a group on the group server; it shows in the group list and in the engine's groups.
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @Test
    public void createdGroupIsListedAndOwned() throws Exception {
        Activity main = mainPage();

        Activity create = menu(main, "Create group");
        assertTrue("create page expected, got " + create, create instanceof XinDisGroupCreateActivity);
        type(create, R.id.createInput, "Rescue");
        click(create, R.id.createTittleSure);
        assertEquals(main, closed(create));

        waitFor("row Rescue", () -> rowNames(main).contains("Rescue"));
        assertTrue(toasts().toString(), toasts().contains("Group created"));
        Types.Group group = engineGroup("Rescue");
        assertEquals(1001, group.creator);
        assertEquals("Rescue", DispatchServer.groupName(group.gid));
        assertEquals(1001, DispatchServer.groupOwner(group.gid));
    }
}
