package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Member events (36, 58-60, 73-76, 92) re-posted by WatchDogService.
 */
public class MemberEvent {

    private final SlEvent slEvent;

    public MemberEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
