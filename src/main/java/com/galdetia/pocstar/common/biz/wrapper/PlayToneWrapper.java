package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.ResourceUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

import java.io.File;
import java.io.IOException;

/**
 * Tones and wav prompts played by the engine (cmds 94, 95, 100).
 */
public class PlayToneWrapper {

    // priority of voice message playback
    public static int msg_voice = 1;

    // priority of the short prompt tones, as the PTT tone
    private static final int TONE_PRIORITY = 180;

    private static File wavDir() {
        return BaseApplication.context().getFilesDir();
    }

    /**
     * Plays a wav copied by copyAssertWavToSdcard for at most milliseconds.
     */
    public static boolean playWav(int priority, String fileName, int milliseconds, boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            String path = new File(wavDir(), fileName).getAbsolutePath();
            boolean ret = c.playWav(priority, path, milliseconds, background);
            LogManger.print(Log.DEBUG, LogManger.LOG_TAG_MEDIA, "playWav " + path + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEDIA, e.getMessage());
        }
        return false;
    }

    public static void stopPlay() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.stopPlayFile(false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEDIA, e.getMessage());
        }
    }

    private static void playTone(int priority, int freq, int duration) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.playTone(priority, "sine", freq, 50, duration, false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEDIA, e.getMessage());
        }
    }

    /**
     * My SOS was sent.
     */
    public static void sosSend() {
        playTone((int) RWWrapper.getSosSendPriority(), 1000, 300);
    }

    /**
     * PTT refused: talking is not allowed for me.
     */
    public static void playPttLimitAlarm() {
        playTone(TONE_PRIORITY, 600, 300);
    }

    /**
     * PTT refused: pressed again too soon.
     */
    public static void highFrequencyPTT() {
        playTone(TONE_PRIORITY, 600, 150);
    }

    /**
     * Copies the wav files of the assets root to the engine's files folder.
     */
    public static void copyAssertWavToSdcard() {
        try {
            String[] names = BaseApplication.context().getAssets().list("");
            if (names == null) {
                return;
            }
            for (String name : names) {
                if (name.toLowerCase().endsWith(".wav")) {
                    boolean ok = ResourceUtils.copyFileFromAssets(name, new File(wavDir(), name).getAbsolutePath());
                    LogManger.print(Log.DEBUG, LogManger.LOG_TAG_MEDIA, "copy " + name + " " + ok);
                }
            }
        } catch (IOException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_MEDIA, e.getMessage());
        }
    }
}
