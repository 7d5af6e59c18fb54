package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * Settings of the RW section "cloud" (pushed by the platform, some changed by the user).
 */
public class CloudControlWrapper {

    private static final String SECTION = SpConstants.SLCLIENT_JSON.cloud.section;

    /**
     * Wake the screen when I talk.
     */
    public static boolean getSendLightEnable() {
        return RWWrapper.getConfigBool(SECTION, SpConstants.SLCLIENT_JSON.cloud.sendLightEnable, false, false, true);
    }

    public static void setSendLightEnable(boolean enable) {
        RWWrapper.setConfigBoolean(SECTION, SpConstants.SLCLIENT_JSON.cloud.sendLightEnable, enable, true, false);
    }

    /**
     * Wake the screen when someone else talks.
     */
    public static boolean getReceiverLightEnable() {
        return RWWrapper.getConfigBool(SECTION, SpConstants.SLCLIENT_JSON.cloud.receiverLightEnable, false, false, true);
    }

    public static void setReceiverLightEnable(boolean enable) {
        RWWrapper.setConfigBoolean(SECTION, SpConstants.SLCLIENT_JSON.cloud.receiverLightEnable, enable, true, false);
    }

    public static long getLedThemeLoop(boolean isGlobalProperty) {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.ledThemeLoop, 0, false, isGlobalProperty);
    }

    public static boolean getSosOperateEnable() {
        return RWWrapper.getConfigBool(SECTION, SpConstants.SLCLIENT_JSON.cloud.sosOperateEnable, true, false, true);
    }

    public static boolean getTimeReminderEnable() {
        return RWWrapper.getConfigBool(SECTION, SpConstants.SLCLIENT_JSON.cloud.timeReminderEnable, false, false, true);
    }

    /**
     * Minutes between two time reminders.
     */
    public static long getTimeReminderDuration() {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.timeReminderDuration, 60, false, true);
    }

    /**
     * Announce the volume by TTS when it changes.
     */
    public static boolean getVolumeTtsEnable() {
        return RWWrapper.getConfigBool(SECTION, SpConstants.SLCLIENT_JSON.cloud.volumeTts, false, false, true);
    }

    /**
     * Milliseconds before the chosen group is joined.
     */
    public static long getSwitchGroupDelay() {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.switchGroupDelay, 1000, false, true);
    }

    /**
     * Milliseconds before the group choice is dropped.
     */
    public static long getSwitchGroupReset() {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.switchGroupReset, 5000, false, true);
    }

    /**
     * 1: join the chosen group after the delay, 2: join on click.
     */
    public static long getSwitchGroupStdType() {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.switchGroupStdType, 1, false, true);
    }

    public static long getSwitchGroupTtsType() {
        return RWWrapper.getConfigNumber(SECTION, SpConstants.SLCLIENT_JSON.cloud.switchGroupTtsType, 0, false, true);
    }

    /**
     * Settings.System key that receives the user name (empty: none).
     */
    public static String getSettingUserName() {
        return RWWrapper.getConfigString(SECTION, SpConstants.SLCLIENT_JSON.cloud.settings_user_name, false, true);
    }

    /**
     * Settings.System key that receives the current group name (empty: none).
     */
    public static String getSettingGroupName() {
        return RWWrapper.getConfigString(SECTION, SpConstants.SLCLIENT_JSON.cloud.settings_group_name, false, true);
    }
}
