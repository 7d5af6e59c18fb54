/*
 * Speaks a status summary when the "android.xin.TTS.info" broadcast arrives. The boolean extras
 * User, Group and Power each add one part, in that order, to a single text; if any text results,
 * current speech is stopped and the text is played. initTtsReceiver registers the receiver through
 * ReceiverUtils, and the receiver only runs once it has been registered.
 */
package com.obsatra.xin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.utils.qrcode.ReceiverUtils;

public class DefaultTtsReceiver extends BroadcastReceiver {

    private static final String ACTION_TTS_INFO = "android.xin.TTS.info";

    public static void initTtsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TTS_INFO);
        ReceiverUtils.receiver(new DefaultTtsReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null != intent) {
            String action = intent.getAction();
            // The intent and its extras are logged before the action is checked, so every
            // delivered broadcast appears in the log.
            LogManger.info("DefaultTtsReceiver Action[" + action + "] Extra" + XinCommonUtils.getIntentExtraInfo(intent));

            // Any exception from building or playing the text is caught and dropped, so onReceive
            // does not throw.
            try {
                if (ObjectUtils.equals(action, ACTION_TTS_INFO)) {
                    boolean checkUser = intent.getBooleanExtra("User", false);
                    String tmpContent;
                    String finalContent = "";
                    // The user and group parts each end with a comma, so User and Group both true
                    // give the user label, own name, comma, group label, current group name,
                    // comma.
                    if (checkUser) {
                        tmpContent = XinCommonUtils.getStringByName("status_user_current")
                                + AccountWrapper.instance().getMyselfName() + ",";
                        finalContent = tmpContent;
                    }

                    boolean checkGroup = intent.getBooleanExtra("Group", false);
                    if (checkGroup) {
                        tmpContent = XinCommonUtils.getStringByName("status_group_current")
                                + GroupWrapper.instance().getCurrentGroupName(true) + ",";
                        finalContent += tmpContent;
                    }

                    boolean checkPower = intent.getBooleanExtra("Power", false);
                    if (checkPower) {
                        int level = -1;
                        // Asks with a null receiver and the ACTION_BATTERY_CHANGED filter for the
                        // battery broadcast; the level stays -1 when no intent or no EXTRA_LEVEL
                        // comes back.
                        Intent batteryStatus = ReceiverUtils.receiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (null != batteryStatus) {
                            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                        }
                        tmpContent = "";
                        if (level != -1) {
                            tmpContent = VariableWrapper.getBatteryInfo(level);
                        }
                        // If no level was read or getBatteryInfo gave empty text, the
                        // "tts_battery" variable is spoken instead.
                        if (ObjectUtils.isEmpty(tmpContent)) {
                            tmpContent = VariableWrapper.getVariable("tts_battery", true);
                        }
                        finalContent += tmpContent;
                    }

                    // Nothing is spoken when all three flags are false; otherwise running speech
                    // is stopped before the summary plays.
                    if (ObjectUtils.isNotEmpty(finalContent)) {
                        TtsWrapper.instance().stopTts(true);
                        TtsWrapper.instance().playTts(10, finalContent, true);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }
}
