package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.SetPages.checked;
import static com.poc.global.dis.ui.SetPages.engineConfig;
import static com.poc.global.dis.ui.SetPages.flip;
import static com.poc.global.dis.ui.SetPages.reopen;
import static com.poc.global.dis.ui.SetPages.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Sound: the system volume up and down, voice prompts (TTS) on, the talk tone off; the engine keeps the switches,
// the system the volume, and the settings tab shows them again when the main page is opened anew.
@RunWith(RobolectricTestRunner.class)
public class SetSoundTest {

    @Test
    public void volumeTtsAndToneAreKeptAndShownAgain() throws Exception {
        Activity main = settings();
        click(main, R.id.setSoundLay);
        SeekBar seek = main.findViewById(R.id.setVolumeSeek);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int stream = AudioChannelManager.getLocalVolumeType(), before = audio.getStreamVolume(stream);
        slide(seek, KeyEvent.KEYCODE_DPAD_RIGHT);
        slide(seek, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(before + 2, audio.getStreamVolume(stream));
        slide(seek, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(before + 1, audio.getStreamVolume(stream));
        assertFalse(checked(main, R.id.setTtsEnable));
        assertTrue(checked(main, R.id.setToneEnable));
        flip(main, R.id.setTtsEnable);
        flip(main, R.id.setToneEnable);
        assertEquals("true", engineConfig("tts", "enabled"));
        assertEquals("false", engineConfig("sound", "tone_enabled"));

        main = reopen(main);
        assertEquals(before + 1, ((SeekBar) main.findViewById(R.id.setVolumeSeek)).getProgress());
        assertTrue(checked(main, R.id.setTtsEnable));
        assertFalse(checked(main, R.id.setToneEnable));
    }

    private static void slide(SeekBar seek, int key) {
        seek.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        seek.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
}
