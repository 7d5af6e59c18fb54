package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Company service settings pushed by the operation platform (transmit "terminalType", type 1):
 * call-back reminder, full duplex single call, temporary group expiry.
 */
public class ServiceAvailableWrapper {

    private static final String SP_CALL_INVITE_REMINDER = "service_call_invite_reminder";
    private static final String SP_SINGLE_CALL_FULL_DUPLEX = "service_single_call_full_duplex";

    private static volatile ServiceAvailableWrapper instance;

    private ServiceAvailableWrapper() {
    }

    public static ServiceAvailableWrapper instance() {
        if (instance == null) {
            synchronized (ServiceAvailableWrapper.class) {
                if (instance == null) {
                    instance = new ServiceAvailableWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Call-back reminder mode: an incoming single call shows a reminder instead of the invite page.
     */
    public boolean isCallInviteReminder() {
        return SPStaticUtils.getBoolean(SP_CALL_INVITE_REMINDER, false);
    }

    /**
     * The company allows full duplex single calls.
     */
    public boolean isSingleCallFullDuplexEnable() {
        return SPStaticUtils.getBoolean(SP_SINGLE_CALL_FULL_DUPLEX, false);
    }

    /**
     * Stores the settings of the message and passes them to the engine configuration.
     * Keys missing from the message leave the setting as it was.
     */
    public void receivedTransmitMsg(String content) {
        LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "service settings: " + content);
        Boolean reminder = flag(content, "callInviteReminder");
        if (reminder != null) {
            SPStaticUtils.put(SP_CALL_INVITE_REMINDER, reminder);
            RWWrapper.setCallInviteReminder(reminder);
        }
        Boolean fullDuplex = flag(content, "singleCallFullDuplex");
        if (fullDuplex != null) {
            SPStaticUtils.put(SP_SINGLE_CALL_FULL_DUPLEX, fullDuplex);
        }
        Boolean singleCallMode = flag(content, "singleCallMode");
        if (singleCallMode != null) {
            RWWrapper.setSingleCallMode(singleCallMode);
        }
        String expired = StringUtil.getStringValue(content, "tempGroupExpiredSec");
        if (StringUtil.isNumeric(expired)) {
            RWWrapper.setTempGroupExpiredSec(StringUtil.parse2Long(expired));
        }
    }

    // "1"/"true" -> true, "0"/"false" -> false, anything else (or absent) -> null
    static Boolean flag(String content, String key) {
        String value = StringUtil.getStringValue(content, key);
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return Boolean.TRUE;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return Boolean.FALSE;
        }
        return null;
    }
}
