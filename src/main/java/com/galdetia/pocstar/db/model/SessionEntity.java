package com.galdetia.pocstar.db.model;

/**
 * A message session (table SESSION_ENTITY); type as ExtraConstants.MessageType.
 */
public class SessionEntity {

    public Long id;
    public String sessionId;
    public String sessionName;
    public int type;

    public SessionEntity() {
    }

    public SessionEntity(Long id, String sessionId, String sessionName, int type) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.type = type;
    }
}
