package com.galdetia.pocstar.db.enumerate;

/**
 * Where a stored message came from (one value per MediaWrapper receive path).
 */
public enum MsgModeEnum {
    // group multimedia message (ptt.serv.MultimediaMessage)
    GROUP,
    // session message (media_new)
    SESSION,
    // dispatch report (reportType)
    DISPATCH,
    // missed audio (media_recorderType)
    MISCALL
}
