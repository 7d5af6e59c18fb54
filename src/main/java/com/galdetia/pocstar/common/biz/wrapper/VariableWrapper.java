package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * Engine variables (cmds 146, 148) that the engine's own key handling and TTS read.
 */
public class VariableWrapper {

    public static String getVariable(String name, boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return "";
        }
        try {
            String value = c.getVariable(name, background);
            return value == null ? "" : value;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_COMM, e.getMessage());
        }
        return "";
    }

    private static boolean setVariable(String name, String value, boolean persist) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            boolean ret = c.setVariable(name, value, persist, true);
            LogManger.print(Log.DEBUG, LogManger.LOG_TAG_COMM, "setVariable " + name + "=" + value + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_COMM, e.getMessage());
        }
        return false;
    }

    /**
     * Text spoken for a battery level.
     */
    public static String getBatteryInfo(int level) {
        if (level < 0) {
            return "";
        }
        return level + "%";
    }

    public static void setTtsBattery(int level) {
        setVariable(SpConstants.Variable.ttsBattery, getBatteryInfo(level), false);
    }

    public static boolean setAppVersion() {
        return setVariable(SpConstants.Variable.appVersion, AppUtils.getAppVersionName(), false);
    }

    public static void setIsGroupAudioEnable(boolean enable) {
        setVariable(SpConstants.Variable.isGroupAudioEnable, enable ? "1" : "0", false);
    }

    /**
     * Name of the group chosen by the group knob / keys (read by the firmware), empty when none.
     */
    public static void setCustomFocusGroupName(long ttsType, String name) {
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_GROUP, "focus group " + name + " ttsType=" + ttsType);
        setVariable(SpConstants.Variable.cusFocusGroupName, name == null ? "" : name, false);
    }

    /**
     * Tells the engine whether this is a Xin project; returns it.
     */
    public static boolean setIsXin() {
        ConfigWrapper config = ConfigWrapper.instance();
        boolean xin = config.isScreenSmallXin() || config.isScreenXinDis() || config.isScreenXinNone();
        setVariable(SpConstants.Variable.isXin, xin ? "1" : "0", false);
        return xin;
    }
}
