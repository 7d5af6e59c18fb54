package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Camera / recorder keys of input.json (10).
 */
public class InputJsonCameraEvent {

    private final SlEvent slEvent;

    public InputJsonCameraEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
