/*
 * Plays one audio clip at a time through a single shared MediaPlayer held by a lazily created
 * singleton: either a sound from a path or a looping bundled tone. Each play call rebuilds the
 * player in initMedia, sets the source and prepares asynchronously. Playback starts only when
 * preparation finishes and the active type still matches. Registered listeners get status changes,
 * start and end notices carrying the type and path, and position updates polled every 100 ms while
 * playing. The type and voicePath fields record what is playing, so each stop method ends only its
 * own playback.
 */
package com.obsatra.xin.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多媒体播放管理
 */
public class MediaPlayManager {

    private static volatile MediaPlayManager instance;
    private final Object playLock = new Object();
    /**
     * Kind of playback in progress: -1 for none, 0 from playSound, 2 from playFence. It gates
     * onReadyStart and both stop methods.
     */
    private int type = -1;
    /**
     * Path given to playSound, or empty for the tone; reset to empty when playback completes.
     */
    private String voicePath = "";

    private MediaPlayStatus status = MediaPlayStatus.IDLE;
    private MediaPlayer mediaPlayer;
    private final List<MediaPlayListener> playListenerList = new ArrayList<>();
    /**
     * Handler fetched lazily from the helper under a fixed key and reused for every
     * position-polling chain.
     */
    private Handler seekHan;

    private MediaPlayManager() {
    }

