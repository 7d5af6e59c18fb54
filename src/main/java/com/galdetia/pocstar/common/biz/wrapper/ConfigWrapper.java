/*
 * Reads the app's settings, mostly from the bundled asset slclient.json and also from shared
 * preferences or the connected SLPoc client, and turns the configured launcher module into router
 * path prefixes for each screen. launcherModule() reads ui.launcherModule once and caches it, and
 * every isScreen* predicate compares against that cached value. The *ARouterUrl and *Url methods
 * test those predicates in a fixed order and append a per-screen module suffix. loadDispatchServer
 * and effectServer build a ServerOption from the service list the client reports, and fall back to
 * RWWrapper's local settings. loginARouterUrl clears the cached module so the asset is read again.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton. A few values are read once and kept in fields for the life of the
 * process; of these, only launcherModule is ever cleared, and only by loginARouterUrl.
 */
public class ConfigWrapper {

    /**
     * volatile makes the double-checked locking in instance() hand other threads a fully
     * constructed object.
     */
    private static volatile ConfigWrapper instance;

    private ConfigWrapper() {
    }

    /**
     * The outer check skips the lock once the singleton exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ConfigWrapper instance() {
        if (instance == null) {
            synchronized (ConfigWrapper.class) {
                if (instance == null) {
                    instance = new ConfigWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * An empty string means "not loaded yet". launcherModule() fills it, and loginARouterUrl
     * resets it to force a re-read.
     */
    private String launcherModule = "";
    /**
     * -1 means "not read yet". If the parsed value were itself -1, the asset would be parsed again
     * on every call.
     */
    private float middleScreenFontScale = -1;
    private float smallScreenFontScale = -1;
    /**
     * Holds three states: -1 unknown, 1 enabled, 0 disabled. It is a byte only to hold that flag.
     */
    private byte enableAppLogTag = -1;

    /**
     * Holds the same three states as enableAppLogTag: -1 unknown, 1 folding, 0 not folding.
     */
    private int isFoldingScreen = -1;

