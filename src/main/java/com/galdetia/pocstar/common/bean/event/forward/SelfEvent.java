package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Own user events (26-29, 32) re-posted by WatchDogService.
 */
public class SelfEvent {

    private final SlEvent slEvent;

    public SelfEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
