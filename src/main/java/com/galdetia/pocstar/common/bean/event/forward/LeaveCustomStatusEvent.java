package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Leave custom status (86).
 */
public class LeaveCustomStatusEvent {

    private final SlEvent slEvent;

    public LeaveCustomStatusEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
