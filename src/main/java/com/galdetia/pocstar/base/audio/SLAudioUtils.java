package com.galdetia.pocstar.base.audio;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

/**
 * Converts the dsp words of the configuration (as the engine's AudioDevice reads them) to Android constants.
 */
public class SLAudioUtils {

    /**
     * dsp record_stream word to MediaRecorder.AudioSource
     */
    public static int convertRecordAudioSource(String source) {
        if ("mic".equalsIgnoreCase(source)) {
            return MediaRecorder.AudioSource.MIC;
        } else if ("voice".equalsIgnoreCase(source) || "voice_call".equalsIgnoreCase(source)) {
            return MediaRecorder.AudioSource.VOICE_CALL;
        } else if ("communication".equalsIgnoreCase(source)) {
            return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else if ("recognition".equalsIgnoreCase(source)) {
            return MediaRecorder.AudioSource.VOICE_RECOGNITION;
        } else if ("camera".equalsIgnoreCase(source)) {
            return MediaRecorder.AudioSource.CAMCORDER;
        } else if ("unprocessed".equalsIgnoreCase(source) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return MediaRecorder.AudioSource.UNPROCESSED;
        }
        return MediaRecorder.AudioSource.DEFAULT;
    }

    /**
     * dsp play_stream word to AudioManager.STREAM_*
     */
    public static int convertTrackStreamType(String stream) {
        if ("voice".equalsIgnoreCase(stream) || "voice_call".equalsIgnoreCase(stream)) {
            return AudioManager.STREAM_VOICE_CALL;
        } else if ("ring".equalsIgnoreCase(stream)) {
            return AudioManager.STREAM_RING;
        } else if ("alarm".equalsIgnoreCase(stream)) {
            return AudioManager.STREAM_ALARM;
        } else if ("system".equalsIgnoreCase(stream)) {
            return AudioManager.STREAM_SYSTEM;
        } else if ("notification".equalsIgnoreCase(stream)) {
            return AudioManager.STREAM_NOTIFICATION;
        }
        return AudioManager.STREAM_MUSIC;
    }
}
