package com.galdetia.pocstar.common.base;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.utils.CrashHandler;

public class PocBaseApplication extends BaseApplication {
    /** 0 at process start; the launcher sets it once the app has started normally. */
    public static int APP_STATUS = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initConfig(this);
        CrashHandler.getInstance().init();
    }
}
