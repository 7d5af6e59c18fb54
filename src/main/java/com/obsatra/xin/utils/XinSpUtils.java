/*
 * Stores user and UI settings in SharedPreferences through SPUtils. They are split between a
 * shared "XIN_STORE" file and a per-account file named after the current account. Most public
 * accessors go through the private put/get. These hash the key with HMAC-SHA224 and pick the store
 * from the isDiff flag; the two-argument forms use the per-account store. Strings and string-set
 * members pass through encrypt before they are stored and through decrypt after they are read. get
 * chooses how to read by the runtime type of the default, so callers pass a default of the stored
 * type and cast the result.
 */
package com.obsatra.xin.utils;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;

import java.util.HashSet;
import java.util.Set;

public class XinSpUtils {
    /**
     * Character source for encrypt and decrypt; changing it makes every string already stored
     * decode to different text.
     */
    private static final String STRING_KEY = "asd3zj2561d56g6ah6d13q29056a1253a2skd65";
    public static final String STORE_COMPANY_ID = "companyId";
    private static final String POWER_MODEL = "xin.model";
    public static final String STORE_LOGIN_ACCOUNT = "login_account";
    public static final String STORE_LOGIN_ID = "loginId";
    public static final String STORE_PASSWORD = "login_password";
    public static final String STORE_SAVE_PASS = "login_save_pass";

    public static final String START_SPEAK_TIP = "start_speak_tip";
    public static final String FLOAT_PTT = "float_ptt";
    public static final String FLOAT_SOS = "float_sos";
    public static final String FLOAT_PTT_X = "float.ptt.x";
    public static final String FLOAT_PTT_Y = "float.ptt.y";
    public static final String FLOAT_SOS_X = "float.sos.x";
    public static final String FLOAT_SOS_Y = "float.sos.y";
    public static final String NET_SPEED = "net_speed";
    public static final String LOC_HEMISPHERE = "loc.hemisphere";
    /**
     * Prefix joined with a fence id, so fence 12 uses "fence.alarm.12" before hashing, which gives
     * each fence its own set.
     */
    public static final String FENCE_ALARM = "fence.alarm.";

    /**
     * Stored per account; getPowerModel returns 1 when nothing is saved.
     */
    public static void setPowerModel(int model) {
        put(POWER_MODEL, model, true);
    }

    public static int getPowerModel() {
        return (int) get(POWER_MODEL, 1, true);
    }

    /**
     * The login details (save flag, account, password, login id, company id) pass isDiff false, so
     * they live in the shared XIN_STORE file and do not depend on the current account.
     */
    public static void setSavePass(boolean isSave) {
        put(STORE_SAVE_PASS, isSave, false);
    }

    public static boolean getIsSavePass() {
        return (boolean) get(STORE_SAVE_PASS, false, false);
    }

    public static void setAccount(String account) {
        put(STORE_LOGIN_ACCOUNT, account, false);
    }

    public static String getAccount() {
        return (String) get(STORE_LOGIN_ACCOUNT, "", false);
    }

    public static String getPassword() {
        return (String) get(STORE_PASSWORD, "", false);
    }

    public static void setPassword(String password) {
        put(STORE_PASSWORD, password, false);
    }

    public static String getLoginId() {
        return (String) get(STORE_LOGIN_ID, "", false);
    }

    public static void setLoginId(String loginId) {
        put(STORE_LOGIN_ID, loginId, false);
    }

    /**
     * The default must stay a long literal. An int -1 would route get to getInt, and the Long cast
     * would then throw ClassCastException.
     */
    public static long getCompanyId() {
        return (Long) get(STORE_COMPANY_ID, -1L, false);
    }

    public static void setCompanyId(long companyId) {
        put(STORE_COMPANY_ID, companyId, false);
    }

    /**
     * Uses the two-argument put, so this flag and the float and net-speed flags below are stored
     * per account.
     */
    public static void setStartSpeakTip(boolean enable) {
        put(START_SPEAK_TIP, enable);
    }

    public static boolean getStartSpeakTip() {
        return (boolean) get(START_SPEAK_TIP, true);
    }

    public static void setFloatPtt(boolean enable) {
        put(FLOAT_PTT, enable);
    }

    public static boolean getFloatPtt() {
        return (boolean) get(FLOAT_PTT, false);
    }

