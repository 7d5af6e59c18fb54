/*
 * Gives PTT key codes a display name and checks a code against two rules: whether it is a volume
 * key, and whether it equals the saved custom PTT key. The fixed map sends every volume and media
 * key to the media label. Any other positive code is labeled as a hardware button. Non-positive
 * codes are rejected in every method.
 */
package com.galdetia.pocstar.common.utils;

import android.view.KeyEvent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.HashMap;
import java.util.Map;

public class PttKeycodeUtils {

    /**
     * Double-brace initialization creates an anonymous HashMap subclass. All 13 entries hold the
     * same string resource, so the map acts as a set of media-style key codes.
     */
    private static final Map<Integer, Integer> keycodeMap = new HashMap<Integer, Integer>() {
        {
            put(KeyEvent.KEYCODE_VOLUME_UP, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_VOLUME_DOWN, R.string.ptt_button_media);

            put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_PLAY, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_PAUSE, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_STOP, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_NEXT, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_REWIND, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_CLOSE, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_EJECT, R.string.ptt_button_media);
            put(KeyEvent.KEYCODE_MEDIA_RECORD, R.string.ptt_button_media);
        }
    };

    /**
     * Examples: KEYCODE_MEDIA_PLAY returns the media label, KEYCODE_CAMERA falls through to the
     * hardware label, and 0 returns "".
     */
    public static String getPttKeycodeShowName(int keycode) {
        if (keycode <= 0) return "";
        if (keycodeMap.containsKey(keycode)) {
            return StringUtils.getString(keycodeMap.get(keycode));
        }
        return StringUtils.getString(R.string.ptt_button_hardware);
    }

    public static boolean isVolumeKeycode(int keycode) {
        if (keycode <= 0) return false;
        boolean volumeAdjustDevice = RWWrapper.getVolumeAdjustDevice();
        // Volume up/down count as volume keys only while RWWrapper.getVolumeAdjustDevice() is
        // false. When it is true, this returns false even for those two codes.
        return (keycode == KeyEvent.KEYCODE_VOLUME_UP || keycode == KeyEvent.KEYCODE_VOLUME_DOWN) && !volumeAdjustDevice;
    }

    public static boolean isPttShortcut(int keycode) {
        if (keycode <= 0) return false;
        // SPStaticUtils.getInt returns -1 for a missing key. Since keycode is positive here, an
        // unset custom key never matches.
        int customPttKeyCode = SPStaticUtils.getInt("CUSTOM_PTT_KEYCODE");
        LogManger.info("LOG_TAG_COMM", "KeycodeMonitorService:isPttShortcut==>" + customPttKeyCode + "===" + keycode);
        return customPttKeyCode == keycode;
    }

}
