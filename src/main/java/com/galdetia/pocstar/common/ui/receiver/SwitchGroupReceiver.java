package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Channel knob of rugged devices: a turn selects the next or the previous group (SwitchGroupEvent).
 * The knob sends its channel number ("channel") or a direction ("direction": next/prev, up/down, right/left).
 */
public class SwitchGroupReceiver extends BroadcastReceiver {

    private int lastChannel = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        boolean next;
        if (intent.hasExtra("channel")) {
            int channel = intent.getIntExtra("channel", -1);
            next = lastChannel < 0 || channel >= lastChannel;
            lastChannel = channel;
        } else {
            String direction = intent.getStringExtra("direction");
            next = direction == null || !(direction.equalsIgnoreCase("prev")
                    || direction.equalsIgnoreCase("down") || direction.equalsIgnoreCase("left"));
        }
        LogManger.print(LogManger.D, "LOG_TAG_STDKEY", "group knob " + intent.getAction() + " next=" + next);
        EventBusUtil.post(new SwitchGroupEvent(next));
    }
}
