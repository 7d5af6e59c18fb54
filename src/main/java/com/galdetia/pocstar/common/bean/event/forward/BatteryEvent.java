package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Battery event (12) re-posted by WatchDogService.
 */
public class BatteryEvent {

    private final SlEvent slEvent;

    public BatteryEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
