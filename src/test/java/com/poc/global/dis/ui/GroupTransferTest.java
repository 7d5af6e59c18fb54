package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.GroupPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.GroupPages.menu;
import static com.poc.global.dis.ui.GroupPages.openGroup;
import static com.poc.global.dis.ui.GroupPages.row;
import static com.poc.global.dis.ui.GroupPages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The owner ticks one member and transfers the group to them: the owner mark moves to that member's row.
@RunWith(RobolectricTestRunner.class)
public class GroupTransferTest {

    @Test
    public void ownerTransfersToTickedMember() throws Exception {
        Activity main = mainPage();
        openGroup(main, "Patrol A", "Patrol 1");

        tap(main, "Patrol 1");
        menu(main, "Transfer ownership");

        waitFor("transfer tip", () -> toasts().contains("Group ownership transferred"));
        waitFor("owner mark", () -> row(main, "Patrol 1").findViewById(R.id.groupMemberCreator).getVisibility() == View.VISIBLE);
        assertEquals(1002, DispatchServer.groupOwner(2002));
        assertEquals(1002, engineGroup("Patrol A").creator);
    }
}
