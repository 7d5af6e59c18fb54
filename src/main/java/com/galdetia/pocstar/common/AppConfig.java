/*
 * Prepares the app's libraries and shared settings at startup and exposes later setup steps for
 * the map and HTTP layers. initConfig sets up the utility library in every process. Only in the
 * main process does it then set the default preferences file, logging, the router, the launch
 * timestamp and the database SDK, in that order. lazyInitConfig and lazyInitServerConfig are
 * separate entry points for Baidu map and HTTP setup. Both SDK option objects read ConfigWrapper
 * when asked, so the server choice and the log flag come from the current config rather than a
 * copy.
 */
package com.galdetia.pocstar.common;

import android.app.Application;
import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.db.DbSdk;
import com.galdetia.pocstar.db.DbSdkOption;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.HttpSdkOption;
import com.galdetia.pocstar.network.ServerOption;

public class AppConfig {
    public static void initConfig(Application app) {
        // The utility library needs the Application before ProcessUtils or SPStaticUtils are used,
        // so this runs first and in every process.
        initUtilCode(app);
        if (ProcessUtils.isMainProcess()) {
            // The default preferences file must be set before initLauncherTime writes through
            // SPStaticUtils, or the timestamp would go to a different file.
            initDefSP();
            initLog(ConfigWrapper.instance().enableAppLog());
            initARouter(app);
            initLauncherTime();
            initDbSdk();
        }
    }


    public static void lazyInitConfig(Application app) {
        initMap(app);
    }

    public static void lazyInitServerConfig(){
        // The option object answers the SDK's questions through callbacks: the app context, the
        // server from ConfigWrapper's effectServer, and the same log flag that drives app logging.
        HttpSdk.build(new HttpSdkOption() {
            @Override
            public Application app() {
                return BaseApplication.context();
            }

            @Override
            public ServerOption server() {
                return ConfigWrapper.instance().effectServer();
            }

            @Override
            public boolean debug() {
                return ConfigWrapper.instance().enableAppLog();
            }

            @Override
            public void printLog(int i, String s, String s1) {
                // HTTP SDK log lines go through printReport, while the database SDK below uses
                // print.
                LogManger.printReport(i, s, s1);
            }
        });
    }

    private static void initDbSdk() {
        DbSdk.build(new DbSdkOption() {
            @Override
            public Application app() {
                return BaseApplication.context();
            }

            @Override
            public boolean debug() {
                return ConfigWrapper.instance().enableAppLog();
            }

            @Override
            public void printLog(int i, String s, String s1) {
                LogManger.print(i, s, s1);
            }
        });
    }

    /**
     * Set only after a Baidu init finishes without an exception, so a failed attempt leaves it
     * false and a later call tries again.
     */
    private static boolean bdMapLoaded = false;
    public static void initMap(Application app) {
        // With any other map type the call does nothing and the flag stays untouched.
        if (RWWrapper.mapTypeIsBaidu()) {
            if (bdMapLoaded) {
                return;
            }
            try {
                // Privacy consent for both the map and location SDKs is given before initialize is
                // called.
                SDKInitializer.setAgreePrivacy(app, true);
                LocationClient.setAgreePrivacy(true);
                SDKInitializer.initialize(app);
                // Only the exact string "bd09ll" selects BD09LL; any other value, such as "wgs84",
                // gets GCJ02. An exception here is caught below and leaves bdMapLoaded false.
                SDKInitializer.setCoordType(RWWrapper.locateCoor().equals("bd09ll") ? CoordType.BD09LL : CoordType.GCJ02);
                bdMapLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void initLauncherTime() {
        // Stores milliseconds since boot, counting deep sleep, so the value is not affected by
        // wall-clock changes.
        SPStaticUtils.put("launcherTime", SystemClock.elapsedRealtime());
    }

    private static void initLog(boolean enable) {
        LogManger.initLogManager(enable, 2);
        // One flag turns on console output, file output and the switch as a whole; log files go to
        // the log cache directory and are kept for two days.
        LogUtils.getConfig()
                .setLogSwitch(enable)
                .setLog2FileSwitch(enable)
                .setBorderSwitch(false)
                .setConsoleSwitch(enable)
                //栈帧0 rxlog
                //栈帧1 当前log
                //栈帧2 调用log的类
                //栈帧3 log的引用
                //栈帧4 log方法所在的类
                .setStackOffset(4)
                .setDir(CachePathWrapper.getLogCacheDirectory())
                .setGlobalTag("pocstar")
                .setFilePrefix("pocstar")
                .setSaveDays(2)
                .setStackDeep(1);
    }

    private static void initUtilCode(Application app) {
        Utils.init(app);
    }

    private static void initDefSP() {
        // Makes the "com.galdetia.interphone" preferences file the target of every later
        // SPStaticUtils call without an explicit file.
        SPStaticUtils.setDefaultSPUtils(SPUtils.getInstance("com.galdetia.interphone"));
    }

    private static void initARouter(Application app) {
        // Router logging is turned on before init, so init itself is logged.
        ARouter.openLog();
        ARouter.init(app);
    }
}
