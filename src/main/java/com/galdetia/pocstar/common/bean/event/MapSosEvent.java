package com.galdetia.pocstar.common.bean.event;

/**
 * SOS notices for the map pages: an SOS received, or an SOS closed.
 */
public class MapSosEvent {

    public static final int RECEIVED = 0;
    public static final int CLOSED = 1;

    public final int type;
    public final long id;
    public final String senderName;

    private MapSosEvent(int type, long id, String senderName) {
        this.type = type;
        this.id = id;
        this.senderName = senderName;
    }

    public static MapSosEvent receivedSosUuid(long uuid) {
        return new MapSosEvent(RECEIVED, uuid, null);
    }

    public static MapSosEvent closedSos(long msgId, String senderName) {
        return new MapSosEvent(CLOSED, msgId, senderName);
    }
}
