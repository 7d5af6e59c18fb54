package com.galdetia.pocstar.db.model;

/**
 * A member of a message session (table SESSION_MEMBER_ENTITY).
 */
public class SessionMemberEntity {

    public Long id;
    public String sessionId;
    public long uid;

    public SessionMemberEntity() {
    }

    public SessionMemberEntity(Long id, String sessionId, long uid) {
        this.id = id;
        this.sessionId = sessionId;
        this.uid = uid;
    }
}
