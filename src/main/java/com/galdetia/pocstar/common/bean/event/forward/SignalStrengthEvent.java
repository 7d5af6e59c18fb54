package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Signal strength event (11) re-posted by WatchDogService.
 */
public class SignalStrengthEvent {

    private final SlEvent slEvent;

    public SignalStrengthEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
