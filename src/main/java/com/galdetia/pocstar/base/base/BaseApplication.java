package com.galdetia.pocstar.base.base;

import android.app.Application;
import android.content.Context;

/**
 * Root of the Application chain: keeps the instance for the static accessors.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        // Stored first: AppConfig.initConfig and the wrappers read context() from onCreate on.
        instance = this;
        super.attachBaseContext(base);
    }

    public static BaseApplication context() {
        return instance;
    }

    public static Context appContext() {
        return instance;
    }
}
