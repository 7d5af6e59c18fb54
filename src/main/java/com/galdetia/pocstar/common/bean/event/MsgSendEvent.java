package com.galdetia.pocstar.common.bean.event;

/**
 * Request to send a message (handled by MsgSendWrapper).
 */
public class MsgSendEvent {
}
