// Replacement for the iFlytek MSC speech SDK, written for this project because
// no package registry serves it. Speech is handed to Android's TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Speech synthesizer backed by Android's TextToSpeech.
 *
 * <p>Parameters are stored; "speed" and "pitch" (50 = normal) and "volume"
 * (0..100) are applied to TextToSpeech, the others (engine_type, voice_name,
 * tts_res_path, ...) have no TextToSpeech counterpart. Listener calls are posted
 * to the main thread. Error codes are TextToSpeech's.
 */
public class SpeechSynthesizer {

    private static final String KEY_SPEED = "speed";
    private static final String KEY_PITCH = "pitch";
    private static final String KEY_VOLUME = "volume";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    private int utteranceCount;

    // The utterance being spoken and its listener; callbacks of others are dropped.
    private String currentUtteranceId;
    private SynthesizerListener currentListener;

    private SpeechSynthesizer() {
    }

    /**
     * Creates a synthesizer; {@code listener} gets 0 once TextToSpeech is ready,
     * otherwise TextToSpeech's error status.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.tts = new TextToSpeech(context, status -> {
            if (listener != null) {
                listener.onInit(status == TextToSpeech.SUCCESS ? 0 : status);
            }
        });
        synthesizer.tts.setOnUtteranceProgressListener(synthesizer.new ProgressListener());
        return synthesizer;
    }

    /** Stores a parameter; a null value removes it. */
    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        synchronized (params) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    /**
     * Speaks {@code text}, replacing whatever is being spoken.
     *
     * @return 0 on success, otherwise TextToSpeech.ERROR
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (tts == null) {
            return TextToSpeech.ERROR;
        }
        float speed = floatParam(KEY_SPEED, 50f);
        float pitch = floatParam(KEY_PITCH, 50f);
        float volume = floatParam(KEY_VOLUME, 100f);
        if (speed > 0) {
            tts.setSpeechRate(speed / 50f);
        }
        if (pitch > 0) {
            tts.setPitch(pitch / 50f);
        }
        Bundle speakParams = new Bundle();
        speakParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME,
                Math.max(0f, Math.min(1f, volume / 100f)));

        String utteranceId;
        synchronized (this) {
            utteranceId = "iflytek-" + (++utteranceCount);
            currentUtteranceId = utteranceId;
            currentListener = listener;
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, speakParams, utteranceId);
        if (result != TextToSpeech.SUCCESS) {
            synchronized (this) {
                currentUtteranceId = null;
                currentListener = null;
            }
        }
        return result;
    }

    public void stopSpeaking() {
        synchronized (this) {
            currentUtteranceId = null;
            currentListener = null;
        }
        if (tts != null) {
            tts.stop();
        }
    }

    /** Shuts TextToSpeech down; the synthesizer cannot speak afterwards. */
    public boolean destroy() {
        stopSpeaking();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return true;
    }

    private float floatParam(String key, float defaultValue) {
        String value;
        synchronized (params) {
            value = params.get(key);
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Listener of the current utterance, or null for another one. */
    private synchronized SynthesizerListener listenerFor(String utteranceId, boolean finished) {
        if (utteranceId == null || !utteranceId.equals(currentUtteranceId)) {
            return null;
        }
        SynthesizerListener listener = currentListener;
        if (finished) {
            currentUtteranceId = null;
            currentListener = null;
        }
        return listener;
    }

    private static String describe(int errorCode) {
        switch (errorCode) {
            case TextToSpeech.ERROR_SYNTHESIS:
                return "synthesis failed";
            case TextToSpeech.ERROR_SERVICE:
                return "TTS service error";
            case TextToSpeech.ERROR_OUTPUT:
                return "audio output error";
            case TextToSpeech.ERROR_NETWORK:
                return "network error";
            case TextToSpeech.ERROR_NETWORK_TIMEOUT:
                return "network timeout";
            case TextToSpeech.ERROR_INVALID_REQUEST:
                return "invalid request";
            case TextToSpeech.ERROR_NOT_INSTALLED_YET:
                return "voice data not installed";
            default:
                return "speech failed";
        }
    }

    // TextToSpeech calls these on a binder thread; listeners are called on main.
    private class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            mainHandler.post(() -> {
                SynthesizerListener listener = listenerFor(utteranceId, false);
                if (listener != null) {
                    listener.onSpeakBegin();
                }
            });
        }

        @Override
        public void onDone(String utteranceId) {
            mainHandler.post(() -> {
                SynthesizerListener listener = listenerFor(utteranceId, true);
                if (listener != null) {
                    listener.onCompleted(null);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            mainHandler.post(() -> {
                SynthesizerListener listener = listenerFor(utteranceId, true);
                if (listener != null) {
                    listener.onCompleted(new SpeechError(errorCode, describe(errorCode)));
                }
            });
        }
    }
}
