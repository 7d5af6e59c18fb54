package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.shows;
import static com.poc.global.dis.ui.SosPages.texts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import com.poc.global.dis.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.dispatch.DispatchServer;

// A user crosses a fence: the platform pushes the alarm, the overlay shows fence and user and its sound loops until
// the overlay is closed.
@RunWith(RobolectricTestRunner.class)
public class FenceAlarmOverlayTest {

    @Test
    public void fenceAlarmShowsWithItsSound() throws Exception {
        // every sound the app plays lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity main = mainPage();
        long fence = DispatchServer.addFence("Yard", 1, "114.0,22.5|114.1,22.5|114.1,22.6");

        DispatchServer.fenceAlarm(fence, PATROL1, 1, System.currentTimeMillis());
        List<String> shown = shows(main, "Fence: Yard");
        assertTrue(shown.toString(), shown.contains("User: Patrol 1") && shown.contains("Fence alarm"));
        waitFor("the alarm sound", () -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        MediaPlayer sound = players.get(players.size() - 1);
        assertTrue(sound.isLooping());

        LoginPages.click(main, R.id.fenceAlarmClose);
        assertFalse(texts(main).toString(), texts(main).contains("Fence: Yard"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }
}
