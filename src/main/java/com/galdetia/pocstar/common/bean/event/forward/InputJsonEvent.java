package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * STDKEY event of input.json (10); subscribers read the public field.
 */
public class InputJsonEvent {

    public final SlEvent event;

    public InputJsonEvent(SlEvent event) {
        this.event = event;
    }
}
