package com.galdetia.pocstar.common.biz.manager;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;

/**
 * App prompts spoken by the engine's TTS, when TTS is enabled.
 */
public class TtsManager {

    // priority of the app's prompts
    private static final int PRIORITY = 10;

    public static boolean playNormalTts(int resId, boolean chinese) {
        return playNormalTts(StringUtils.getString(resId), chinese);
    }

    public static boolean playNormalTts(String text, boolean chinese) {
        if (StringUtils.isEmpty(text) || !RWWrapper.getEnabledTts()) {
            return false;
        }
        return TtsWrapper.instance().playTts(PRIORITY, text, chinese);
    }

    public static boolean stopTts(boolean chinese) {
        return TtsWrapper.instance().stopTts(chinese);
    }

    /**
     * Speaks the text at once, cutting the prompt being spoken.
     */
    public static boolean playBroadcastTts(String text) {
        if (StringUtils.isEmpty(text) || !RWWrapper.getEnabledTts()) {
            return false;
        }
        stopTts(true);
        return playNormalTts(text, true);
    }

    /**
     * Out of the electronic fence.
     */
    public static boolean playFenceTts() {
        return playNormalTts(R.string.warnning_step_out, true);
    }
}
