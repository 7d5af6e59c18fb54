package com.galdetia.pocstar.common.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * An SOS received through a transmit message; content = the whole transmit JSON.
 */
public class SosReceivedEvent {

    private final String sosContent;

    public SosReceivedEvent(String sosContent) {
        this.sosContent = sosContent;
    }

    public String getSosContent() {
        return sosContent;
    }

    public void postThis() {
        EventBusUtil.post(this);
    }
}
