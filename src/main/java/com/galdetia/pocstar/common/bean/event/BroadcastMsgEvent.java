package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.transmit.MsgBroadCaseResponse;

/**
 * A broadcast message received (event 39).
 */
public class BroadcastMsgEvent {

    public final MsgBroadCaseResponse response;

    public BroadcastMsgEvent(MsgBroadCaseResponse response) {
        this.response = response;
    }
}
