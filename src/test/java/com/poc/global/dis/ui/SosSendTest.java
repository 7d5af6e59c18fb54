package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.DISPATCHER;
import static com.poc.global.dis.ui.SosPages.holdFloatSos;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.toasts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.google.gson.JsonObject;
import com.ixlanex.slclient.Types;

import java.util.List;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.dispatch.DispatchServer;

// Holding the floating SOS button sends my SOS: the engine sends it and the server records it open; holding it again
// while that SOS is open is refused with its tip.
@RunWith(RobolectricTestRunner.class)
public class SosSendTest {

    @Test
    public void floatingButtonSendsMySos() throws Exception {
        Activity main = mainPage();
        holdFloatSos(main);
        assertTrue(toasts().toString(), toasts().contains("Sent"));
        List<Types.Alarm> sent = SLPocWrapper.instance().client().getSOSList(false);
        assertEquals(1, sent.size());
        assertEquals(DISPATCHER, sent.get(0).reporter);
        long id = sent.get(0).uuid;
        waitFor("the server's record", () -> DispatchServer.sosRecord(id) != null);
        JsonObject record = DispatchServer.sosRecord(id);
        assertEquals(DISPATCHER, record.get("sosFromId").getAsLong());
        assertEquals(0, record.get("sosStatus").getAsInt());

        Start.settle(); // the platform's message of my SOS reaches the app
        holdFloatSos(main);
        assertTrue(toasts().toString(), toasts().contains("Your SOS alarm is still being handled"));
        assertEquals(1, SLPocWrapper.instance().client().getSOSList(false).size());
    }
}
