/*
 * Speaks text through one of two backends, Android's TextToSpeech or iFlytek's SpeechSynthesizer,
 * chosen at open time. Each backend keeps its own FIFO queue of texts and hands only one to the
 * synthesizer at a time. When an utterance completes, the next queued text starts, and
 * Engine.sendTtsDone is called once the queue is empty or after an error. Texts queued before the
 * backend's init callback succeeds are held until that callback starts the first one. TtsEngine
 * owns at most one backend and forwards play, stop and setVolume to it; these do nothing before
 * open or after close.
 */
package com.ixlanex.slclient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TtsEngine {

    public static final String TAG = "TTS";

    /**
     * Both backends implement this contract; in both, speak only queues the text and returns true,
     * and TtsEngine never consults isReady.
     */
    private interface TtsInterface {
        boolean isReady();

        boolean speak(String txt, float volume);

        void stop();

        void shutdown();

        void setVolume(float volume);
    }

    /**
     * Runs the iFlytek synthesizer with local resources; m_inited is set only by the init
     * listener, and m_speaking keeps a second startSpeaking from being issued while one is in
     * progress.
     */
    private static class XunFeiTTS implements TtsInterface {
        private static final String VOICE_SPEAKER = "xiaoyan";
        private Context m_context;
        private float m_volume = 1.0f;
        private boolean m_speaking = false;
        private boolean m_inited = false;

        /**
         * Pending texts, polled from the head by nextSpeak and cleared by stop or on a synthesis
         * error.
         */
        private final LinkedList<String> mQueue = new LinkedList<>();
        /**
         * A nonzero code leaves m_inited false, so nextSpeak refuses every queued text; code 0
         * marks the engine ready and starts anything queued before init finished.
         */
        private final InitListener mTtsInitListener = code -> {
            if (code != 0) {
                Log.e(TAG, "xunfei tts init error=" + code);
            } else {
                m_inited = true;
                nextSpeak();
            }
        };
        private SpeechSynthesizer mTts;

        private final SynthesizerListener mTtsListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // Cleared first so the nextSpeak call below is allowed to start the next text.
                m_speaking = false;
                if (speechError == null) {
                    Log.d(TAG, "xunfei TTS complete");
                    // sendTtsDone fires only when nextSpeak started nothing, meaning the queue has
                    // drained.
                    if (!nextSpeak()) {
                        Engine.sendTtsDone();
                    }
                } else if (speechError != null) {
                    Log.e(TAG, "xunfei TTS error: " + speechError.getPlainDescription(true));
                    // An error drops every remaining text rather than continuing with the next
                    // one.
                    mQueue.clear();
                    Engine.sendTtsDone();
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

            }
        };

        public XunFeiTTS(Context ctx, String language) {
            m_context = ctx;
            m_speaking = false;
            // Parameters are applied right after creation; setParam skips them all when creation
            // returned null.
            mTts = SpeechSynthesizer.createSynthesizer(ctx,
                    mTtsInitListener);
            if (mTts == null) {
                Log.e(TAG, "xunfei createSynthesizer failed !");
            }
            setParam();
        }

        /**
         * 参数设置
         *
         */
        private void setParam() {
            if (mTts != null) {
                mTts.setParameter("engine_type", "local");

                // 设置本地合成资源路径和发音人 voice_name
                mTts.setParameter("tts_res_path", getResourcePath());
                mTts.setParameter("voice_name", VOICE_SPEAKER);

                mTts.setParameter("speed", "50");

                mTts.setParameter("pitch", "50");

                // Synthesizer volume is the 0..1 value scaled to a string, e.g. the default 1.0
                // becomes "100.0" and 0.5 becomes "50.0".
                mTts.setParameter("volume", String.valueOf(m_volume * 100f));

                // 设置播放器音频流类型
                mTts.setParameter("stream_type", "3");

                // 设置播放合成音频打断音乐播放
                mTts.setParameter("request_audio_focus", "true");
            }
        }


        /**
         * 获取发音人资源路径
         */
        private String getResourcePath() {
            // 合成通用资源
            StringBuffer tempBuffer = new StringBuffer();
            // Joins two asset resource paths with ";", the common resource first and the voice
            // resource second.
            tempBuffer.append(ResourceUtil.generateResourcePath(m_context, ResourceUtil.RESOURCE_TYPE.assets, "common.jet"));
            tempBuffer.append(";");
            tempBuffer.append(ResourceUtil.generateResourcePath(m_context, ResourceUtil.RESOURCE_TYPE.assets, "xiaoyan.jet"));
            String resourcePath = tempBuffer.toString();
            Log.d(TAG, "xunfei resourcePath=" + resourcePath);
            return resourcePath;
        }

        /**
         * Returns true only when it actually started an utterance; it returns false when init has
         * not succeeded, when an utterance is still playing, or when the queue is empty.
         */
        private boolean nextSpeak() {
            if (!m_inited || m_speaking) {
                return false;
            }
            String txt = mQueue.poll();
            if (txt != null) {
                m_speaking = true;
                mTts.startSpeaking(txt, mTtsListener);
                return true;
            }
            return false;
        }

        @Override
        public boolean isReady() {
            return m_inited;
        }

        @Override
        public boolean speak(String txt, float volume) {
            Log.d(TAG, "xunfei tts,add to queue: " + txt + "volume=" + volume);
            // The volume is pushed to the synthesizer at once, so it applies to whichever text
            // starts next, not only to this one.
            setVolume(volume);
            mQueue.offer(txt);
            nextSpeak();
            return true;
        }

        @Override
        public void stop() {
            if (null == mTts) {
                return;
            }
            Log.d(TAG, "xunfei tts stop()");
            // Clears the queue along with stopping playback; no sendTtsDone is sent from here.
            m_speaking = false;
            mTts.stopSpeaking();
            mQueue.clear();
        }

        @Override
        public void shutdown() {
            if (null == mTts)  {
                return;
            }
            Log.d(TAG, "xunfei tts shutdown()");
            mTts.stopSpeaking();
            m_speaking = false;
            // Destroys and nulls the synthesizer, while the queue and m_inited are left as they
            // were.
            mTts.destroy();
            mTts = null;
        }

        @Override
        public void setVolume(float volume) {
            m_volume = volume;
            Log.d(TAG, "XunFei setVolume volume=" + volume);
            if (mTts != null) {
                mTts.setParameter("volume", String.valueOf(volume*100f));
            }
        }
    }

    /**
     * Uses the platform TextToSpeech with the same one-at-a-time queue scheme as the other
     * backend, plus per-utterance volume.
     */
    static class AndroidTTS implements TtsInterface {
        private final Context m_ctx;
        private final String m_language;
        private TextToSpeech m_tts = null;
        private boolean m_inited = false;
        /**
         * Package-private, unlike the other fields; it is set when an utterance is handed over and
         * cleared by onDone, onError, stop and shutdown.
         */
        boolean m_speaking = false;
        private float m_volume = 1.0f;
        /**
         * Music-stream level as a fraction, read once at construction and used when speak receives
         * an out-of-range volume.
         */
        private float m_sys_volume = 1.0f;
        private int m_speech_idx = 0;
        private final LinkedList<String> mQueue = new LinkedList<>();

        public AndroidTTS(Context ctx, String language, String engine) {
            m_ctx = ctx;
            m_language = language;

            final AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            int sys_volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int sys_max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: level 7 of a maximum 15 gives 7/15, about 0.467.
            m_sys_volume = (float) sys_volume / (float) sys_max_volume;

            Log.d(TAG, "Android TTS Sys Volume=" + m_sys_volume + ", sys_volume=" + sys_volume + ", sys_max_volume" + sys_max_volume);
            Log.d(TAG, "Android TTS language=" + (language == null ? "null" : language) + " engine=" + (engine == null ? "null" : engine));
            // The init callback maps the language: null or empty uses the device locale,
            // "chinese"/"zh-cn" use Locale.CHINESE, "english"/"en-us" use Locale.ENGLISH, and any
            // other value is used as a language code.
            m_tts = createTts(ctx, engine, state -> {
                Log.d(TAG, "onInit state " + state);
                m_inited = false;
                if (state != android.speech.tts.TextToSpeech.SUCCESS) {
                    Log.e(TAG, "create TextToSpeech fail");
                } else {
                    Locale locale;
                    if (m_language == null || m_language.isEmpty()) {
                        locale = m_ctx.getResources().getConfiguration().locale;
                        Log.d(TAG, "use default locale language " + locale.getLanguage());
                    } else if (m_language.equalsIgnoreCase("chinese") || m_language.equalsIgnoreCase("zh-cn")) {
                        locale = Locale.CHINESE;
                        Log.d(TAG, "use langue chinese");
                    } else if (m_language.equalsIgnoreCase("english") || m_language.equalsIgnoreCase("en-us")) {
                        locale = Locale.ENGLISH;
                        Log.d(TAG, "use langue engine");
                    } else {
                        locale = new Locale(m_language);
                        Log.d(TAG, "use language " + m_language);
                    }
                    Log.d(TAG, "set tts locale " + locale.toString());
                    int result = m_tts.setLanguage(locale);
                    if (result == android.speech.tts.TextToSpeech.LANG_MISSING_DATA) {
                        Log.i(TAG,"TTS LANG_MISSING_DATA");
                    } else if (result == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.i(TAG,"LANG_NOT_SUPPORTED");
                    } else {
                        // Ready only when setLanguage reported neither missing data nor an
                        // unsupported language; otherwise queued texts stay unspoken.
                        m_inited = true;
                        nextSpeak();
                    }
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, output is tagged as speech with voice-communication usage
                // and the system stream as its legacy type.
                AudioAttributes attr = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                        .build();
                m_tts.setAudioAttributes(attr);
            }

            m_tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    m_speaking = false;
                    Log.d(TAG, "onDone");
                    // Same chaining as the other backend: start the next text, or report done when
                    // nothing is left.
                    if (!nextSpeak()) {
                        Engine.sendTtsDone();
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    Log.d(TAG, "onError");
                    m_speaking = false;
                    // An error discards the rest of the queue and reports done right away.
                    mQueue.clear();
                    Engine.sendTtsDone();
                }
            });
        }

        /**
         * Collects the names of all installed packages and checks for an exact match with pkg.
         */
        private static boolean isPackageAvail(Context ctx, String pkg) {
            final List<PackageInfo> installedPackages = ctx
                    .getPackageManager().getInstalledPackages(0);
            List<String> installedPkg = new ArrayList<String>();
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                installedPkg.add(packageInfo.packageName);
            }
            return installedPkg.contains(pkg);
        }

        private static TextToSpeech createTts(Context ctx, String engine, TextToSpeech.OnInitListener l) {
            // The named engine is used only when it is non-empty and installed; otherwise the
            // platform default engine is created.
            if (engine != null && !engine.isEmpty() && isPackageAvail(ctx, engine)) {
                return new TextToSpeech(ctx, l, engine);
            } else {
                return new TextToSpeech(ctx, l);
            }
        }

        @Override
        public boolean isReady() {
            return m_inited;
        }

        final boolean nextSpeak() {
            if (m_tts == null) {
                return false;
            }
            if (!m_inited) {
                return false;
            }
            if (m_speaking) {
                return false;
            }
            String txt = mQueue.poll();
            if (txt != null) {
                Log.d(TAG, "play m_volume=" + m_volume + ", tts=" + txt);
                // Utterance ids are increasing numbers starting at "1"; pre-increment means the
                // first one is 1, not 0.
                String utteranceId = String.valueOf(++m_speech_idx);

                final HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                // Volume is passed per utterance, so a later setVolume affects only texts started
                // after it.
                params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(m_volume));

                m_speaking = true;
                // QUEUE_ADD is used, but the m_speaking guard means at most one text is handed to
                // the engine at a time.
                m_tts.speak(txt, TextToSpeech.QUEUE_ADD, params);
                return true;
            }
            return false;
        }

        @Override
        public boolean speak(String txt, float volume) {
            m_volume = volume;
            // A volume below 0 or above 1 falls back to the system level, e.g. -1 with a system
            // level of 7/15 plays at about 0.467.
            if (volume < 0 || volume > 1.0) {
                m_volume = m_sys_volume;
                Log.d(TAG, "speak is sys volume=" + m_sys_volume);
            }
            Log.d(TAG, "speak text=" + txt + ", volume=" + volume);
            mQueue.offer(txt);
            nextSpeak();
            return true;
        }

        @Override
        public void stop() {
            // Does nothing before init succeeds, so texts queued during that time survive a stop.
            if (null == m_tts || !m_inited) {
                return;
            }

            Log.d(TAG, "stop");
            m_tts.stop();
            m_speaking = false;
            mQueue.clear();
        }

        @Override
        public void shutdown() {
            if (null == m_tts) {
                return;
            }

            Log.d(TAG, "shutdown");
            // After m_tts is nulled, nextSpeak returns false; the queue itself is not cleared.
            m_tts.shutdown();
            m_speaking = false;
            m_tts = null;
        }

        @Override
        public void setVolume(float volume) {
            Log.d(TAG, "setVolume volume=" + volume);
            // Stored without the range check that speak applies.
            m_volume = volume;
        }
    }

    private Context m_context;
    /**
     * The current backend, or null when none is open or after close.
     */
    private TtsInterface m_tts;

    public TtsEngine(Context context) {
        m_context = context;
    }

    /**
     * tts_type must be non-null because equals is called on it; an unrecognised type leaves the
     * current backend untouched.
     */
    public void open(String tts_type, String language, String engine) {
        if (tts_type.equals("default") || tts_type.equals("system")) {
            if (m_tts != null) {
                // If a backend of the same kind is already open, it is kept as is, so new language
                // and engine arguments are ignored.
                if (m_tts instanceof AndroidTTS) {
                    return;
                }
                // A backend of the other kind is shut down before it is replaced.
                m_tts.shutdown();
                m_tts = null;
            }
            m_tts = new AndroidTTS(m_context, language, engine);
        } else if (tts_type.equals("xunfei")) {
            if (m_tts != null) {
                if (m_tts instanceof XunFeiTTS) {
                    return;
                }
                m_tts.shutdown();
                m_tts = null;
            }
            m_tts = new XunFeiTTS(m_context, language);
        }
    }

    public void close() {
        if (m_tts != null) {
            m_tts.shutdown();
            m_tts = null;
        }
    }

    /**
     * Returns false only when no backend is open; otherwise it passes on the backend's true.
     */
    public boolean play(String txt, float volume) {
        if (m_tts != null) {
            return m_tts.speak(txt, volume);
        }

        return false;
    }

    public void stop() {
        if (m_tts != null) {
            m_tts.stop();
        }
    }

    public void setVolume(float volume) {
        if (m_tts != null) {
            m_tts.setVolume(volume);
        }
    }
}
