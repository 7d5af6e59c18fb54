/*
 * Lazily created singleton that reads slclient.json once, in its constructor, and answers typed
 * configuration queries from it. Most queries use the "xin" section, and a few use "profile" or
 * "dsp". Each getter swallows lookup and parse errors and returns a fixed default: -1 for slots,
 * 100 for tone delay, 10 for tone amplitude and 15000 for lock delay. customLightIntent builds an
 * Intent from xin.light_info and dispatches it.
 */
package com.galdetia.pocstar.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientAssetsUtils {
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile ClientAssetsUtils instance;
    /**
     * Raw JSON text, loaded once; every getter parses from this copy.
     */
    private final String clientJson;

    public static ClientAssetsUtils getInstance() {
        if (instance == null) {
            synchronized (ClientAssetsUtils.class) {
                if (instance == null) {
                    instance = new ClientAssetsUtils();
                }
            }
        }
        return instance;
    }

    private ClientAssetsUtils() {
        clientJson = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
    }

    /**
     * Returns -1 when the key is missing or its value is not an integer.
     */
    public int getSerialSlot() {
        try {
            return Integer.parseInt(StringUtil.getStringValue(clientJson, "serial_slot", "profile"));
        } catch (Exception e) {
        }
        return -1;
    }

    public int getSimSlot() {
        try {
            return Integer.parseInt(StringUtil.getStringValue(clientJson, "sim_slot", "profile"));
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Unlike the other xin flags, check_ten defaults to true.
     */
    public boolean checkImeiTen() {
        try {
            return StringUtil.getBooleanValue(clientJson, "check_ten", true, "xin");
        } catch (Exception e) {
        }
        return true;
    }

    public boolean isDualCard() {
        try {
            return StringUtil.getBooleanValue(clientJson, "dual_card", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    public boolean useDspPlaySet() {
        try {
            return StringUtil.getBooleanValue(clientJson, "dsp_play", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    public boolean useDspRecordSet() {
        try {
            return StringUtil.getBooleanValue(clientJson, "dsp_record", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    public boolean ignorePlatform() {
        try {
            return StringUtil.getBooleanValue(clientJson, "ignore_platform", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    public boolean getNoiseEnable() {
        try {
            return StringUtil.getBooleanValue(clientJson, "record_rnoise_enable", false, "dsp");
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 100 is the default both when the key is absent and when an exception is caught.
     */
    public long getToneDelay() {
        try {
            return StringUtil.getLongValue(100L, clientJson, "tone_delay", "xin");
        } catch (Exception e) {
        }
        return 100;
    }

    public int getToneAmp() {
        try {
            // The long is converted to int through a string, so a value outside the int range,
            // such as 5000000000, throws NumberFormatException and yields 10.
            return Integer.parseInt("" + StringUtil.getLongValue(10L, clientJson, "tone_amp", "xin"));
        } catch (Exception e) {

        }
        return 10;
    }

    public boolean useJavaTone() {
        // The default depends on the screen type: true on a small xin screen unless java_tone in
        // the JSON says otherwise.
        boolean useJavaTone = ConfigWrapper.instance().isScreenSmallXin();
        try {
            return StringUtil.getBooleanValue(clientJson, "java_tone", useJavaTone, "xin");
        } catch (Exception e) {
        }
        return useJavaTone;
    }

    public boolean isWavTone() {
        try {
            return StringUtil.getBooleanValue(clientJson, "wav_tone", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    public int getLoginQrMargin() {
        try {
            return Integer.parseInt("" + StringUtil.getLongValue(0L, clientJson, "qr_margin", "xin"));
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Requires xin.light_info with enable true. Any missing required field or other JSON error is
     * swallowed and nothing is dispatched. flags, action, extras and component are each optional.
     */
    public void customLightIntent() {
        try {
            String xin = StringUtil.getStringValue(clientJson, "xin");
            JSONObject xinObj = new JSONObject(xin);
            JSONObject light_info = xinObj.getJSONObject("light_info");
            if (light_info.getBoolean("enable")) {
                Intent intent = new Intent();
                if (light_info.has("flags")) {
                    intent.addFlags(light_info.getInt("flags"));
                }
                if (light_info.has("action")) {
                    intent.setAction(light_info.getString("action"));
                }
                if (light_info.has("extra")) {
                    JSONArray extra = light_info.getJSONArray("extra");
                    // Each extra needs a name and a type. Types 1, 2 and 3 read "value" as int,
                    // boolean or String, and any other type besides 5 is skipped.
                    for (int i = 0; i < extra.length(); i++) {
                        JSONObject param = extra.getJSONObject(i);
                        if (param != null) {
                            String name = param.getString("name");
                            int type = param.getInt("type");
                            //type: 1 int, 2 boolean, 3 String, 5 own package name
                            if (type == 1) {
                                intent.putExtra(name, param.getInt("value"));
                            } else if (type == 2) {
                                intent.putExtra(name, param.getBoolean("value"));
                            } else if (type == 3) {
                                intent.putExtra(name, param.getString("value"));
                            } else if (type == 5) {
                                // Type 5 ignores "value" and stores this app's package name.
                                intent.putExtra(name, AppUtils.getPackageName(BaseApplication.context()));
                            }
                        }
                    }
                }
                if (light_info.has("component")) {
                    //component
                    JSONObject component = light_info.getJSONObject("component");
                    // The component is set only when its enable field exists and is true; pkg and
                    // cls are then required.
                    if (component.has("enable") && component.getBoolean("enable")) {
                        intent.setComponent(new ComponentName(component.getString("pkg"), component.getString("cls")));
                    }
                }
                // type selects dispatch: 1 starts an activity, 2 sends a broadcast, 3 starts a
                // service. If type is absent or has another value, the Intent is built but never
                // sent.
                if (light_info.has("type")) {
                    int type = light_info.getInt("type");
                    if (type == 1) {
                        BaseApplication.context().startActivity(intent);
                        LogManger.print(Log.DEBUG, "LOG_XIN_COM", "start light up by startActivity " + CommUtils.getIntentExtraInfo(intent));
                    } else if (type == 2) {
                        BaseApplication.context().sendBroadcast(intent);
                        LogManger.print(Log.DEBUG, "LOG_XIN_COM", "start light up by sendBroadcast" + CommUtils.getIntentExtraInfo(intent));
                    } else if (type == 3) {
                        BaseApplication.context().startService(intent);
                        LogManger.print(Log.DEBUG, "LOG_XIN_COM", "start light up by startService" + CommUtils.getIntentExtraInfo(intent));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads delay from xin.light_info; returns 15000 if the section or the field is missing.
     */
    public long getLockDelay() {
        try {
            String xin = StringUtil.getStringValue(clientJson, "xin");
            JSONObject xinObj = new JSONObject(xin);
            JSONObject light_info = xinObj.getJSONObject("light_info");
            return light_info.getLong("delay");
        } catch (Exception e) {
        }
        return 15000;
    }

    public boolean isLightNotify() {
        try {
            return StringUtil.getBooleanValue(clientJson, "light_notify", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only when the xin project string starts with "MINI"; false on any failure.
     */
    public boolean isXinMiNi() {
        try {
            String project = StringUtil.getStringValue(clientJson, "project", "xin");
            return project.startsWith("MINI");
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns an empty JSONObject rather than null on failure, so callers can query the result
     * without a null check.
     */
    public JSONObject getJsonObject(String key) {
        try {
            String string = StringUtil.getStringValue(clientJson, key);
            JSONObject jsonObject = new JSONObject(string);
            return jsonObject;
        } catch (Exception e) {
        }
        return new JSONObject();
    }

    public boolean isMiddleScreen() {
        try {
            return StringUtil.getBooleanValue(clientJson, "middle", false, "xin");
        } catch (Exception e) {
        }
        return false;
    }
}