    public static void setFloatSos(boolean enable) {
        put(FLOAT_SOS, enable);
    }

    public static boolean getFloatSos() {
        return (boolean) get(FLOAT_SOS, false);
    }

    public static void setNetSpeed(boolean enable) {
        put(NET_SPEED, enable);
    }

    public static boolean getNetSpeed() {
        return (boolean) get(NET_SPEED, false);
    }

    /**
     * Both coordinates are written per account as separate int entries.
     */
    public static void saveFloatPtt(int x, int y) {
        put(FLOAT_PTT_X, x);
        put(FLOAT_PTT_Y, y);
    }

    /**
     * Caps a saved x at the current app screen width, so a value saved on a wider screen is cut to
     * the edge; negative values pass through unchanged.
     */
    public static int getFloatPttX() {
        return Math.min((int) get(FLOAT_PTT_X, 0), ScreenUtils.getAppScreenWidth());
    }

    /**
     * Caps y at the screen height minus the status bar, e.g. 2000 saved on a 1920 screen with a 60
     * bar returns 1860.
     */
    public static int getFloatPttY() {
        return Math.min((int) get(FLOAT_PTT_Y, 0), ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight());
    }

    public static void saveFloatSos(int x, int y) {
        put(FLOAT_SOS_X, x);
        put(FLOAT_SOS_Y, y);
    }

    public static int getFloatSosX() {
        return Math.min((int) get(FLOAT_SOS_X, 0), ScreenUtils.getAppScreenWidth());
    }

    public static int getFloatSosY() {
        return Math.min((int) get(FLOAT_SOS_Y, 0), ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight());
    }


    public static int getLocHemisphere() {
        return (int) get(LOC_HEMISPHERE, 0, true);
    }

    public static void setLocHemisphere(int value) {
        put(LOC_HEMISPHERE, value, true);
    }

    /**
     * The TtsWrapper flag is set first, and any playing speech is stopped when disabling, before
     * RWWrapper records the setting. getTtsEnable reads back only the TtsWrapper flag.
     */
    public static void setTtsEnable(boolean enable) {
        TtsWrapper.instance().setXinTtsEnable(enable);
        if (!enable) {
            TtsWrapper.instance().stopTts(true);
        }
        RWWrapper.setEnabledTts(enable, true);
    }

    public static boolean getTtsEnable() {
        return TtsWrapper.instance().getXinTtsEnable();
    }

    /**
     * The set is rewritten only when alarmId is absent, so a repeated save makes no write.
     */
    public static void saveFenceAlarm(long fenceId, long alarmId) {
        Set<String> set = getStringSet(FENCE_ALARM + fenceId, true);
        if (set.isEmpty()) {
            set = new HashSet<>();
        }
        if (!set.contains(String.valueOf(alarmId))) {
            set.add(String.valueOf(alarmId));
            putStringSet(FENCE_ALARM + fenceId, set, true);
        }
    }

    /**
     * Writes back only when alarmId was present; removing the last id stores an empty set rather
     * than deleting the key.
     */
    public static void removeFenceAlarm(long fenceId, long alarmId) {
        Set<String> set = getStringSet(FENCE_ALARM + fenceId, true);
        if (set.isEmpty()) {
            set = new HashSet<>();
        }
        if (set.contains(String.valueOf(alarmId))) {
            set.remove(String.valueOf(alarmId));
            putStringSet(FENCE_ALARM + fenceId, set, true);
        }
    }

    /**
     * Ids are compared as decimal strings, matching how saveFenceAlarm stores them.
     */
    public static boolean checkFenceAlarm(long fenceId, long alarmId) {
        Set<String> set = getStringSet(FENCE_ALARM + fenceId, true);
        if (set.isEmpty()) {
            set = new HashSet<>();
        }
        return set.contains(String.valueOf(alarmId));
    }

    private static void put(String key, Object value) {
        put(key, value, true);
    }

    /**
     * Values of any type other than String, Boolean, Long or Integer are not stored, with no
     * error. The trailing true makes SPUtils commit synchronously.
     */
    private static void put(String key, Object value, boolean isDiff) {
        SPUtils spUtil = isDiff ? getPersonalSpUtil() : getSpUtil();
        if (value instanceof String) {
            spUtil.put(getKey(key), encrypt((String) value), true);
        } else if (value instanceof Boolean) {
            spUtil.put(getKey(key), (Boolean) value, true);
        } else if (value instanceof Long) {
            spUtil.put(getKey(key), (Long) value, true);
        } else if (value instanceof Integer) {
            spUtil.put(getKey(key), (Integer) value, true);
        }
    }

