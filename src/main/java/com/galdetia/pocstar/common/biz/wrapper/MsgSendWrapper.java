package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Sending of media messages. This app sends none.
 */
public class MsgSendWrapper {

    private MsgSendWrapper() {
    }

    public static void msgSend(MsgSendEvent event) {
        LogManger.print(LogManger.D, "LOG_TAG_MEDIA_MSG", "msgSend ignored: " + event);
    }
}
