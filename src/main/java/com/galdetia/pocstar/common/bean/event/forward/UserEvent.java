package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * User info event (32) re-posted by WatchDogService.
 */
public class UserEvent {

    private final SlEvent slEvent;

    public UserEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
