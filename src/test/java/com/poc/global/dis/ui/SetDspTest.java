package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.SetPages.engineConfig;
import static com.poc.global.dis.ui.SetPages.reopen;
import static com.poc.global.dis.ui.SetPages.settings;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Audio DSP: the audio system, play stream and record stream chosen are marked, kept by the engine, and marked again
// when the main page is opened anew.
@RunWith(RobolectricTestRunner.class)
public class SetDspTest {

    @Test
    public void chosenAudioOptionsAreMarkedAndKept() throws Exception {
        Activity main = settings();
        click(main, R.id.setAudioSysLay);
        assertEquals("1 0", marks(main, R.id.setAudioTypeOneIcon, R.id.setAudioTypeTwoIcon));
        click(main, R.id.setAudioTypeTwoValue);
        click(main, R.id.setPlayStreamLay);
        click(main, R.id.setPlayTypeTheValue);
        click(main, R.id.setRecordStreamLay);
        click(main, R.id.setRecordTypeFiveIcon);
        assertEquals("0 1", marks(main, R.id.setAudioTypeOneIcon, R.id.setAudioTypeTwoIcon));
        assertEquals("oem", engineConfig("dsp", "provider"));
        assertEquals("ring", engineConfig("dsp", "play_stream"));
        assertEquals("camera", engineConfig("dsp", "record_stream"));

        main = reopen(main);
        click(main, R.id.setAudioSysLay);
        click(main, R.id.setPlayStreamLay);
        click(main, R.id.setRecordStreamLay);
        assertEquals("0 1", marks(main, R.id.setAudioTypeOneIcon, R.id.setAudioTypeTwoIcon));
        assertEquals("0 0 1 0 0 0", marks(main, R.id.setPlayTypeOneIcon, R.id.setPlayTypeTwoIcon, R.id.setPlayTypeTheIcon,
                R.id.setPlayTypeFourIcon, R.id.setPlayTypeFiveIcon, R.id.setPlayTypeSixIcon));
        assertEquals("0 0 0 0 1 0", marks(main, R.id.setRecordTypeOneIcon, R.id.setRecordTypeTwoIcon, R.id.setRecordTypeTheIcon,
                R.id.setRecordTypeFourIcon, R.id.setRecordTypeFiveIcon, R.id.setRecordTypeSixIcon));

        click(main, R.id.setRecordTypeSixValue);
        assertEquals("unprocessed", engineConfig("dsp", "record_stream"));
        assertEquals("0 0 0 0 0 1", marks(main, R.id.setRecordTypeOneIcon, R.id.setRecordTypeTwoIcon, R.id.setRecordTypeTheIcon,
                R.id.setRecordTypeFourIcon, R.id.setRecordTypeFiveIcon, R.id.setRecordTypeSixIcon));
    }

    // 1 for each option shown checked, 0 otherwise
    private static String marks(Activity activity, int... ids) {
        StringBuilder marks = new StringBuilder();
        for (int id : ids) {
            ImageView icon = activity.findViewById(id);
            boolean on = shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.xin_dis_circular_check;
            marks.append(marks.length() > 0 ? " " : "").append(on ? 1 : 0);
        }
        return marks.toString();
    }
}
