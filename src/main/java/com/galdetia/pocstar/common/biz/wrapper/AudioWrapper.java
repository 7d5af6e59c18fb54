package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.media.AudioManager;

import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

/**
 * System volume of the stream the talk is played on.
 */
public class AudioWrapper {

    private final AudioManager audioManager;

    public AudioWrapper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getSystemMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioChannelManager.getLocalVolumeType());
    }

    public int getSystemCurrentVolume() {
        return audioManager.getStreamVolume(AudioChannelManager.getLocalVolumeType());
    }

    public void setVoice(int volume) {
        audioManager.setStreamVolume(AudioChannelManager.getLocalVolumeType(), volume, 0);
    }
}
