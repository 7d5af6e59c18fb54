package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Asks every page except the main one to close.
 */
public class GoHomeEvent {

    private final boolean value;

    private GoHomeEvent(boolean value) {
        this.value = value;
    }

    public static void postGoHome() {
        EventBusUtil.post(new GoHomeEvent(true));
    }

    public boolean isValue() {
        return value;
    }
}
