package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.DISPATCHER;
import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.open;
import static com.poc.global.dis.ui.SosPages.recordPage;
import static com.poc.global.dis.ui.SosPages.rows;
import static com.poc.global.dis.ui.SosPages.shows;
import static com.poc.global.dis.ui.SosPages.tab;
import static com.poc.global.dis.ui.SosPages.tapText;
import static com.poc.global.dis.ui.SosPages.texts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.google.gson.JsonObject;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisSosDetailActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EngineStandIn;
import standin.dispatch.DispatchServer;

// The dispatcher handles another user's open SOS from its record: the engine closes it, the server records it handled
// by the dispatcher, the lists (and their "No data") and the overlay follow. The detail's map, with the SOS position
// and address, needs Google Maps, which is never ready under Robolectric: only a device shows it.
@RunWith(RobolectricTestRunner.class)
public class SosHandleTest {

    @Test
    public void dispatcherHandlesAnOpenSos() throws Exception {
        Activity main = mainPage();
        long id = EngineStandIn.otherSos(PATROL1);
        shows(main, "Sender: Patrol 1");
        Activity page = recordPage(main, R.id.setSosRecordLay);
        View list = tab(page, "LEFT").findViewById(R.id.sosRecordDataList);
        tapText(list, "Sender: Patrol 1");
        Activity detail = Start.settle();
        assertTrue("SOS detail expected, got " + detail, detail instanceof XinDisSosDetailActivity);
        assertEquals("Patrol 1", LoginPages.text(detail, R.id.sosDetailTittle));
        View handle = detail.findViewById(R.id.locMapHandleSos);
        assertTrue(handle.isShown());

        LoginPages.click(detail, R.id.locMapHandleSos);
        waitFor("the handle button to go", () -> !handle.isShown());
        assertEquals(3, SLPocWrapper.instance().client().getSOS(id, false).status);
        JsonObject record = DispatchServer.sosRecord(id);
        assertEquals(2, record.get("sosStatus").getAsInt());
        assertEquals(DISPATCHER, record.get("sosProcessorId").getAsLong());

        assertEquals(page, open(detail, R.id.sosDetailReturn));
        waitFor("the unhandled list to empty", () -> rows(list).isEmpty());
        assertTrue("No data on the emptied list", tab(page, "LEFT").findViewById(R.id.sosRecordEmpty).isShown());
        LoginPages.click(page, R.id.recordTopRightLay);
        shows(page, "Handled by: Dispatcher");
        assertFalse("No data over the handled row", tab(page, "RIGHT").findViewById(R.id.sosRecordEmpty).isShown());
        assertEquals(main, open(page, R.id.recordTopReturn));
        assertFalse(texts(main).toString(), texts(main).contains("Sender: Patrol 1"));
    }
}
