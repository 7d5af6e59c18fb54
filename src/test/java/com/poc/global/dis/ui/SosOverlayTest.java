package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.SosPages.PATROL2;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.open;
import static com.poc.global.dis.ui.SosPages.shows;
import static com.poc.global.dis.ui.SosPages.text;
import static com.poc.global.dis.ui.SosPages.texts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisSosDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EngineStandIn;
import standin.dispatch.DispatchServer;

// Two other users send an SOS: the overlay shows the first with sender, address and time and pages to the second;
// "look" opens its detail; closing each takes it off the overlay.
@RunWith(RobolectricTestRunner.class)
public class SosOverlayTest {

    @Test
    public void othersSosShowOnTheOverlay() throws Exception {
        Activity main = mainPage();
        DispatchServer.addPlace(22.5, 114.0, "North Gate");
        DispatchServer.reportLocation(PATROL1, 22.5, 114.0, System.currentTimeMillis());
        EngineStandIn.otherSos(PATROL1);
        shows(main, "Sender: Patrol 1");
        EngineStandIn.otherSos(PATROL2);
        waitFor("the second SOS", () -> "2".equals(text(main.getWindow().getDecorView(), R.id.sosTipCountValue)));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Address: North Gate"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("Time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));

        LoginPages.click(main, R.id.sosTipNext);
        shows(main, "Sender: Patrol 2");
        LoginPages.click(main, R.id.sosTipPrevious);
        shows(main, "Sender: Patrol 1");

        Activity detail = open(main, R.id.sosTipLook);
        assertTrue("SOS detail expected, got " + detail, detail instanceof XinDisSosDetailActivity);
        assertEquals("Patrol 1", LoginPages.text(detail, R.id.sosDetailTittle));
        assertEquals(main, open(detail, R.id.sosDetailReturn));

        LoginPages.click(main, R.id.sosTipClose);
        shows(main, "Sender: Patrol 2");
        LoginPages.click(main, R.id.sosTipClose);
        assertFalse(texts(main).toString(), texts(main).contains("Sender: Patrol 2"));
    }
}
