/*
 * Debug receiver that logs the extras of each intent it receives, registered by initTestReceiver
 * through ReceiverUtils with an IntentFilter that lists no actions; any exception while logging is
 * ignored.
 */
package com.obsatra.xin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.qrcode.ReceiverUtils;

public class TestBroadcastReceiver extends BroadcastReceiver {

    public static void initTestReceiver() {
        IntentFilter filter = new IntentFilter();
        ReceiverUtils.receiver(new TestBroadcastReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogManger.info("TestReceiver Action [" + XinCommonUtils.getIntentExtraInfo(intent) + "]");
        } catch (Exception e) {
        }
    }
}
