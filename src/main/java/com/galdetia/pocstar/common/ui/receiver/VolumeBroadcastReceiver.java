package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.SysVolumeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

/**
 * System volume changes of the app's play stream: posts SysVolumeEvent with the new volume.
 */
public class VolumeBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    private static VolumeBroadcastReceiver receiver;

    public static synchronized void register() {
        if (receiver != null) {
            return;
        }
        receiver = new VolumeBroadcastReceiver();
        BroadcastHelper.registerReceiver(receiver, new IntentFilter(ACTION_VOLUME_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
            return;
        }
        int stream = intent.getIntExtra(EXTRA_STREAM_TYPE, -1);
        if (stream != AudioChannelManager.getLocalVolumeType()) {
            return;
        }
        int volume = intent.getIntExtra(EXTRA_STREAM_VALUE, -1);
        if (volume < 0) {
            return;
        }
        LogManger.print(LogManger.V, "LOG_TAG_MEDIA", "system volume changed: stream=" + stream + " volume=" + volume);
        EventBusUtil.post(new SysVolumeEvent(volume));
    }
}
