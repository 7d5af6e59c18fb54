package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.RestSteps.readTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// An NFC tag read before login clocks no one in (the patrol service knows no user ""), and with no patrol service in
// the config the request fails: both come back as a result, the page stays up.
@RunWith(RobolectricTestRunner.class)
public class NfcPatrolRefusalsTest {

    @Test
    public void tagBeforeLoginOrWithoutPatrolServiceClocksNoOneIn() throws Exception {
        Activity login = loginPage();
        DispatchServer.addPatrolJob("J-1", "Night round", 1001, "GATE-3");
        RestSteps.PatrolResults patrol = new RestSteps.PatrolResults();
        List<PatrolCheckEvent> results = patrol.list;

        readTag(login, "GATE-3");
        waitFor("result before login", () -> results.size() == 1);
        assertEquals(2, results.get(0).result);

        assertTrue(RWWrapper.setConfigString("profile", "newpatrol", "", true, false));
        readTag(login, "GATE-3");
        waitFor("result without patrol service", () -> results.size() == 2);
        assertEquals(0, results.get(1).result);

        assertTrue(DispatchServer.patrolClockIns("J-1").isEmpty());
        assertFalse(login.isFinishing());
        patrol.stop();
    }
}
