package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.io.File;

/**
 * Engine configuration pushed over ADB:
 * {@code adb shell am broadcast -a com.galdetia.pocstar.action.CONFIG --es path /sdcard/slclient.json}.
 * slclient.json is copied with its paths filled in, any other file as it is; the config cache is then cleared.
 */
public class PocConfigReceiver extends BroadcastReceiver {

    private static final String ACTION_CONFIG = "com.galdetia.pocstar.action.CONFIG";
    private static final String EXTRA_PATH = "path";

    private static PocConfigReceiver receiver;

    public static synchronized void registerConfig() {
        if (receiver != null) {
            return;
        }
        receiver = new PocConfigReceiver();
        BroadcastHelper.registerReceiver(receiver, new IntentFilter(ACTION_CONFIG));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_CONFIG.equals(intent.getAction())) {
            return;
        }
        String path = intent.getStringExtra(EXTRA_PATH);
        LogManger.print(LogManger.I, "LOG_TAG_CONFIG", "config file received: " + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        boolean ok;
        if ("slclient.json".equals(file.getName())) {
            ok = SLPocWrapper.copySLClient(context, file);
        } else {
            ok = SLPocWrapper.copyToSLFile(context, file);
        }
        RWWrapper.clearCache();
        LogManger.print(LogManger.I, "LOG_TAG_CONFIG", "config file " + file.getName() + " copied=" + ok);
    }
}
