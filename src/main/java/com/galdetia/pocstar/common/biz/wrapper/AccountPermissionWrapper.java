package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Terminal account permissions pushed by the operation platform (transmit "terminalType", type 5).
 * Everything is allowed until the platform says otherwise.
 */
public class AccountPermissionWrapper {

    private static final String SP_GROUP_AUDIO = "permission_group_audio_enable";
    private static final String SP_MEMBER_CREATE_SINGLE = "permission_member_create_single_enable";

    private static volatile AccountPermissionWrapper instance;

    private AccountPermissionWrapper() {
    }

    public static AccountPermissionWrapper instance() {
        if (instance == null) {
            synchronized (AccountPermissionWrapper.class) {
                if (instance == null) {
                    instance = new AccountPermissionWrapper();
                }
            }
        }
        return instance;
    }

    public boolean isGroupAudioEnable() {
        return SPStaticUtils.getBoolean(SP_GROUP_AUDIO, true);
    }

    /**
     * The account may take part in single calls.
     */
    public boolean isMemberCreateSingleEnable() {
        return SPStaticUtils.getBoolean(SP_MEMBER_CREATE_SINGLE, true);
    }

    /**
     * Stores the permissions of the message; keys missing from it leave the permission as it was.
     */
    public void receivedTransmitMsg(String content) {
        LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "account permissions: " + content);
        Boolean groupAudio = ServiceAvailableWrapper.flag(content, "groupAudioEnable");
        if (groupAudio != null) {
            SPStaticUtils.put(SP_GROUP_AUDIO, groupAudio);
            VariableWrapper.setIsGroupAudioEnable(groupAudio);
        }
        Boolean createSingle = ServiceAvailableWrapper.flag(content, "memberCreateSingleEnable");
        if (createSingle != null) {
            SPStaticUtils.put(SP_MEMBER_CREATE_SINGLE, createSingle);
        }
    }
}
