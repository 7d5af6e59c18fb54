package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * Unread message count of a message mode (sticky).
 */
public class MsgUnreadEvent {

    public final MsgModeEnum mode;
    public final int count;
    public final String sessionId;

    public MsgUnreadEvent(MsgModeEnum mode, int count, String sessionId) {
        this.mode = mode;
        this.count = count;
        this.sessionId = sessionId;
    }
}
