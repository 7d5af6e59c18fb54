package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Fatal event (7) that logged the account out.
 */
public class KickOutEvent {

    private final SlEvent slEvent;

    public KickOutEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
