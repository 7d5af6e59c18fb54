package com.galdetia.pocstar.db.model;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;

/**
 * A received message (table MSG_ENTITY).
 * msgContent holds the text, or the path / url of the media for the other types.
 */
public class MsgEntity {

    public Long id;
    public MsgModeEnum msgMode;
    public MsgTypeEnum msgType;
    public String sessionName;
    public String fromName;
    public String msgContent;
    // receive time, ms
    public long msgTime;

    public MsgEntity() {
    }

    public MsgEntity(Long id, MsgModeEnum msgMode, MsgTypeEnum msgType, String sessionName,
                     String fromName, String msgContent, long msgTime) {
        this.id = id;
        this.msgMode = msgMode;
        this.msgType = msgType;
        this.sessionName = sessionName;
        this.fromName = fromName;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
    }
}
