/*
 * Reads and writes configuration values through RWWrapper, under the sections "dsp", "xin" and
 * "cloud", and turns them into typed results with fallbacks. setRnNoise writes the whole set of
 * playback and recording DSP flags in one pass. It takes the processing switches from
 * ClientAssetsUtils and picks the source of the noise flag by ignorePlatform. The getters are
 * independent static reads. Most of them catch lookup or parse exceptions and return the same
 * default they pass to RWWrapper.
 */
package com.obsatra.xin.utils;

import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.ClientAssetsUtils;

import java.util.ArrayList;
import java.util.List;

public class XinRwWrapper {

    /**
     * Playback and recording denoise are always written as off with 0 dB, while the processing and
     * AGC flags follow the asset settings for each direction.
     */
    public static void setRnNoise(boolean recordRnNoiseEnable) {
        boolean playProcessing = ClientAssetsUtils.getInstance().useDspPlaySet();
        RWWrapper.setConfigBoolean("dsp", "play_process_enabled", playProcessing, true, false);
        RWWrapper.setConfigBoolean("dsp", "play_agc_enabled", playProcessing, true, false);
        RWWrapper.setConfigBoolean("dsp", "play_denoise_enabled", false, true, false);
        RWWrapper.setConfigNumber("dsp", "play_denoise_dB", 0, true, false);

        boolean recordProcessing = ClientAssetsUtils.getInstance().useDspRecordSet();
        RWWrapper.setConfigBoolean("dsp", "record_process_enabled", recordProcessing, true, false);
        RWWrapper.setConfigBoolean("dsp", "record_agc_ennabled", recordProcessing, true, false);
        RWWrapper.setConfigBoolean("dsp", "record_denoise_enabled", false, true, false);
        RWWrapper.setConfigNumber("dsp", "record_denoise_dB", 0, true, false);

        // The caller's recordRnNoiseEnable is used only when ignorePlatform() is false; otherwise
        // the asset value from getNoiseEnable() is written and the argument has no effect.
        if (!ClientAssetsUtils.getInstance().ignorePlatform()) {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "recordRnNoiseEnable=" + recordRnNoiseEnable);
            RWWrapper.setConfigBoolean("dsp", "record_rnoise_enable", recordRnNoiseEnable, true, false);
        } else {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "ignore noise enable");
            RWWrapper.setConfigBoolean("dsp", "record_rnoise_enable", ClientAssetsUtils.getInstance().getNoiseEnable(), true, false);
        }
    }

    /**
     * True only when the xin project string equals "WuRui" exactly; a null project compares as
     * false through ObjectUtils.equals.
     */
    public static boolean isWuRui() {
        String project = RWWrapper.getConfigString("xin", "project", true, false);
        return ObjectUtils.equals("WuRui", project);
    }

    /**
     * An empty or missing cloud welcome_tts falls back to the app name. The string resource named
     * xin_welcome_name and one space are put before it, so prefix "A" with config "B" gives "A B".
     */
    public static String getWelcomeTip() {
        String config = RWWrapper.getConfigString("cloud", "welcome_tts", true, true);
        if (ObjectUtils.isEmpty(config)) {
            config = StringUtils.getString(R.string.xin_app_name);
        }
        return XinCommonUtils.getStringByName("xin_welcome_name") + " " + config;
    }

    public static String getVersionTip() {
        return RWWrapper.getConfigString("xin", "version_tip", true, true);
    }

    public static long getLoginDelay() {
        return RWWrapper.getConfigNumber("xin", "login_delay", 100, true, true);
    }

    public static boolean getMainTimeCenter() {
        return RWWrapper.getConfigBool("xin", "main_time_center", false, true, true);
    }

    /**
     * Returns 0.9 when the value is missing or not numeric, because Float.parseFloat throws on
     * null and on malformed text.
     */
    public static float getMainTimeTextRatio() {
        try {
            return Float.parseFloat(RWWrapper.getConfigString("xin", "main_time_text", true, false));
        } catch (Exception e) {
            return 0.9f;
        }
    }

    /**
     * Splits the value on commas and keeps, in order, only the pieces that parse as int, so
     * "3,x,7" gives [3, 7]. Pieces with spaces such as " 7" fail parseInt and are dropped. An
     * empty value gives an empty list, never null.
     */
    public static List<Integer> getExtraCustom() {
        List<Integer> result = new ArrayList<>();
        String config = RWWrapper.getConfigString("xin", "extra_custom", true, false);
        if (ObjectUtils.isNotEmpty(config)) {
            String[] split = config.split(",");
            for (String s : split) {
                try {
                    int tmp = Integer.parseInt(s);
                    result.add(tmp);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * The number is turned into text and parsed back as an int, so a stored value outside int
     * range makes parseInt throw and 1 is returned.
     */
    public static int getDisPageType() {
        int defValue = 1;
        try {
            String value = RWWrapper.getConfigNumber("xin", "dis_main_page", 1, true, true) + "";
            defValue = Integer.parseInt(value);
        } catch (Exception ignore) {
        }
        return defValue;
    }

    /**
     * Defaults to true both when the key is unset and when the lookup throws.
     */
    public static boolean getDisModifyPass() {
        boolean defValue = true;
        try {
            defValue = RWWrapper.getConfigBool("xin", "dis_modify_pass", true, true, true);
        } catch (Exception ignore) {
        }
        return defValue;
    }

    /**
     * Defaults to false both when the key is unset and when the lookup throws.
     */
    public static boolean getSosEnable() {
        boolean defValue = false;
        try {
            defValue = RWWrapper.getConfigBool("xin", "sos_enable", false, true, true);
        } catch (Exception ignore) {
        }
        return defValue;
    }

    public static boolean getDisLogoEnable() {
        boolean defValue = true;
        try {
            defValue = RWWrapper.getConfigBool("xin", "dis_login_logo", true, true, true);
        } catch (Exception ignore) {
        }
        return defValue;
    }
}
