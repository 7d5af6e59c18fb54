package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.GroupPages.tips;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.text;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.poc.global.dis.R;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// Group names refused on the create and rename page: empty, under 2 characters, one that exists (server code 1003);
// the field takes no more than 15 characters.
@RunWith(RobolectricTestRunner.class)
public class GroupNameRefusalTest {

    @Test
    public void badNamesAreRefusedWithTheirTips() throws Exception {
        Activity main = mainPage();

        Activity create = menu(main, "Create group");
        click(create, R.id.createTittleSure);
        assertEquals(1, tips("Please enter a group name"));
        type(create, R.id.createInput, "A");
        click(create, R.id.createTittleSure);
        assertEquals(1, tips("The group name must have at least 2 characters"));
        type(create, R.id.createInput, "Sixteen chars ok.....");
        assertEquals(15, text(create, R.id.createInput).length());
        type(create, R.id.createInput, "Dispatch");
        click(create, R.id.createTittleSure);
        waitFor("exists tip", () -> tips("A group with this name already exists") == 1);
        assertFalse(create.isFinishing());
        click(create, R.id.createTittleCancel);
        assertEquals(main, Start.settle());

        tap(main, "Patrol A");
        Activity rename = menu(main, "Rename group");
        type(rename, R.id.createInput, "Dispatch");
        click(rename, R.id.createTittleSure);
        waitFor("exists tip", () -> tips("A group with this name already exists") == 2);
        assertFalse(rename.isFinishing());
        assertEquals("Patrol A", DispatchServer.groupName(2002));
        assertEquals(2002, engineGroup("Patrol A").gid);
    }
}
