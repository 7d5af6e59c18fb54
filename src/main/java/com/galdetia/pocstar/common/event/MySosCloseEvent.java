package com.galdetia.pocstar.common.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * My own SOS was closed (event 100); msgId = the event's uuid.
 */
public class MySosCloseEvent {

    private final long msgId;

    public MySosCloseEvent(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void postThis() {
        EventBusUtil.post(this);
    }
}
