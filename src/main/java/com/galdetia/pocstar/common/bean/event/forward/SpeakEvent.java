package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Talk events (35, 47, 54-57, 59, 60) re-posted by WatchDogService.
 */
public class SpeakEvent {

    private final SlEvent slEvent;

    public SpeakEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
