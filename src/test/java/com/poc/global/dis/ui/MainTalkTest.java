package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.MainPages.DISPATCH;
import static com.poc.global.dis.ui.MainPages.PATROL1;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.speakTip;
import static com.poc.global.dis.ui.MainPages.touch;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.Types;
import com.poc.global.dis.R;

import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Holding the PTT button makes the engine give me the floor in my group and shows "You are talking"; releasing it,
// or a cancelled touch, ends both. Another user talking shows the overlay with their name until they stop.
@RunWith(RobolectricTestRunner.class)
public class MainTalkTest {

    @Test
    public void holdingPttTalksAndAnotherUsersTalkIsShown() throws Exception {
        Activity main = mainPage();
        View ptt = main.findViewById(R.id.xinDisMainPoc);

        touch(ptt, MotionEvent.ACTION_DOWN);
        waitFor("engine gives me the floor", () -> status().speaking);
        waitFor("my overlay", () -> "You are talking".equals(speakTip(main)));
        touch(ptt, MotionEvent.ACTION_UP);
        waitFor("engine floor free", () -> !status().speaking && !status().listening);
        waitFor("overlay gone", () -> speakTip(main) == null);

        assertTrue(EngineStandIn.setOnline(PATROL1, true));
        assertTrue(EngineStandIn.otherSpeaks(PATROL1, DISPATCH, 5000));
        waitFor("Patrol 1's overlay", () -> "Patrol 1 is talking".equals(speakTip(main)));
        waitFor("overlay gone", () -> speakTip(main) == null);

        // a touch the system cancels while I hold the button ends my talk as a release does
        touch(ptt, MotionEvent.ACTION_DOWN);
        waitFor("engine gives me the floor again", () -> status().speaking);
        touch(ptt, MotionEvent.ACTION_CANCEL);
        waitFor("engine floor free after the cancel", () -> !status().speaking && !status().listening);
    }

    private static Types.GroupStatus status() throws Exception {
        return SLPocWrapper.instance().client().getGroupStatus(DISPATCH, false).get(0);
    }
}
