package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.CommUtils;

/**
 * Audio settings of the RW section "dsp"; options are numbered from 1 as in the settings page.
 */
public enum DspConfigWrapper {
    INSTANCE;

    // audio system: engine's Android audio or the device's OEM audio
    private static final String[] AUDIO_SYS = {"android", "oem"};
    // play_stream words the engine knows
    private static final String[] PLAY_STREAMS = {"music", "voice", "ring", "alarm", "system", "notification"};
    // record_stream words the engine knows
    private static final String[] RECORD_STREAMS = {"mic", "voice", "communication", "recognition", "camera", "unprocessed"};

    private static int indexOf(String[] words, String word) {
        for (int i = 0; i < words.length; i++) {
            if (words[i].equalsIgnoreCase(word)) {
                return i + 1;
            }
        }
        return 1;
    }

    private static String wordOf(String[] words, int index) {
        if (index < 1 || index > words.length) {
            return null;
        }
        return words[index - 1];
    }

    public int getAudioSys() {
        return indexOf(AUDIO_SYS, RWWrapper.getDspProvider());
    }

    public void setAudioSys(int index, boolean save) {
        String word = wordOf(AUDIO_SYS, index);
        LogManger.print(Log.INFO, LogManger.LOG_TAG_COMM, "setAudioSys " + word + " " + save);
        if (word != null) {
            RWWrapper.setConfigString(SpConstants.SLCLIENT_JSON.dsp.section, SpConstants.SLCLIENT_JSON.dsp.provider, word, true, true);
        }
    }

    public int getPlayStream() {
        return indexOf(PLAY_STREAMS, RWWrapper.getDspPlayStream());
    }

    public void setPlayStream(int index, boolean save) {
        String word = wordOf(PLAY_STREAMS, index);
        LogManger.print(Log.INFO, LogManger.LOG_TAG_COMM, "setPlayStream " + word + " " + save);
        if (word != null) {
            RWWrapper.setDspAudioTrackStream(word);
            // the local volume stream follows play_stream
            CommUtils.localStreamType = -1;
        }
    }

    public int getRecordStream() {
        return indexOf(RECORD_STREAMS, RWWrapper.getDspRecordStream());
    }

    public void setRecordStream(int index, boolean save) {
        String word = wordOf(RECORD_STREAMS, index);
        LogManger.print(Log.INFO, LogManger.LOG_TAG_COMM, "setRecordStream " + word + " " + save);
        if (word != null) {
            RWWrapper.setDspAudioRecordSource(word);
        }
    }
}
