package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.MainPages.DISPATCH;
import static com.poc.global.dis.ui.MainPages.ME;
import static com.poc.global.dis.ui.MainPages.engineGroup;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.MainPages.names;
import static com.poc.global.dis.ui.MainPages.tapRow;
import static com.poc.global.dis.ui.MainPages.touch;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.poc.global.dis.R;

import java.util.Arrays;
import java.util.List;

import standin.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Switching group is refused while I speak (the code gives no tip for it) and, with its tip, when the platform
// disables my account's audio; either way the engine keeps me in my group and the group list comes back.
@RunWith(RobolectricTestRunner.class)
public class MainSwitchRefusedTest {

    @Test
    public void switchIsRefusedWhileISpeakAndWithoutAudio() throws Exception {
        Activity main = mainPage();
        List<String> groups = Arrays.asList("All members", "Dispatch", "Patrol A");

        touch(main.findViewById(R.id.xinDisMainPoc), MotionEvent.ACTION_DOWN);
        waitFor("me speaking", () -> SpeakingStatusWrapper.instance().meSpeaking());
        tapRow(main, "Patrol A", 0);
        waitFor("group list back", () -> names(main).equals(groups));
        assertEquals(DISPATCH, engineGroup().gid);
        touch(main.findViewById(R.id.xinDisMainPoc), MotionEvent.ACTION_UP);
        waitFor("me silent", () -> !SpeakingStatusWrapper.instance().meSpeaking());

        assertTrue(EngineStandIn.setAudioEnabled(ME, false));
        tapRow(main, "Patrol A", 0);
        assertTrue(toasts().toString(), toasts().contains("You are not allowed to switch groups"));
        waitFor("group list back", () -> names(main).equals(groups));
        assertEquals(DISPATCH, engineGroup().gid);
    }
}
