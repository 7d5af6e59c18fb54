/*
 * Singleton that forwards text-to-speech play, stop and volume requests to the SLPoc client from
 * SLPocWrapper, and resolves whether TTS is enabled. playTts records the priority of the last
 * successful playback in lastPriority. stopTts stops that priority and resets it to -1, so a stop
 * only reaches the client after a successful play. The enabled flag comes from the "XIN_STORE"
 * preference or from the global "ENABLE_TTS" preference, chosen by VariableWrapper.setIsXin(), and
 * resetTtsState pushes it to RWWrapper. When no client is available or a caught exception occurs,
 * the client calls return 0 or false.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.ixlanex.slclient.SLPoc;

public class TtsWrapper {
    private static final String XIN_TTS_ENABLE = "xin.enable.tts";
    /**
     * Priority of the playback last started successfully; -1 means nothing is recorded to stop.
     */
    private int lastPriority = -1;

    /**
     * Holder idiom: the instance is built on the first call to instance(), and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static TtsWrapper instance = new TtsWrapper();
    }

    private TtsWrapper() {
    }

    public static TtsWrapper instance() {
        return TtsWrapper.SingletonHolder.instance;
    }

    public void resetTtsState() {
        // On the xin setup the enabled flag comes from the XIN_STORE preference with its asset
        // default; otherwise it comes from ENABLE_TTS, which defaults to true.
        if (VariableWrapper.setIsXin()) {
            boolean xinTtsEnable = getXinTtsEnable();
            RWWrapper.setEnabledTts(xinTtsEnable, true);
        } else {
            boolean ttsEnable = SPStaticUtils.getBoolean("ENABLE_TTS", true);
            RWWrapper.setEnabledTts(ttsEnable, true);
        }
    }

    public int getTtsVolume() {
        int i = 0;
        SLPoc poc = SLPocWrapper.instance().client();
        if (poc != null) {
            try {
                // Reads with flag false, while setTtsVolume writes with flag true; 0 is returned
                // when there is no client or a RemoteException occurs.
                i = poc.getVolume(false);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
        }
        return i;
    }

    public boolean playTts(int priority, String text, boolean chinese) {
        SLPoc poc = SLPocWrapper.instance().client();
        if (poc != null) {
            try {
                boolean result = poc.playTTS(priority, text, chinese);
                LogManger.print("LOG_TAG_TALK", "start play(" + priority + ") tts " + (result ? " 成功" : "失败") + " " + text);
                // Only a successful play replaces lastPriority, so a failed play leaves the
                // earlier priority for stopTts.
                if (result) {
                    lastPriority = priority;
                }
                return result;
            } catch (Exception e) {
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
        }
        return false;
    }

    public boolean stopTts(boolean chinese) {
        SLPoc poc = SLPocWrapper.instance().client();
        if (poc != null) {
            // With no recorded priority, this reports success without contacting the client.
            if (lastPriority == -1) {
                LogManger.print("LOG_TAG_TALK", "stop play tts " + lastPriority);
                return true;
            }
            try {
                boolean result = poc.stopTTS(lastPriority, chinese);
                LogManger.print("LOG_TAG_TALK", "stop play tts " + lastPriority);
                // The priority is kept on failure, so a later stopTts retries with the same value.
                if (result) {
                    lastPriority = -1;
                }
                return result;
            } catch (Exception e) {
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
            return false;
        }
        return false;
    }

    public boolean setTtsVolume(int volume) {
        SLPoc poc = SLPocWrapper.instance().client();
        if (poc != null) {
            try {
                LogManger.debug("LOG_TAG_CLIENT", "setTtsVolume " + volume);
                return poc.setVolume(volume, true);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * The enabled default is tts_default in the "xin" section of slclient.json (false if absent),
     * and a stored XIN_STORE value overrides it. For example, tts_default true and nothing stored
     * gives true, and after setXinTtsEnable(false) it gives false. The asset is re-read on every
     * call.
     */
    public boolean getXinTtsEnable() {
        String assets = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        boolean ttsEnable = StringUtil.getBooleanValue(assets, "tts_default", false, "xin");
        boolean ttsConfigState = SPUtils.getInstance("XIN_STORE").getBoolean(XIN_TTS_ENABLE, ttsEnable);
        return ttsConfigState;
    }

    /**
     * Only persists the value; it reaches RWWrapper when resetTtsState runs.
     */
    public void setXinTtsEnable(boolean enable) {
        SPUtils.getInstance("XIN_STORE").put(XIN_TTS_ENABLE, enable);
    }
}
