package com.galdetia.pocstar.common.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Video pass-back pulled by a dispatcher (forced "whisper" pass-back). This app uploads no video:
 * the service only records the request while it runs.
 */
public class WhisperPassBackVideoService extends Service {

    private static final String TAG = "LOG_TAG_VIDEO_CHAT";
    private static final String EXTRA_RTC_FROM = "rtcFrom";

    public static void startVideoUploadServer(String rtcFrom) {
        Intent intent = new Intent(BaseApplication.context(), WhisperPassBackVideoService.class);
        intent.putExtra(EXTRA_RTC_FROM, rtcFrom);
        try {
            BaseApplication.context().startService(intent);
        } catch (Exception e) {
            LogManger.print(LogManger.W, TAG, "startVideoUploadServer: " + e.getMessage());
        }
    }

    public static void stopVideoUploadServer() {
        BaseApplication.context().stopService(new Intent(BaseApplication.context(), WhisperPassBackVideoService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String rtcFrom = intent == null ? null : intent.getStringExtra(EXTRA_RTC_FROM);
        LogManger.print(LogManger.I, TAG, "video pass-back requested by " + rtcFrom + ": no video upload in this app");
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
