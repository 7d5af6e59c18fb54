package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Call invite / call events (43, 63-67) re-posted by WatchDogService.
 */
public class CallEvent {

    private final SlEvent slEvent;

    public CallEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
