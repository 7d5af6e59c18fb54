package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.obsatra.xin.bean.FenceAlarmInfo;
import com.obsatra.xin.manager.FenceAlarmManager;

/**
 * Electronic fence alarms pushed by the platform (transmit serviceType "enclosure").
 * Each new alarm goes to the fence alarm overlay (FenceAlarmManager); one about myself marks me as over the fence
 * (AccountWrapper.isOverStep) until it is relieved.
 */
public class ElectronicFenceWrapper {

    private ElectronicFenceWrapper() {
    }

    public static void receivedTransmitMsg(String content) {
        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "electronic fence message: " + content);
        boolean relieved = StringUtil.isNotEmpty(StringUtil.getStringValue(content, "relieveTime"));
        if (!relieved) {
            FenceAlarmManager.getInstance().onFenceAlarm(GsonUtils.fromJson(content, FenceAlarmInfo.class));
        }
        String userId = StringUtil.getStringValue(content, "userId");
        if (StringUtil.isEmpty(userId) || !userId.equals(AccountWrapper.instance().getMyselfUidString(true))) {
            return;
        }
        AccountWrapper.instance().setOverStep(!relieved);
        if (!relieved) {
            TtsManager.playFenceTts();
        }
    }
}
