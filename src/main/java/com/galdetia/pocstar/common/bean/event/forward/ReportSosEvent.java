package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * SOS events (95, 96) and sound status (19) re-posted by WatchDogService.
 */
public class ReportSosEvent {

    private final SlEvent slEvent;

    public ReportSosEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
