package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.SosPages.PATROL1;
import static com.poc.global.dis.ui.SosPages.PATROL2;
import static com.poc.global.dis.ui.MainPages.mainPage;
import static com.poc.global.dis.ui.SosPages.pick;
import static com.poc.global.dis.ui.SosPages.recordPage;
import static com.poc.global.dis.ui.SosPages.row;
import static com.poc.global.dis.ui.SosPages.rows;
import static com.poc.global.dis.ui.SosPages.scrollToEnd;
import static com.poc.global.dis.ui.SosPages.tapText;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.SosPages.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.poc.global.dis.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.dispatch.DispatchServer;

// The talk recordings of the server: played (downloaded as WAV; the row shows playing until the end), paged,
// listed by a date range picked in the calendar, by group and by user.
@RunWith(RobolectricTestRunner.class)
public class AudioRecordsTest {

    @Test
    public void recordsArePlayedAndFiltered() throws Exception {
        // every sound the app plays lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity main = mainPage();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            DispatchServer.addAudioRecord(PATROL1, 2001, 1, now - 2 * 86_400_000L + i, new byte[1600]);
        }
        byte[] pcm = new byte[1600];
        pcm[10] = 7;
        DispatchServer.addAudioRecord(PATROL2, 2002, 1, now, pcm);

        Activity page = recordPage(main, R.id.setAudioRecordLay);
        View list = page.findViewById(R.id.recordAudioDataList);
        waitFor("the first page", () -> rows(list).size() == 10);
        row(list, "Patrol 2").findViewById(R.id.recordAudioStatus).performClick();
        waitFor("playing", () -> !players.isEmpty() && players.get(0).isPlaying());
        assertEquals(R.drawable.xin_dis_record_audio_stop, icon(list));
        File wav;
        try (Stream<Path> files = Files.walk(page.getCacheDir().toPath())) {
            wav = files.filter(f -> f.toString().endsWith(".wav")).findFirst().get().toFile();
        }
        byte[] data = Files.readAllBytes(wav.toPath());
        assertEquals("RIFF", new String(data, 0, 4));
        assertArrayEquals(pcm, Arrays.copyOfRange(data, 44, data.length));
        assertEquals(DataSource.toDataSource(wav.getAbsolutePath()), shadowOf(players.get(0)).getDataSource());
        waitFor("the end", () -> !players.get(0).isPlaying());
        assertEquals(R.drawable.xin_dis_record_audio_play, icon(list));
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list).size() == 11);

        LoginPages.click(page, R.id.recordAudioTimeLay);
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View month = (View) waitFor(calendar, new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date())).getParent();
        String today = new SimpleDateFormat("d", Locale.getDefault()).format(new Date());
        tapText(month, today);
        tapText(month, today + "\nStart");
        waitFor("today's records", () -> rows(list).size() == 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(day + " ~ " + day, LoginPages.text(page, R.id.recordAudioTimeValue));
        LoginPages.click(page, R.id.recordAudioTimeDelete);

        View top = page.getWindow().getDecorView();
        pick(top, R.id.recordAudioScreenGroupLay, R.id.recordAudioScreenSearchList, "Patrol A");
        waitFor("the group's records", () -> rows(list).size() == 1 && Start.visibleTexts(list).contains("Patrol 2"));
        pick(top, R.id.recordAudioScreenGroupLay, R.id.recordAudioScreenSearchList, "All groups");
        pick(top, R.id.recordAudioScreenUserLay, R.id.recordAudioScreenSearchList, "Patrol 1");
        waitFor("the user's records", () -> rows(list).size() == 10 && !Start.visibleTexts(list).contains("Patrol 2"));
    }

    // the play / stop icon of the played row
    private static int icon(View list) throws Exception {
        ImageView status = row(list, "Patrol 2").findViewById(R.id.recordAudioStatus);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }
}