    /**
     * The preference "logEnable" wins over the asset. Only when it is absent (-1) is
     * log.app_log_enable read from slclient.json. The result is cached, so a preference written
     * later is not seen. For example, a stored 0 gives tag 0 and false without reading the asset.
     */
    public boolean enableAppLog() {
        if (enableAppLogTag == -1) {
            enableAppLogTag = (byte) SPStaticUtils.getInt("logEnable", -1);
            if (enableAppLogTag == -1) {
                enableAppLogTag = (byte) (StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(),
                        "slclient.json"), "app_log_enable", "log") ? 1 : 0);
            }
        }
        return enableAppLogTag == 1;
    }

    /**
     * Reads map_type, provider and coor from the lbs section on every call, with no caching.
     */
    public MapConfigEntity mapConfig() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String mapType = StringUtil.getStringValue(jsonString, "map_type", "lbs");
        String provider = StringUtil.getStringValue(jsonString, "provider", "lbs");
        String coor = StringUtil.getStringValue(jsonString, "coor", "lbs");

        return new MapConfigEntity(mapType, provider, coor);
    }

    /**
     * Parses platform.list as a JSON array of ServerPlatform. The result is never null: a parse
     * failure or a null parse result both yield a new empty list.
     */
    public static List<ServerPlatform> getPlatformServerList() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String stringValue = StringUtil.getStringValue(jsonString, "list", "platform");

        List<ServerPlatform> list = null;
        Type listType = new TypeToken<List<ServerPlatform>>() {
        }.getType();
        try {
            list = GsonUtils.fromJson(stringValue, listType);
        } catch (Exception e) {
            String msg = e.getMessage();
            // Prefers the cause's message when an exception wraps another. The raw text is logged
            // next to it so the bad entry can be seen.
            if (e.getCause() != null) {
                msg = e.getCause().getMessage();
            }
            LogManger.print(Log.ERROR, "LOG_TAG_CONFIG", "getPlatformListError: " + msg + " \r\n" + stringValue);
        }
        return list == null ? new ArrayList<>() : list;
    }


    /**
     * Reads platform.enable from the asset on every call.
     */
    public static boolean isPlatformEnable() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getBooleanValue(jsonString, "enable", "platform");
    }

    /**
     * Returns platform.defaultType as configured, with no fallback applied here.
     */
    public static String getDefaultPlatformType() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getStringValue(jsonString, "defaultType", "platform");
    }

    /**
     * Passes false as the default, used when nettest.enable is absent.
     */
    public static boolean isNettestEnable() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getBooleanValue(jsonString, "enable", false, "nettest");
    }

    /**
     * Passes 1000 as the default. A value of 0 is also replaced by 1000, so "timeout": 0 gives
     * 1000 and "timeout": 3000 gives 3000.
     */
    public static long getNettestTimeout() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        Long value = StringUtil.getLongValue(1000L, jsonString, "timeout", "nettest");
        if (value == null || value == 0) {
            return 1000;
        }
        return value;
    }

    /**
     * Time of the last query to the client, used to throttle getReportEnable to one remote call
     * per 5000 ms.
     */
    private long lastGetReportEnableTime = 0;
    private boolean reportEnable = false;

    /**
     * With a connected client, queries report.enabled at most once every 5000 ms and returns the
     * cached flag in between. For example, a query at t=0 and a call at t=3000 reuse the cached
     * value, while a call at t=5001 queries again. With no client, or on RemoteException, the
     * asset value is returned instead.
     */
    public boolean getReportEnable() {
        SLPoc client = SLPocWrapper.instance().client();
        if (client != null) {
            try {
                long curTime = System.currentTimeMillis();
                if (curTime - lastGetReportEnableTime > 5 * 1000) {
                    // The timestamp is stored before the remote call. If that call throws, calls
                    // during the next 5000 ms still return the previous reportEnable without
                    // querying.
                    lastGetReportEnableTime = curTime;
                    reportEnable = client.getConfigBool("report", "enabled", false, true);
                }
                return reportEnable;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "enabled", "report");
    }

    /**
     * 从配置文件中获取应用日志上传间隔时间(分钟)
     */
    public long appLogUploadDurationMinute() {
        // Passes 60 as the default, used when log.app_log_upload_duration_minute is absent.
        Long duration = StringUtil.getLongValue(60L, AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "app_log_upload_duration_minute", "log");
        Log.d("LOG_TAG_CONFIG", "appLogUploadDurationMinute=[" + duration + "]");
        return duration;
    }

    /**
     * Joins three profile values with no separator. For example, login_mode "a", sim_slot "1" and
     * serial_slot "2" give "a12".
     */
    public String getLocalLoginMode() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String loginMode = StringUtil.getStringValue(jsonString, "login_mode", "profile");
        String simLot = StringUtil.getStringValue(jsonString, "sim_slot", "profile");
        String serial = StringUtil.getStringValue(jsonString, "serial_slot", "profile");
        Log.d("LOG_TAG_CONFIG", "loginMode=[" + loginMode + "] simslot=[" + simLot + "] serialSlot=[" + serial + "]");
        return loginMode + simLot + serial;
    }

    /**
     * An empty sim_slot gives slot 0. Any other text goes to Integer.parseInt, so a non-numeric
     * value throws NumberFormatException to the caller.
     */
    public int getLocalSlotId() {
        String jsonString = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        String simLot = StringUtil.getStringValue(jsonString, "sim_slot", "profile");
        Log.d("LOG_TAG_CONFIG", "simSlot=[" + simLot + "]");
        if (!StringUtils.isEmpty(simLot)) {
            return Integer.parseInt(simLot);
        } else {
            return 0;
        }
    }

    /**
     * Reads ui.launcherModule once and caches it. An empty value leaves the cache empty, so the
     * asset is read again on the next call.
     */
    public String launcherModule() {
        if (StringUtil.isEmpty(launcherModule)) {
            String projectStr = StringUtil.getStringValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "launcherModule", "ui");//xin, small, large
            switch (projectStr) {
                // Folds "xin_dis_mini" into "xin_dis", so isScreenXinDis and every xin_dis route
                // treat the mini variant the same way.
                case "xin_dis_mini":
                    projectStr = "xin_dis";
                    break;
            }
            launcherModule = projectStr;
            Log.d("LOG_TAG_CONFIG", "launcherModule=[" + launcherModule + "]");
        }
        return launcherModule;
    }

    public String getLoginMode() {
        String loginMode = StringUtil.getStringValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "login_mode", "profile");
        Log.d("LOG_TAG_CONFIG", "slc loginMode=" + loginMode);
        return loginMode;
    }

    public float smallScreenFontScale() {
        if (smallScreenFontScale == -1) {
            // Falls back to 1.8 when the value is missing or cannot be parsed as a float.
            smallScreenFontScale = StringUtil.parse2Float(StringUtil.getStringValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "smallScreenFontScale", "ui"), 1.8f);//小屏字体比例
            Log.d("LOG_TAG_CONFIG", "smallScreenFontScale=" + smallScreenFontScale);
        }
        return smallScreenFontScale;
    }

    public float middleScreenFontScale() {
        if (middleScreenFontScale == -1) {
            // Falls back to 1.8 when the value is missing or cannot be parsed, the same default as
            // the small-screen scale.
            middleScreenFontScale = StringUtil.parse2Float(StringUtil.getStringValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "middleScreenFontScale", "ui"), 1.8f);//中屏字体比例
            Log.d("LOG_TAG_CONFIG", "middleScreenFontScale=" + middleScreenFontScale);
        }
        return middleScreenFontScale;
    }


    public boolean isFoldingScreen() {
        if (isFoldingScreen == -1) {
            // Passes false as the default, used when ui.is_folding_screen is absent. The answer is
            // then cached as 1 or 0.
            isFoldingScreen = StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "is_folding_screen", false, "ui") ? 1 : 0;//是否折叠屏
            Log.d("LOG_TAG_CONFIG", "isFoldingScreen=" + isFoldingScreen);
        }
        return isFoldingScreen == 1;
    }

    /**
     * 是否显示音量调节
     */
    public boolean isMainVolumeControlVisible() {
        // Defaults to true, so the volume control is shown unless ui.main_volume_control_visible
        // is set to false.
        boolean ret = StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "main_volume_control_visible", true, "ui");
        Log.d("LOG_TAG_CONFIG", "section=ui\nkey=main_volume_control_visible\nret=" + ret);
        return ret;
    }

    public boolean isScreenLarge() {
        // Tests whether the module is a substring of "/large", not whether it equals it. So
        // "large" and "/large" both match, and so does an empty module. That is why a missing
        // ui.launcherModule routes as large in the chains below.
        return "/large".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenMiddle() {
        // Uses the same substring test: "middle" matches, and so does an empty module. Large is
        // tested first in every chain, though, so an empty module never reaches this branch there.
        return "/middle".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenSmall() {
        // For "small_hybrid", the answer comes from SwiftPlatformManager's platform checks, not
        // from the module name. Otherwise the module must equal "small" exactly.
        if (isScreenSmallHybrid()) {
            return SwiftPlatformManager.instance().isSmallPOCSTARSChinaPlatform()
                    || SwiftPlatformManager.instance().isSmallPOCSTARSInternationalPlatform()
                    || SwiftPlatformManager.instance().isSmallPOCSTARSTest();
        } else {
            return "small".equals(launcherModule().toLowerCase());
        }
    }

    public boolean isPocstars() {
        // True for any of the three screen sizes. Through the substring tests, an empty module
        // also makes this true.
        return isScreenSmall() || isScreenMiddle() || isScreenLarge();
    }

    public boolean isScreenNone() {
        // Uses the same substring test on "/none".
        return "/none".contains(launcherModule().toLowerCase());
    }

    public boolean isScreenSmallXin() {
        // For "small_hybrid", defers to SwiftPlatformManager's small-Xin platform check. Otherwise
        // the module must be exactly "small_xin".
        if (isScreenSmallHybrid()) {
            return SwiftPlatformManager.instance().isSmallXinPlatform();
        } else {
            return "small_xin".equals(launcherModule().toLowerCase());
        }
    }

    public boolean isScreenSmallHybrid() {
        // Compares case-insensitively. The other predicates lower-case the module first and then
        // compare against a lower-case literal.
        return "small_hybrid".equalsIgnoreCase(launcherModule());
    }

    public boolean isScreenXinDis() {
        // Also true for a configured "xin_dis_mini", because launcherModule() has already turned
        // it into "xin_dis".
        return "xin_dis".equals(launcherModule().toLowerCase());
    }

    /**
     * XIN NONE
     */
    public boolean isScreenXinNone() {
        return "xin_none".equals(launcherModule().toLowerCase());
    }


    /**
     * 获取登录界面
     */
    public String loginARouterUrl() {
        String screenType = "";
        // Clears the cache so the first predicate call below re-reads ui.launcherModule, and this
        // route reflects the current asset.
        launcherModule = "";//重置

        // A recorder build takes the /recorder prefix whatever module is configured.
        if (RWWrapper.getIsRecorderVersion()) {
            screenType = "/recorder";
        } else if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            // Middle screens share the large login module.
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenXinDis()) {
            // Uses the rapid variant when the client JSON value project.xin equals "RAPID_NEW".
            // ObjectUtils.equals also handles a null value, returning false.
            if (ObjectUtils.equals(AssetUtils.getClientJson("project", "xin"), "RAPID_NEW")) {
                screenType = "/xin_dis_rapid";
            } else {
                screenType = "/xin_dis";
            }
        } else if (isScreenXinNone()) {
            screenType = "/xin_none";
        } else {
            // Any unmatched module is logged as a configuration error and given /large.
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
            screenType = "/large";
        }

        // For example, module "small" gives "/small/module/Main", and "xin_dis" with project
        // RAPID_NEW gives "/xin_dis_rapid/module/Main".
        String routerPath = screenType + "/module/Main";
        LogManger.print(Log.INFO, "/screenType= " + screenType + "  /routerPath = " + routerPath);
        return routerPath;
    }

    /**
     * 获取升级界面
     */
    public String upgradeARouterUrl() {
        // Starts with /large so unmatched modules keep it. For example, small_xin, xin_dis and
        // xin_none all yield "/large/module/ACTIVITY_UPGRADE" after the warning.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_UPGRADE";
        LogManger.print(Log.INFO, "/screenType= " + screenType + "  /routerPath = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到巡检界面
     */
    public String receivePatrolNotifyARouterUrl() {
        // Uses the same four-way mapping as the upgrade route, with middle folded into /large, and
        // appends /module/PatrolNotify.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/PatrolNotify";
        LogManger.print(Log.INFO, "收到巡检提醒 = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到火警通知提醒的界面
     */
    public String receiveFireTipNotifyARouterUrl() {
        // Unlike its sibling routes, this maps middle to its own /middle prefix. So "middle" gives
        // "/middle/module/FIRE_NOTIFY_TIP".
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/middle";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/FIRE_NOTIFY_TIP";
        LogManger.print(Log.INFO, "收到火情通知提醒 = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到视频单呼邀请界面
     */
    public String receiveVideoInviteARouterUrl() {
        // Uses the four-way mapping with middle folded into /large. For example, "none" gives
        // "/none/module/VideoReceivedInvite".
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/VideoReceivedInvite";
        LogManger.print(Log.INFO, "收到视频单呼邀请 = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到语音单呼邀请界面
     */
    public String voiceARouterUrl() {
        // Uses the same mapping as the other invite routes and appends
        // /module/VOICEReceivedInvite.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/VOICEReceivedInvite";
        LogManger.print(Log.INFO, "收到语音单呼邀请 = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到语音 回呼提醒界面
     */
    public String voiceInviteRemindARouterUrl() {
        // Uses the same mapping and appends /module/VOICEInviteRemind. Xin modules fall through to
        // /large.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/VOICEInviteRemind";
        LogManger.print(Log.INFO, "收到语音 回呼提醒 = " + routerPath);
        return routerPath;
    }

    /**
     * 获取收到语音 回呼提醒 通话界面
     */
    public String voiceCallARouterUrl() {
        // Uses the same mapping and appends /module/VOICECall. Its log text is the same as the
        // remind route's.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/VOICECall";
        LogManger.print(Log.INFO, "收到语音 回呼提醒 = " + routerPath);
        return routerPath;
    }


    /**
     * 获取收到监控视频推送界面
     */
    public String videoSteamingReceivedARouterUrl() {
        // Uses the same mapping and appends /module/VideoStreamingReceived.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/VideoStreamingReceived";
        LogManger.print(Log.INFO, "收到监控视频推送 = " + routerPath);
        return routerPath;
    }


    /**
     * 获取群组界面
     */
    public String groupARouterUrl() {
        // small_xin is tested before small here, so a hybrid module on a small-Xin platform gets
        // /small_xin even if a small platform check would also pass.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenXinDis()) {
            // xin_dis returns straight away with a full path to the Xin main module, not with a
            // group suffix. So group and member routes for xin_dis open the same screen.
            if (ObjectUtils.equals(AssetUtils.getClientJson("project", "xin"), "RAPID_NEW")) {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN";
            } else {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN";
            }
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_GROUP";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = " + routerPath);
        return routerPath;
    }

    public String memberARouterUrl() {
        // Follows the same order and xin_dis short-cut as groupARouterUrl. For example,
        // "small_xin" gives "/small_xin/module/ACTIVITY_INTENT_MEMBER".
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else if (isScreenXinDis()) {
            if (ObjectUtils.equals(AssetUtils.getClientJson("project", "xin"), "RAPID_NEW")) {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_GROUP = /xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis_rapid/module/ACTIVITY_INTENT_XIN_MAIN";
            } else {
                LogManger.print(Log.INFO, "ACTIVITY_INTENT_MEMBER = /xin_dis/module/ACTIVITY_INTENT_XIN_MAIN");
                return "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN";
            }
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_MEMBER";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_MEMBER = " + routerPath);
        return routerPath;
    }

    /**
     * 获取视频界面
     */
    public String videoARouterUrl() {
        // Uses the four-way mapping. Any Xin module logs a warning and gets
        // "/large/module/ACTIVITY_INTENT_VIDEO".
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_VIDEO";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_VIDEO = " + routerPath);
        return routerPath;
    }

    /**
     * 获取账户界面
     */
    public String accountInfoUrl() {
        // Uses the four-way mapping and appends /module/ACTIVITY_INTENT_ACCOUNT.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_ACCOUNT";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routerPath);
        return routerPath;
    }


    /**
     * 获取主界面
     */
    public String mainActivityUrl() {
        // The Xin variants are checked before small and none, so for a hybrid module a small-Xin
        // platform wins over the small platform checks. This is the only route with a /xin_none
        // prefix besides the login route.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmallXin()) {
            screenType = "/small_xin";
        } else if (isScreenXinDis()) {
            if (ObjectUtils.equals(AssetUtils.getClientJson("project", "xin"), "RAPID_NEW")) {
                screenType = "/xin_dis_rapid";
            } else {
                screenType = "/xin_dis";
            }
        } else if (isScreenXinNone()) {
            screenType = "/xin_none";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_MAIN";
        // For an old PTT360 build, the suffix becomes ACTIVITY_INTENT_OLD_MAIN and the prefix is
        // kept. For example, xin_none gives "/xin_none/module/ACTIVITY_INTENT_OLD_MAIN".
        if (RWWrapper.isPtt360OldVersion()) {
            routerPath = screenType + "/module/ACTIVITY_INTENT_OLD_MAIN";
        }

        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routerPath);
        return routerPath;
    }

    /**
     * 获取会话列表界面
     */
    public String sessionListActivityUrl() {
        // Uses the four-way mapping and appends /module/ACTIVITY_INTENT_SESSION_LIST.
        String screenType = "/large";

        if (isScreenLarge()) {
            screenType = "/large";
        } else if (isScreenMiddle()) {
            screenType = "/large";
        } else if (isScreenSmall()) {
            screenType = "/small";
        } else if (isScreenNone()) {
            screenType = "/none";
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_CONFIG", "屏幕类型配置错误 " + launcherModule());
        }

        String routerPath = screenType + "/module/ACTIVITY_INTENT_SESSION_LIST";
        LogManger.print(Log.INFO, "ACTIVITY_INTENT_ACCOUNT = " + routerPath);
        return routerPath;
    }

    /**
     * Returns null both when no client is connected and when the remote call throws
     * RemoteException. Callers treat both cases as an empty list.
     */
    private List<Types.RemoteService> getRemoteServiceList() {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return null;
        }
        List<Types.RemoteService> ret = null;
        try {
            ret = SLPocWrapper.instance().client().getRemoteServiceList(true);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return ret;
    }

    /**
     * Each reported service whose name matches a known one, case-insensitively, sets one
     * ServerOption field to "ip:port". Fence and unknown names are skipped. When a name repeats,
     * the last entry in the list wins.
     */
    public ServerOption loadDispatchServer() {
        List<Types.RemoteService> remoteServiceList = getRemoteServiceList();

        if (remoteServiceList == null || remoteServiceList.size() == 0) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", "getRemoteServiceList() empty");
            return null;
        }

        ServerOption option = new ServerOption();

        for (Types.RemoteService remoteService : remoteServiceList) {
            LogManger.print("LOG_TAG_CLIENT", "ConfigWrapper.loadDispatchServer\nremoteService=\n" + remoteService);
            // Joins the service's ip and port with a colon. For example, ip "host" and port 9000
            // give "host:9000".
            String address = remoteService.address.ip + ":" + remoteService.address.port;
            if (StringUtils.equalsIgnoreCase("mms", remoteService.name)) {
                option.media = address;
            } else if (StringUtils.equalsIgnoreCase("sos", remoteService.name)) {
                option.sos = address;
            } else if (StringUtils.equalsIgnoreCase("video", remoteService.name)) {
                option.video = address;
            } else if (StringUtils.equalsIgnoreCase("gps", remoteService.name)) {
                option.gps = address;
            } else if (StringUtils.equalsIgnoreCase("sgw", remoteService.name)) {
                option.sgw = address;
            } else if (StringUtils.equalsIgnoreCase("fence", remoteService.name)) {
                //电子围栏，不处理
            } else if (StringUtils.equalsIgnoreCase("session", remoteService.name)) {
                //新消息模块
                option.session = address;
            } else if (StringUtils.equalsIgnoreCase("newpatrol", remoteService.name)) {
                //新巡检
                option.newpatrol = address;
            } else if (StringUtils.equalsIgnoreCase("nettest", remoteService.name)) {
                //探测
                option.nettest = address;
            }
        }

        LogManger.print(Log.INFO, "LOG_TAG_COMM", option.toString());

        // A result with no mms service counts as unusable and gives null, even if other services
        // were found. That makes effectServer fall back to the local settings.
        if (TextUtils.isEmpty(option.media)) {
            return null;
        } else {
            // The upgrade URL does not come from the service list. It is always taken from
            // RWWrapper once the media address is present.
            option.upgrade = RWWrapper.getUpgradeUrl();
        }

        return option;
    }

    public static int getServiceDesk() {
        // Narrows RWWrapper's long value to int, keeping only the low 32 bits of a larger value.
        return (int) RWWrapper.getServiceDesk();
    }

    /**
     * 是否开启了配置切换组
     */
    public static boolean hasConfigSwitchGroup() {
        try {
            // Reads the "custom" array of slclient/input.json as one string and checks it for
            // either group-switch action. Any exception, such as a missing file or bad JSON, gives
            // false. Because this is a substring test, a longer action name that contains one of
            // these names also counts.
            String action = StringUtil.getStringArrayValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient/input.json"), "custom");
            return action.contains("join_next_group") || action.contains("join_prev_group");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean enableBugly() {
        // Passes false as the default, used when cloud.bugly_enable is absent.
        boolean buglyEnable = StringUtil.getBooleanValue(AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json"), "bugly_enable", false, "cloud");
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "enableBugly buglyEnable=" + buglyEnable);
        return buglyEnable;
    }

    public ServerOption effectServer() {
        // Uses the server list from the dispatch service when loadDispatchServer returns one,
        // which requires a media address. Otherwise falls back to RWWrapper's stored service
        // configuration.
        ServerOption val = ConfigWrapper.instance().loadDispatchServer();
        if (val == null) {
            val = RWWrapper.getServiceConfigOption();
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "从本地配置中加载http相关的服务器地址配置并设置到httpSdk server=" + val);
        } else {
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "从调度服务器配置中获取http服务器地址配置并设置到httpSdk server=" + val);
        }

        // Whichever source was used, an empty newpatrol address is filled from RWWrapper, so that
        // entry always has a local fallback.
        if (TextUtils.isEmpty(val.newpatrol)) {
            val.newpatrol = RWWrapper.getNewPatrol();
        }
        return val;
    }
}
