package com.galdetia.pocstar.common.bean.event;

/**
 * A call has started; call pages start their timers.
 */
public class CallTimeEvent {
}
