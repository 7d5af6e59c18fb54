package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.closed;
import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.rowNames;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.text;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The owner renames a group from its member page's menu: the page, the group list and the engine show the new name.
@RunWith(RobolectricTestRunner.class)
public class GroupRenameTest {

    @Test
    public void ownerRenamesGroup() throws Exception {
        Activity main = mainPage();
        tap(main, "Patrol A");

        Activity rename = menu(main, "Rename group");
        assertEquals("Patrol A", text(rename, R.id.createInput));
        type(rename, R.id.createInput, "Patrol North");
        click(rename, R.id.createTittleSure);
        assertEquals(main, closed(rename));

        assertTrue(toasts().toString(), toasts().contains("Group renamed"));
        waitFor("title Patrol North", () -> text(main, R.id.groupTittleName).equals("Patrol North"));
        click(main, R.id.groupTittleReturn);
        waitFor("row Patrol North", () -> rowNames(main).contains("Patrol North"));
        assertEquals("Patrol North", DispatchServer.groupName(2002));
        assertEquals(2002, engineGroup("Patrol North").gid);
        assertNull(engineGroup("Patrol A"));
    }
}
