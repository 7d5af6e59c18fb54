package com.galdetia.pocstar.base.utils;

import com.blankj.utilcode.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Access to the default EventBus; register / unregister may be called twice.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * postSticky on the UI thread
     */
    public static void postStickyMainThread(Object event) {
        ThreadUtils.runOnUiThread(() -> EventBus.getDefault().postSticky(event));
    }
}
