package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Voice play start / end (51, 52).
 */
public class VoicePlayEvent {

    private final SlEvent slEvent;

    public VoicePlayEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
