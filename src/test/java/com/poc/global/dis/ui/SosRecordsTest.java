package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.DISPATCHER;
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

// The SOS records of the server: unhandled ones 10 a page, the next page at the end of the list, filtered by group
// and by sender; handled ones with their handler.
@RunWith(RobolectricTestRunner.class)
public class SosRecordsTest {

    @Test
    public void recordsArePagedAndFiltered() throws Exception {
        Activity main = mainPage();
        long t = System.currentTimeMillis() - 3_600_000;
        for (int i = 0; i < 10; i++) {
            DispatchServer.raiseSos(PATROL1, 2001, 22.5, 114.0, t + i);
        }
        DispatchServer.raiseSos(PATROL2, 2002, 22.5, 114.0, t + 10);
        DispatchServer.handleSos(DispatchServer.raiseSos(PATROL3, 2001, 22.5, 114.0, t - 60_000), DISPATCHER, t);

        Activity page = recordPage(main, R.id.setSosRecordLay);
        List<String> shown = shows(page, "Unhandled");
        assertTrue(shown.toString(), shown.contains("SOS records") && shown.contains("Handled"));
        View open = tab(page, "LEFT");
        View list = open.findViewById(R.id.sosRecordDataList);
        waitFor("the first page", () -> rows(list).size() == 10);
        shows(page, "Sender: Patrol 2");
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list).size() == 11);

        pick(open, R.id.sosRecordScreenGroupLay, R.id.sosRecordScreenSearchList, "Patrol A");
        waitFor("the group's SOS", () -> rows(list).size() == 1);
        assertEquals("Patrol A", text(open, R.id.sosRecordScreenGroupValue));
        pick(open, R.id.sosRecordScreenGroupLay, R.id.sosRecordScreenSearchList, "All groups");
        pick(open, R.id.sosRecordScreenUserLay, R.id.sosRecordScreenSearchList, "Patrol 1");
        waitFor("the sender's SOS", () -> rows(list).size() == 10 && !Start.visibleTexts(list).contains("Sender: Patrol 2"));
        assertEquals("Patrol 1", text(open, R.id.sosRecordScreenUserValue));

        LoginPages.click(page, R.id.recordTopRightLay);
        shown = shows(page, "Sender: Patrol 3");
        assertTrue(shown.toString(), shown.contains("Handled by: Dispatcher"));
        assertEquals(1, rows(tab(page, "RIGHT").findViewById(R.id.sosRecordDataList)).size());
    }
}
