package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.openGroup;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.GroupPages.tips;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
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

// A code that is not 6 characters, or that the server does not know, shows the code tip; transferring a group to
// more than one ticked member is refused with its tip.
@RunWith(RobolectricTestRunner.class)
public class GroupCodeTransferRefusalTest {

    @Test
    public void wrongCodeAndTransferToManyAreRefused() throws Exception {
        Activity main = mainPage();

        Activity join = menu(main, "Join group");
        type(join, R.id.joinInputEdit, "AB12");
        click(join, R.id.joinTittleSure);
        assertEquals(1, tips("Enter a valid 6-digit group code"));
        type(join, R.id.joinInputEdit, "ZZZZZZ");
        click(join, R.id.joinTittleSure);
        waitFor("code tip from the server's refusal", () -> tips("Enter a valid 6-digit group code") == 2);
        assertFalse(join.isFinishing());
        click(join, R.id.joinTittleCancel);
        assertEquals(main, Start.settle());

        openGroup(main, "Patrol A", "Patrol 2");
        tap(main, "Patrol 1");
        tap(main, "Patrol 2");
        menu(main, "Transfer ownership");
        assertEquals(1, tips("Select exactly one member"));
        assertEquals(1001, DispatchServer.groupOwner(2002));
        assertEquals(1001, engineGroup("Patrol A").creator);
    }
}
