package com.galdetia.pocstar.network;

import android.app.Application;

/**
 * What HttpSdk asks of the app.
 */
public interface HttpSdkOption {
    Application app();

    /** The current service addresses; read again on each request. */
    ServerOption server();

    boolean debug();

    void printLog(int priority, String tag, String message);
}
