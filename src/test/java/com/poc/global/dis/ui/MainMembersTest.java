package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.type;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.icon;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.row;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.MainPages.title;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.poc.global.dis.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A group's members (without me) with their state icons, all members, and the search box filtering them by name.
@RunWith(RobolectricTestRunner.class)
public class MainMembersTest {

    @Test
    public void membersOfAGroupOrAllFilteredByName() throws Exception {
        Activity main = mainPage();

        tapRow(main, "Patrol A", 0);
        waitFor("Patrol A's members", () -> names(main).equals(Arrays.asList("Patrol 1", "Patrol 2")));
        assertEquals("Patrol A", title(main));
        assertEquals("xin_dis_user_offline", icon(row(main, "Patrol 1").findViewById(R.id.groupMemberIcon)));
        tap(main.findViewById(R.id.groupTittleReturn));

        tapRow(main, "All members", 0);
        waitFor("all members", () -> names(main).equals(Arrays.asList("Patrol 1", "Patrol 2", "Patrol 3")));
        assertEquals("All members", title(main));
        type(main, R.id.groupSearchInput, "3");
        waitFor("Patrol 3 alone", () -> names(main).equals(Collections.singletonList("Patrol 3")));
        type(main, R.id.groupSearchInput, "Nobody");
        waitFor("no match", () -> names(main).isEmpty());
    }
}
