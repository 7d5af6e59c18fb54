package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.MainPages.PATROL1;
import static com.poc.global.dis.ui.MainPages.PATROL_A;
import static com.poc.global.dis.ui.MainPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.marked;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.rows;
import static com.poc.global.dis.ui.MainPages.tap;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.MainPages.title;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;

import java.util.Arrays;
import java.util.Collections;

import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The group list marks the current group and counts online/total members; a user going online changes the
// counts; tapping another group joins it in the engine, and back on the list it is the one marked.
@RunWith(RobolectricTestRunner.class)
public class MainGroupSwitchTest {

    @Test
    public void groupListCountsUsersAndSwitchesGroupOnTap() throws Exception {
        Activity main = mainPage();
        assertEquals("[[All members, 0/3], [Dispatch, 0/3], [Patrol A, 0/2]]", rows(main).toString());
        assertEquals(Collections.singletonList("Dispatch"), marked(main));
        assertEquals("Dispatch", title(main));

        assertTrue(EngineStandIn.setOnline(PATROL1, true));
        waitFor("Patrol 1 counted", () -> rows(main).toString().equals("[[All members, 1/3], [Dispatch, 1/3], [Patrol A, 1/2]]"));
        assertTrue(EngineStandIn.setOnline(PATROL1, false));
        waitFor("Patrol 1 no longer counted", () -> rows(main).toString().contains("[Patrol A, 0/2]"));

        tapRow(main, "Patrol A", 0);
        waitFor("engine in Patrol A", () -> engineGroup().gid == PATROL_A);
        waitFor("Patrol A's members", () -> names(main).equals(Arrays.asList("Patrol 1", "Patrol 2")));
        tap(main.findViewById(R.id.groupTittleReturn));
        waitFor("group list", () -> names(main).equals(Arrays.asList("All members", "Patrol A", "Dispatch")));
        assertEquals(Collections.singletonList("Patrol A"), marked(main));
        assertEquals("Patrol A", title(main));
    }
}
