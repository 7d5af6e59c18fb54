package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Enter custom status (85).
 */
public class EnterCustomStatusEvent {

    private final SlEvent slEvent;

    public EnterCustomStatusEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
