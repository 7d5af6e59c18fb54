package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.SosPages.holdFloatSos;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.recordPage;
import static com.poc.global.dis.ui.SosPages.row;
import static com.poc.global.dis.ui.SosPages.shows;
import static com.poc.global.dis.ui.SosPages.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.EngineStandIn;
import standin.dispatch.DispatchServer;

// Refusals and error paths: no SOS service in the company refuses my SOS; an unreachable server gives the audio
// records an empty list, after which the page still asks again; a recording is not played while someone talks.
@RunWith(RobolectricTestRunner.class)
public class SosRefusalsTest {

    @Test
    public void refusalsAndAnUnreachableServer() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DispatchServer.start();
        DispatchServer.setCompanyConfig(true, false, false);
        Activity main = mainPage();
        holdFloatSos(main);
        assertTrue(toasts().toString(), toasts().contains("Sending failed"));
        assertTrue(SLPocWrapper.instance().client().getSOSList(false).isEmpty());

        DispatchServer.stop();
        Activity page = recordPage(main, R.id.setAudioRecordLay);
        shows(page, "No data");
        DispatchServer.start();
        DispatchServer.addAudioRecord(PATROL1, 2001, 1, System.currentTimeMillis(), new byte[1600]);
        LoginPages.click(page, R.id.recordAudioEmpty);
        View list = page.findViewById(R.id.recordAudioDataList);
        row(list, "Patrol 1");

        EngineStandIn.setOnline(PATROL1, true);
        assertTrue(EngineStandIn.otherSpeaks(PATROL1, 2001, 60_000));
        shows(page, "Patrol 1 is talking");
        ImageView status = row(list, "Patrol 1").findViewById(R.id.recordAudioStatus);
        status.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.xin_dis_record_audio_play, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertTrue(players.isEmpty());
    }
}
