package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Video (WebRTC pass-back and calls). This app has no video session, so none is ever in progress.
 */
public class VideoWrapper {

    private static volatile VideoWrapper instance;

    private int webRTCAudioRecordSource = -1;
    private int webRTCAudioTrackStream = -1;

    private VideoWrapper() {
    }

    public static VideoWrapper instance() {
        if (instance == null) {
            synchronized (VideoWrapper.class) {
                if (instance == null) {
                    instance = new VideoWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Video enabled in the engine configuration (video/enabled).
     */
    public boolean isVideoEnable() {
        return RWWrapper.getVideoEnable();
    }

    /**
     * Whether a video session of the given kind (0 audio+video, 1 video, 2 audio, 4 forced pass-back) runs.
     */
    public boolean isVideoStateProgress(int state) {
        return false;
    }

    public void receivedVideoTransmitMsg(String content) {
        LogManger.print(LogManger.D, "LOG_TAG_VIDEO_CHAT", "video message ignored: " + content);
    }

    /**
     * Audio source (MediaRecorder.AudioSource) for the WebRTC audio of later sessions.
     */
    public void setWebRTCAudioRecordSource(int source) {
        webRTCAudioRecordSource = source;
        LogManger.print(LogManger.D, "LOG_TAG_VIDEO_CHAT", "webRTC record source=" + webRTCAudioRecordSource);
    }

    /**
     * Stream type (AudioManager.STREAM_*) for the WebRTC audio of later sessions.
     */
    public void setWebRTCAudioTrackStream(int stream) {
        webRTCAudioTrackStream = stream;
        LogManger.print(LogManger.D, "LOG_TAG_VIDEO_CHAT", "webRTC track stream=" + webRTCAudioTrackStream);
    }
}
