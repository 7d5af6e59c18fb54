/*
 * Records microphone audio and plays PCM audio on two worker threads, exchanging 16-bit mono 8 kHz
 * buffers with Engine. The outer object holds one RecorderThread and one PlayerThread reference,
 * which it starts and stops. The audio parameters live in static fields that setAudioFeature fills
 * on first use and that both threads read. RecorderThread passes each full buffer it reads to
 * Engine.writeRecordData. PlayerThread pulls buffers from Engine.readPlayData and writes silence
 * when it gets null. Each thread runs until its shutdown clears an AtomicBoolean, or until its
 * audio object fails to initialize.
 */
package com.ixlanex.slclient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioDevice {
    private static final String TAG = "slclient";

    /**
     * Null when no recorder has been started. startRecord sets it and stopRecord clears it, so a
     * second startRecord call does not create another thread.
     */
    private RecorderThread m_recorder;
    private PlayerThread m_player;
    private static boolean hasLowLatencyFeature;
    /**
     * Static, so every AudioDevice and both worker threads share it. A value of 0 means
     * setAudioFeature has not run yet, and each entry point tests for 0 before it starts a thread.
     */
    private static int sampleRate = 0;
    private static int samplesPerBuffer = 0;
    /**
     * Size in bytes of the AudioTrack buffer, as reported by AudioTrack.getMinBufferSize.
     * PlayerThread also uses it as the amount of audio to prefill before play.
     */
    private static int minBufferSize = 0;

    private final Context m_context;
    private final AudioManager m_am;

    protected AudioDevice(Context context) {
        m_context = context;
        m_am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns four ints in a fixed order: the low-latency flag as 1 or 0, the sample rate, the
     * samples per buffer and the minimum buffer size. It fills the statics first if they are still
     * unset.
     */
    public int[] getAudioFeature() {
        if(sampleRate == 0){
            setAudioFeature();
        }
        return new int[]{hasLowLatencyFeature ? 1 : 0, sampleRate, samplesPerBuffer, minBufferSize};
    }

    private void setAudioFeature() {
        hasLowLatencyFeature =  m_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);

        sampleRate = 0;
        samplesPerBuffer = 0;
        // 8k @20msec
        sampleRate = 8000;
        // 160 samples at 8000 Hz is 20 ms per buffer. Both threads turn this into 160 × 2 = 320
        // bytes of 16-bit mono PCM.
        samplesPerBuffer = 160;
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The floor keeps minBufferSize at least 160 when getMinBufferSize returns a smaller value
        // or a negative error code.
        if(minBufferSize < samplesPerBuffer){
            minBufferSize = samplesPerBuffer;
        }

        Log.d(TAG, "hasLowLatencyFeature=" + hasLowLatencyFeature
                + " hasProFeature=" + false
                + " sampleRate=" + sampleRate
                + " samplesPerBufferInt=" + samplesPerBuffer
                + " minBufferSize=" + minBufferSize);
    }

    /**
     * Starts a player only when none is held. A call while one is held changes nothing, not even
     * the source or volume. Every call returns 0.
     */
    protected int startPlay(String source, float volume,int enhancer_level){
        if(sampleRate == 0){
            setAudioFeature();
        }
        if (m_player == null) {
            m_player = new PlayerThread(m_context, source, volume,enhancer_level);
            m_player.start();
        }

        return 0;
    }

    /**
     * shutdown only signals the thread. Clearing the field right away lets a following startPlay
     * create a new PlayerThread while the old one may still be finishing.
     */
    protected void stopPlay(){
        if (m_player != null) {
            m_player.shutdown();
            m_player = null;
        }
    }

    /**
     * Has no effect when nothing is playing. The value is not kept for a later startPlay.
     */
    protected void setVolume(float volume) {
        if (m_player != null) {
            m_player.setVolume(volume);
        }
    }

    /**
     * Returns -1 without starting anything when RECORD_AUDIO is not granted. Otherwise it returns
     * 0, including when a recorder is already held.
     */
    protected int startRecord(String source){
        if (ContextCompat.checkSelfPermission(m_context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }

        if(sampleRate == 0){
            setAudioFeature();
        }
        if (m_recorder == null) {
            m_recorder = new RecorderThread(m_context, source);
            m_recorder.start();
        }

        return 0;
    }

    protected void stopRecord(){
        if (m_recorder != null) {
            m_recorder.shutdown();
            m_recorder = null;
        }
    }

    private static final class RecorderThread extends Thread {
        private String m_source;
        private AtomicBoolean m_start = new AtomicBoolean(true);

        RecorderThread(Context context, String source) {
            m_source = source;
        }

        /**
         * Clears the run flag so the loop exits after its current read. It then hands a join on
         * this thread to Engine.postMain instead of blocking the caller.
         */
        public void shutdown() {
            m_start.set(false);
            Engine.postMain(() -> {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {

            int bytesPerSample = 2;
            int bytesPerBuffer = samplesPerBuffer * bytesPerSample;
            Log.d(TAG, "AudioRecord start"
                    + " source=" + getMicSource()
                    + ", bytesPerBuffer=" + bytesPerBuffer
                    + ", sampleRate=" + sampleRate);

            // The buffer size requested for the AudioRecord is a single 320-byte buffer.
            AudioRecord recorder = new AudioRecord(getMicSource(), sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bytesPerBuffer);

            // If the requested source cannot be initialized, one retry uses the DEFAULT source. If
            // that also fails, the thread ends without recording.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord did NOT support @1 source:" + m_source + " AudioRecord state=" + recorder.getState());

                recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bytesPerBuffer);

                if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioRecord did NOT support @2 source: DEFAULT AudioRecord state=" + recorder.getState());
                    return;
                }
            }

            recorder.startRecording();
            byte[] tmp = new byte[bytesPerBuffer];

            while (m_start.get()) {
                int readSize = recorder.read(tmp, 0, bytesPerBuffer);
                // The flag is checked again after the blocking read, so a buffer read during
                // shutdown is dropped rather than forwarded.
                if(!m_start.get()) {
                    break;
                }

                // Only complete 320-byte reads are forwarded; short reads and negative error codes
                // are logged and skipped. The same tmp array is passed every time and is
                // overwritten by the next read.
                if(bytesPerBuffer == readSize) {
                    Engine.writeRecordData(tmp);
                }else{
                    Log.e(TAG,"record read error: " + readSize);
                }

            }

            recorder.stop();
            recorder.release();
        }

        /**
         * Matches the source name without regard to case, and both "voice" and "voice_call" give
         * VOICE_CALL. Unknown names fall back to DEFAULT, and so does "unprocessed" below Android
         * N.
         */
        private int getMicSource() {
            Log.d(TAG, "AudioRecord source: " + m_source);
            if (m_source.equalsIgnoreCase("mic")) {
                return MediaRecorder.AudioSource.MIC;
            } else if (m_source.equalsIgnoreCase("voice") || m_source.equalsIgnoreCase("voice_call")) {
                return MediaRecorder.AudioSource.VOICE_CALL;
            } else if (m_source.equalsIgnoreCase("communication")) {
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            } else if (m_source.equalsIgnoreCase("recognition")) {
                // Use built-in microphone provided for speech recognition that is tuned
                // for capturing speech.
                return MediaRecorder.AudioSource.VOICE_RECOGNITION;
            } else if (m_source.equalsIgnoreCase("camera")) {
                return MediaRecorder.AudioSource.CAMCORDER;
            } else if (m_source.equalsIgnoreCase("unprocessed") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return 9 /*MediaRecorder.AudioSource.UNPROCESSED*/;
            }

            return MediaRecorder.AudioSource.DEFAULT;
        }

    }

    private static class PlayerThread extends Thread {
        private final Context m_context;

        private final String m_stream;

        private final int m_enhancer_level;
        private final AtomicBoolean m_start = new AtomicBoolean(true);
        /**
         * Holds the volume as the raw bits of a float. This keeps setVolume from another thread
         * and the read in run atomic without a lock.
         */
        private final AtomicInteger m_volume = new AtomicInteger(0);
        private LoudnessEnhancer loudnessEnhancer;
        public PlayerThread(Context context, String stream, float volume,int enhancer_level) {
            m_context = context;
            m_stream = stream;
            m_enhancer_level = enhancer_level;
            m_start.set(true);
            m_volume.set(Float.floatToIntBits(volume));
        }

        public void setVolume(float volume) {
            m_volume.set(Float.floatToIntBits(volume));
        }

        /**
         * Only the first call acts, because it clears m_start. Later calls neither log nor post
         * another join.
         */
        public void shutdown() {
            if(m_start.get()) {
                Log.d(TAG, "stop Player");
                m_start.set(false);
                Engine.postMain(() -> {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        /**
         * 设置音量增益
         * @param track
         * @param gainmB 目标增益，单位 mB
         */

        public void raiseUpVolume(AudioTrack track,int gainmB){
            //音量增益
            Log.d(TAG, "raiseUpVolume Set the target enhance gain for audio");
            try{
                // The enhancer is attached to the track's audio session once and reused on later
                // calls.
                if(loudnessEnhancer==null){
                    loudnessEnhancer = new LoudnessEnhancer(track.getAudioSessionId());
                }
                loudnessEnhancer.setEnabled(true);
                // The gain is in millibels, so an enhancer_level of 600 asks for +6 dB. If the
                // effect cannot be created or set, the exception is logged and playback continues
                // without it.
                loudnessEnhancer.setTargetGain(gainmB * 1 );
                Log.d(TAG, "raiseUpVolume loudnessEnhancer.setTargetGain = " + gainmB*1 );
            }catch (Exception e){
                Log.d(TAG, "raiseUpVolume The system does not support volume enhance gain  !!");
            }
        }


        @Override
        public void run () {
            int bytesPerSample = 2;
            int bytesPerBuffer = samplesPerBuffer * bytesPerSample;
            float volume = Float.intBitsToFloat(m_volume.get());

            Log.d(TAG, "AudioTrack start"
                    + " source=" + getStreamType()
                    + ", bufferSize=" + bytesPerBuffer
                    + ", sampleRate=" + sampleRate);

            AudioTrack track = new AudioTrack(getStreamType(), sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                    AudioTrack.MODE_STREAM);

            // A track that fails to initialize with the mapped stream is retried once on
            // STREAM_VOICE_CALL. A second failure ends the thread before anything is played.
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.e(TAG, "AudioTrack Faild @1 source=" + m_stream + "AudioTrack state=" + track.getState());


                track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                        AudioTrack.MODE_STREAM);

                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioTrack Faild @2 source=STREAM_VOICE_CALL AudioTrack state=" + track.getState());
                    return;
                }
            }

            Log.d(TAG, "PlayerThread track created volume=" + volume + ", enhancer_level=" + m_enhancer_level);
            this.setTrackVolume(track, volume);
            // A level of zero or below skips the loudness effect.
            if(m_enhancer_level > 0 ) {
                this.raiseUpVolume(track, m_enhancer_level);
            }

            // Prefill the track
            byte[] tmp = new byte[bytesPerBuffer];
            Arrays.fill(tmp, (byte) 0);

            // Writes about minBufferSize bytes in 320-byte steps before play, so the track starts
            // with data queued. For example, a minBufferSize of 1000 gives writes at i = 0, 320,
            // 640 and 960, which is four buffers. A null read becomes silence from the zeroed tmp.
            for (int i = 0; i < minBufferSize; i += bytesPerBuffer) {
                byte[] data = Engine.readPlayData(bytesPerBuffer);
                if (data != null) {
                    track.write(data, 0, data.length);
                }else{
                    track.write(tmp, 0, bytesPerBuffer);
                }
            }

            track.play();

            // Each pass applies any changed volume before writing the next buffer, so a change
            // takes effect within one buffer. Null data is replaced with 320 bytes of silence to
            // keep the stream fed.
            while (m_start.get()) {
                float v = Float.intBitsToFloat(m_volume.get());
                if (v != volume) {
                    this.setTrackVolume(track, v);
                    volume = v;
                }

                byte[] data = Engine.readPlayData(bytesPerBuffer);
                if (data == null) {
                    track.write(tmp, 0, bytesPerBuffer);
                } else {
                    track.write(data, 0, data.length);
                }
            }

            // The effect is released before the track it is bound to is stopped and released.
            if(loudnessEnhancer!=null){
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }

            track.stop();
            track.release();
        }

        /**
         * Unknown names map to STREAM_MUSIC, and both "voice" and "voice_call" give
         * STREAM_VOICE_CALL.
         */
        private int getStreamType() {
            Log.d(TAG, "AudioTrack source: " + m_stream);

            if (m_stream.equalsIgnoreCase("voice") || m_stream.equalsIgnoreCase("voice_call")) {
                return AudioManager.STREAM_VOICE_CALL;
            } else if (m_stream.equalsIgnoreCase("ring")) {
                return AudioManager.STREAM_RING;
            } else if (m_stream.equalsIgnoreCase("alarm")) {
                return AudioManager.STREAM_ALARM;
            } else if (m_stream.equalsIgnoreCase("system")) {
                return AudioManager.STREAM_SYSTEM;
            } else if (m_stream.equalsIgnoreCase("notification")) {
                return AudioManager.STREAM_NOTIFICATION;
            }

            return AudioManager.STREAM_MUSIC;
        }

        /**
         * Clamps the volume to 0..1 and writes the clamped value back into m_volume. For example,
         * setVolume(1.5) stores 1.0 here; the next pass in run sees 1.0 differ from the local 1.5,
         * applies 1.0 once more and then settles. The result is scaled by
         * AudioTrack.getMaxVolume().
         */
        private float getTrackVolume(float volume) {
            if (volume < 0.0f) {
                m_volume.set(0);
                volume = 0.0f;
            } else if (volume > 1.0f) {
                m_volume.set(Float.floatToIntBits(1.0f));
                volume = 1.0f;
            }

            return AudioTrack.getMaxVolume() * volume;
        }

        private void setTrackVolume(AudioTrack track, float volume) {
            final float v = this.getTrackVolume(volume);
            Log.d(TAG, "set volume:" + volume + " v:" + v + " max:" +AudioTrack.getMaxVolume());

            // API 21 and later use setVolume. Older levels set both channels to the same gain with
            // setStereoVolume.
            if (21 <= Build.VERSION.SDK_INT) {
                track.setVolume(v);
            } else {
                track.setStereoVolume(v, v);
            }
        }
    }
}
