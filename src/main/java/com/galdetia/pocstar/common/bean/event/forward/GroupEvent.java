package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Group events (30, 31, 34, 35, 37, 38, 46, 61, 62, 69-72, 91) re-posted by WatchDogService.
 */
public class GroupEvent {

    private final SlEvent slEvent;

    public GroupEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
