package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.SosPages.PATROL2;
import static com.poc.global.dis.ui.SosPages.PATROL3;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.pick;
import static com.poc.global.dis.ui.SosPages.recordPage;
import static com.poc.global.dis.ui.SosPages.rows;
import static com.poc.global.dis.ui.SosPages.scrollToEnd;
import static com.poc.global.dis.ui.SosPages.shows;
import static com.poc.global.dis.ui.SosPages.tab;
import static com.poc.global.dis.ui.SosPages.text;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.poc.global.dis.R;

import java.util.List;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// The fence alarms of the server: current ones 10 a page, the next page at the end of the list, filtered by fence and
// by user; relieved ones in the history.
@RunWith(RobolectricTestRunner.class)
public class FenceAlarmRecordsTest {

    @Test
    public void alarmsArePagedAndFiltered() throws Exception {
        Activity main = mainPage();
        long yard = DispatchServer.addFence("Yard", 1, "114.0,22.5|114.1,22.5|114.1,22.6"), depot = DispatchServer.addFence("Depot", 1, "114.0,22.5|114.1,22.5|114.1,22.6");
        long t = System.currentTimeMillis() - 3_600_000;
        for (int i = 0; i < 10; i++) {
            DispatchServer.fenceAlarm(yard, PATROL1, 1, t + i);
        }
        DispatchServer.fenceAlarm(depot, PATROL2, 0, t + 10);
        DispatchServer.relieveFenceAlarm(DispatchServer.fenceAlarm(depot, PATROL3, 1, t - 60_000), t);

        Activity page = recordPage(main, R.id.setFenceRecordLay);
        List<String> shown = shows(page, "Current");
        assertTrue(shown.toString(), shown.contains("Fence alarms") && shown.contains("History"));
        View current = tab(page, "LEFT");
        View list = current.findViewById(R.id.fenceRecordDataList);
        waitFor("the first page", () -> rows(list).size() == 10);
        shown = Start.visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("Fence: Depot") && shown.contains("User: Patrol 2") && shown.contains("Left"));
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list).size() == 11);

        pick(current, R.id.fenceRecordScreenFenceLay, R.id.fenceRecordScreenSearchList, "Depot");
        waitFor("the fence's alarms", () -> rows(list).size() == 1);
        assertEquals("Depot", text(current, R.id.fenceRecordScreenFenceValue));
        pick(current, R.id.fenceRecordScreenFenceLay, R.id.fenceRecordScreenSearchList, "All fences");
        pick(current, R.id.fenceRecordScreenUserLay, R.id.fenceRecordScreenSearchList, "Patrol 1");
        waitFor("the user's alarms", () -> rows(list).size() == 10 && !Start.visibleTexts(list).contains("User: Patrol 2"));
        assertEquals("Patrol 1", text(current, R.id.fenceRecordScreenUserValue));

        LoginPages.click(page, R.id.recordTopRightLay);
        View history = tab(page, "RIGHT").findViewById(R.id.fenceRecordDataList);
        waitFor("the history", () -> rows(history).size() == 1);
        shown = Start.visibleTexts(history);
        assertTrue(shown.toString(), shown.contains("User: Patrol 3") && shown.stream().anyMatch(s -> s.startsWith("Cleared: 20")));
    }
}
