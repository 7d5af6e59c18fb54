package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.RestSteps.readTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// An NFC tag read on the main page clocks the dispatcher in at that patrol point (the patrol service of the dispatch
// server); the result is posted as the code posts it (no XinDis page shows it).
@RunWith(RobolectricTestRunner.class)
public class NfcPatrolTest {

    @Test
    public void tagOnTheMainPageClocksInAtThePatrolPoint() throws Exception {
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        assertTrue("main page expected, got " + main, main instanceof XinDisMainActivity);
        DispatchServer.addPatrolJob("J-1", "Night round", 1001, "GATE-3", "YARD-1");
        RestSteps.PatrolResults patrol = new RestSteps.PatrolResults();
        List<PatrolCheckEvent> results = patrol.list;

        readTag(main, "GATE-3");
        waitFor("patrol result", () -> !results.isEmpty());

        assertEquals(1, results.get(0).result);
        assertEquals("J-1", results.get(0).jobId);
        assertEquals(Collections.singletonList("GATE-3"), DispatchServer.patrolClockIns("J-1"));
        patrol.stop();
    }
}
