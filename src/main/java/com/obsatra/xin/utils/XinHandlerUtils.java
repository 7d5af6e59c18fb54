package com.obsatra.xin.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * One background HandlerThread per key, created on first use.
 */
public class XinHandlerUtils {

    private static volatile XinHandlerUtils instance;

    private final Map<String, Handler> handlers = new HashMap<>();

    private XinHandlerUtils() {
    }

    public static XinHandlerUtils getInstance() {
        if (instance == null) {
            synchronized (XinHandlerUtils.class) {
                if (instance == null) {
                    instance = new XinHandlerUtils();
                }
            }
        }
        return instance;
    }

    public Handler getHan(String key) {
        synchronized (handlers) {
            Handler handler = handlers.get(key);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(key);
                thread.start();
                handler = new Handler(thread.getLooper());
                handlers.put(key, handler);
            }
            return handler;
        }
    }

    public void post(String key, Runnable runnable) {
        getHan(key).post(runnable);
    }

    public void postDelay(String key, Runnable runnable, long delayMillis) {
        getHan(key).postDelayed(runnable, delayMillis);
    }

    /**
     * Drops the key's pending work and quits its thread; a later post makes a new one.
     */
    public void removeHan(String key) {
        Handler handler;
        synchronized (handlers) {
            handler = handlers.remove(key);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
        }
    }
}
