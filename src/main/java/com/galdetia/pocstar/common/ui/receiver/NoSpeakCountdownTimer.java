package com.galdetia.pocstar.common.ui.receiver;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.SmallVibrateUtils;

/**
 * No-speak (lone worker) watch of a group: after {@code totalMs} without speaking the callback fires
 * (an SOS); during the last {@code alarmMs} the device vibrates at every tick as a warning.
 * With {@code repeat} the watch starts again after firing. Speaking restarts it (the caller makes a new one).
 */
public class NoSpeakCountdownTimer extends CountDownTimer {

    private static final String TAG = "LOG_TAG_SOS";

    private final long gid;
    private final boolean repeat;
    private final long alarmMs;
    private final Utils.Consumer<Long> callback;
    private boolean alarming = false;

    public NoSpeakCountdownTimer(long gid, boolean repeat, long totalMs, long alarmMs, long tickMs, Utils.Consumer<Long> callback) {
        super(totalMs, tickMs);
        this.gid = gid;
        this.repeat = repeat;
        this.alarmMs = alarmMs;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > alarmMs) {
            return;
        }
        if (!alarming) {
            alarming = true;
            LogManger.print(LogManger.I, TAG, "no speak alarm, gid=" + gid + " sos in " + millisUntilFinished + " ms");
        }
        SmallVibrateUtils.shortVibrator();
    }

    @Override
    public void onFinish() {
        alarming = false;
        LogManger.print(LogManger.I, TAG, "no speak time out, gid=" + gid + " repeat=" + repeat);
        if (callback != null) {
            callback.accept(gid);
        }
        if (repeat) {
            start();
        }
    }
}
