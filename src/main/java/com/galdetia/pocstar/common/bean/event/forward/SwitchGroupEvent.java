package com.galdetia.pocstar.common.bean.event.forward;

/**
 * Channel knob / group key: switch to the next (true) or previous (false) group.
 */
public class SwitchGroupEvent {

    public final boolean next;

    public SwitchGroupEvent(boolean next) {
        this.next = next;
    }
}
