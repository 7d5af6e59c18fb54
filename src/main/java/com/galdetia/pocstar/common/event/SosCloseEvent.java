package com.galdetia.pocstar.common.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * An SOS closed by someone; content = the inner "sosContent" JSON.
 */
public class SosCloseEvent {

    private final String sosContent;

    public SosCloseEvent(String sosContent) {
        this.sosContent = sosContent;
    }

    public String getSosContent() {
        return sosContent;
    }

    public void postThis() {
        EventBusUtil.post(this);
    }
}
