package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;

/**
 * Electronic fence alarms pushed by the platform (transmit serviceType "enclosure").
 * An alarm about myself marks me as over the fence (AccountWrapper.isOverStep) until it is relieved.
 */
public class ElectronicFenceWrapper {

    private ElectronicFenceWrapper() {
    }

    public static void receivedTransmitMsg(String content) {
        LogManger.print(4, "LOG_TAG_TRANSMIT_MSG", "electronic fence message: " + content);
        String userId = StringUtil.getStringValue(content, "userId");
        if (StringUtil.isEmpty(userId) || !userId.equals(AccountWrapper.instance().getMyselfUidString(true))) {
            return;
        }
        boolean relieved = StringUtil.isNotEmpty(StringUtil.getStringValue(content, "relieveTime"));
        AccountWrapper.instance().setOverStep(!relieved);
        if (!relieved) {
            TtsManager.playFenceTts();
        }
    }
}
