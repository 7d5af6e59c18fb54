package com.galdetia.pocstar.db;

import android.app.Application;

/**
 * What the app gives the db layer.
 */
public interface DbSdkOption {

    Application app();

    boolean debug();

    void printLog(int priority, String tag, String message);
}