    public static MediaPlayManager getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (MediaPlayManager.class) {
                if (instance == null) {
                    instance = new MediaPlayManager();
                }
            }
        }
        return instance;
    }


    public enum MediaPlayStatus {
        IDLE, // mediaPlayer=null，刚被创建还未初始化;
        INITIALIZED, // mediaPlayer调用setDataSource()后的状态;
        PREPARING, //异步调用prepareAsync准备阶段;
        PREPARED, // 准备完成
        STARTED, // start()调用后
        PAUSED, // pause()调用后
        STOPPED, // stop()调用后
        PLAYBACK_COMPLETED,
        //播放完成，若不调用setLooping(true)，播放完成后处于该状态。此时调用start()，会重新开始播放;
        ERROR, //发生错误时state
        END
    }

    /**
     * 初始化
     */
    private void initMedia() {
        // The previous player is stopped and released first, so only one native player exists.
        // Errors from either call are swallowed, so a player in an invalid state is still
        // discarded.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        // Routes output to the stream type chosen by the audio channel manager; the stream type
        // has to be set before preparing.
        mediaPlayer.setAudioStreamType(AudioChannelManager.getLocalVolumeType());
        status = MediaPlayStatus.IDLE;
        postMediaStatus();
        // On completion the status is published, polling stops and listeners get onPlayEnd with
        // the current type and path, after which both are reset.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            status = MediaPlayStatus.PLAYBACK_COMPLETED;
            postMediaStatus();
            stopSeekTimer();
            onPlayComplete();
        });
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener afterwards. Listeners see ERROR but get no onPlayEnd.
        mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
            status = MediaPlayStatus.ERROR;
            postMediaStatus();
            stopSeekTimer();
            return true;
        });
    }

    /**
     * 添加多媒体播放回调
     *
     * @param listener 多媒体播放回调
     */
    public void addPlayListener(MediaPlayListener listener) {
        if (listener != null) {
            // Duplicates are ignored, so each listener is told of each event once.
            if (!playListenerList.contains(listener)) {
                playListenerList.add(listener);
            }
        }
    }

    /**
     * 移除多媒体播放回调
     *
     * @param listener 多媒体播放回调
     */
    public void removePlayListener(MediaPlayListener listener) {
        if (listener != null) {
            playListenerList.remove(listener);
        }
    }

    /**
     * 多媒体播放回调
     */
    private void onPlayComplete() {
        // Listeners read the type and path before they are cleared to -1 and empty.
        synchronized (playLock) {
            for (MediaPlayListener listener : playListenerList) {
                if (listener != null) listener.onPlayEnd(type, voicePath);
            }
            type = -1;
            voicePath = "";
        }
    }

    private void postMediaStatus() {
        postMediaStatus(0);
    }

    /**
     * Sends the status and then the position to each listener. When mediaPlayer is null or
     * invalid, getCurrentPosition throws inside the per-listener catch, so every listener still
     * gets the status.
     */
    private void postMediaStatus(long delayMillis) {
        for (MediaPlayListener listener : playListenerList) {
            if (listener != null) {
                listener.onStatusChange(status, delayMillis);
                try {
                    listener.onSeekChange(mediaPlayer.getCurrentPosition());
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void onStartPlay() {
        onStartPlay("");
    }

    /**
     * Stores the path first so that listeners get it in onPlayStart, together with the type the
     * caller set.
     */
    private void onStartPlay(String voicePath) {
        this.voicePath = voicePath;
        for (MediaPlayListener listener : playListenerList) {
            if (listener != null) listener.onPlayStart(type, this.voicePath);
        }
    }

    private void startSeekTimer() {
        if (seekHan == null) {
            seekHan = XinHandlerUtils.getInstance().getHan("MEDIA_SEEK");
        }
        // Clearing pending callbacks before posting keeps a single polling chain even if the timer
        // is started twice.
        seekHan.removeCallbacksAndMessages(null);
        // Every 100 ms, while a player exists and the status is STARTED, this pushes the position
        // to listeners and reposts itself. Any other status ends the chain.
        seekHan.postDelayed(() -> {
            if (mediaPlayer != null && status == MediaPlayStatus.STARTED) {
                try {
                    for (MediaPlayListener listener : playListenerList) {
                        if (listener != null) {
                            listener.onSeekChange(mediaPlayer.getCurrentPosition());
                        }
                    }
                } catch (Exception ignored) {
                }
                startSeekTimer();
            }
        }, 100);
    }

    private void stopSeekTimer() {
        if (seekHan != null) seekHan.removeCallbacksAndMessages(null);
    }

    private Context getContext() {
        return BaseApplication.context().getApplicationContext();
    }

    private void onReadyStart(int type) {
        synchronized (playLock) {
            // Starts only if the type that asked for preparation is still the active one. A stop,
            // or a play of another type, issued during preparation keeps the player from starting.
            if (this.type == type) {
                mediaPlayer.start();
                status = MediaPlayStatus.STARTED;
                mediaPlayer.setVolume(1f, 1f);
                postMediaStatus();
                startSeekTimer();
            }
        }
    }

    /**
     * 描述：多媒体播放回调
     */
    public interface MediaPlayListener {
        /**
         * 多媒体状态改变
         *
         * @param status        多媒体状态
         * @param delayMillis   延迟创建
         */
        void onStatusChange(MediaPlayStatus status, long delayMillis);

        /**
         * 多媒体播放开始
         *
         * @param type  多媒体播放类型
         * @param path  多媒体地址，只适用于对讲，其他类型传入空字符串
         */
        void onPlayStart(int type, String path);

        /**
         * 多媒体播放完成
         *
         * @param type  多媒体播放类型
         * @param path  多媒体地址，只适用于对讲，其他类型传入空字符串
         */
        void onPlayEnd(int type, String path);

        /**
         * 多媒体播放进度
         *
         * @param seek  当前进度
         */
        void onSeekChange(int seek);

        /**
         * 多媒体播放适配器
         */
        interface Adapter extends MediaPlayListener {
            @Override
            default void onStatusChange(MediaPlayStatus status, long delayMillis) {

            }

            @Override
            default void onPlayStart(int type, String path) {

            }

            @Override
            default void onPlayEnd(int type, String path) {

            }

            @Override
            default void onSeekChange(int seek) {

            }
        }
    }

    /**
     * 播放语音
     *
     * @param path 语音地址
     */
    public void playSound(String path) {
        try {
            // The type is set before initMedia so that the check in onReadyStart matches 0 when
            // preparation completes.
            type = 0;
            initMedia();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                onReadyStart(0);
            });
            // Listeners hear of the start right away, before preparation finishes; STARTED follows
            // later from onReadyStart.
            onStartPlay(path);
        } catch (Exception ignored) {
            // Any failure here, such as a bad path or an invalid player state, is reported as a
            // completed playback, which clears the type and path.
            onPlayComplete();
        }
    }

    /**
     * 停止播放语音
     *
     * @param path 语音地址
     */
    public void stopSound(String path) {
        // Stops only when a path sound is active and it is the same path, so a stop for an older
        // path does not cut off a newer sound.
        if (type == 0 && ObjectUtils.equals(voicePath, path)) {
            stop();
        }
    }

    /**
     * 电子围栏语音提示
     */
    public void playFence() {
        try {
            type = 2;
            initMedia();
            String uriStr = getToneUriStr(R.raw.fence_receiced);
            mediaPlayer.setDataSource(getContext(), Uri.parse(uriStr));
            // Because the tone loops, the completion listener never fires for it; it plays until
            // stopFence or until another play replaces the player.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                onReadyStart(2);
            });
            onStartPlay();
        } catch (Exception ignored) {
            onPlayComplete();
        }
    }

    /**
     * 停止电子围栏语音提示
     */
    public void stopFence() {
        if (type == 2) stop();
    }


    private String getToneUriStr(int tone) {
        // Builds an android.resource URI from the package name and the raw resource id, the form
        // setDataSource accepts with a Context.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName() + "/" + tone;
    }

    private void stop() {
        // The type is cleared first, so a preparation still pending will not start in
        // onReadyStart.
        type = -1;
        try {
            // Only a player that is playing is torn down. A player that is still preparing or
            // paused stays in place, and the cleared type keeps it from starting.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                status = MediaPlayStatus.STOPPED;
                postMediaStatus();
                // STOPPED is published before the release and END after it; the player is then
                // dropped, so the next play call builds a new one.
                mediaPlayer.release();
                status = MediaPlayStatus.END;
                postMediaStatus();
                mediaPlayer = null;
                stopSeekTimer();
            }
        } catch (Exception ignored) {

        }
    }
}