    private static void putStringSet(String key, Set<String> value) {
        putStringSet(key, value, false);
    }

    /**
     * Each member is encrypted into a new set, so the caller's set is left as it was.
     */
    private static void putStringSet(String key, Set<String> value, boolean isDiff) {
        SPUtils spUtil = isDiff ? getPersonalSpUtil() : getSpUtil();
        Set<String> set = new HashSet<>();
        for (String s : value) {
            set.add(encrypt(s));
        }
        spUtil.put(getKey(key), set, true);
    }

    private static Object get(String key, Object defaultValue) {
        return get(key, defaultValue, true);
    }

    /**
     * A String default is encrypted before lookup, so a missing key yields the encrypted default,
     * which decrypt restores. An empty result returns "". A default of any other type is returned
     * without reading the store.
     */
    private static Object get(String key, Object defaultValue, boolean isDiff) {
        SPUtils spUtil = isDiff ? getPersonalSpUtil() : getSpUtil();
        if (defaultValue instanceof String) {
            String string = spUtil.getString(getKey(key), encrypt((String) defaultValue));
            if (ObjectUtils.isEmpty(string)) {
                return "";
            } else return decrypt(string);
        } else if (defaultValue instanceof Boolean) {
            return spUtil.getBoolean(getKey(key), (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return spUtil.getLong(getKey(key), (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return spUtil.getInt(getKey(key), (Integer) defaultValue);
        } else return defaultValue;
    }

    private static Set<String> getStringSet(String key) {
        return getStringSet(key, false);
    }

    /**
     * Always returns a new HashSet of decrypted members. Members that decrypt to empty are
     * dropped, and a missing key gives an empty set.
     */
    private static Set<String> getStringSet(String key, boolean isDiff) {
        SPUtils spUtil = isDiff ? getPersonalSpUtil() : getSpUtil();
        Set<String> stringSet = spUtil.getStringSet(getKey(key));
        Set<String> set = new HashSet<>();
        if (stringSet != null && !stringSet.isEmpty()) {
            for (String s1 : stringSet) {
                String decrypt = decrypt(s1);
                if (ObjectUtils.isNotEmpty(decrypt)) {
                    set.add(decrypt);
                }
            }
        }
        return set;
    }

    /**
     * Named by AccountWrapper's current account, so values written under different accounts land
     * in different preference files.
     */
    private static SPUtils getPersonalSpUtil() {
        return SPUtils.getInstance(AccountWrapper.instance().getAccount());
    }

    private static SPUtils getSpUtil() {
        return SPUtils.getInstance("XIN_STORE");
    }

    /**
     * Every stored key is this hex HMAC-SHA224 string, so the plain key names never appear in the
     * preference files; it is public so other code can compute the same key.
     */
    public static String getKey(String key) {
        return EncryptUtils.encryptHmacSHA224ToString(key, "10592");
    }

    /**
     * Shifts each char by a STRING_KEY char picked from its index. char arithmetic wraps within 16
     * bits, so subtracting the same key char at the same index restores the input. Null or empty
     * input gives "".
     */
    private static String encrypt(String value) {
        if (ObjectUtils.isEmpty(value)) {
            return "";
        }
        char[] key = STRING_KEY.toCharArray();
        int keyLen = key.length;
        char[] chars = value.toCharArray();
        int charLen = chars.length;
        for (int i = 0; i < charLen; i++) {
            chars[i] = (char) (chars[i] + key[i / keyLen]);
        }
        return new String(chars);
    }

    /**
     * Inverse of encrypt; it must use the same key index for each position, or stored strings will
     * not round-trip.
     */
    private static String decrypt(String value) {
        if (ObjectUtils.isEmpty(value)) {
            return "";
        }
        char[] key = STRING_KEY.toCharArray();
        int keyLen = key.length;
        char[] chars = value.toCharArray();
        int charLen = chars.length;
        for (int i = 0; i < charLen; i++) {
            chars[i] = (char) (chars[i] - key[i / keyLen]);
        }
        return new String(chars);
    }
}
