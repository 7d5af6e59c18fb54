package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Session notices (5, 6, 7, 22) re-posted by WatchDogService.
 */
public class NotifyEvent {

    private final SlEvent slEvent;

    public NotifyEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
