package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Session events (1, 22-25) re-posted by WatchDogService.
 */
public class SessionEvent {

    private final SlEvent slEvent;

    public SessionEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
