package com.galdetia.pocstar.db.enumerate;

/**
 * Content type of a stored message.
 */
public enum MsgTypeEnum {
    TEXT,
    IMAGE,
    LOCATION,
    AUDIO,
    VIDEO,
    FILE
}
