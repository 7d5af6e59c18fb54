package com.galdetia.pocstar.db.model;

/**
 * A voice call record (table VOICE_CALL_RECORD_ENTITY).
 * type and state as ExtraConstants.VoiceCallRecordState.
 */
public class VoiceCallRecordEntity {

    public Long id;
    public int type;
    public int state;
    // the other party: user or temporary group name
    public String name;
    // ms
    public long time;

    public VoiceCallRecordEntity() {
    }

    public VoiceCallRecordEntity(Long id, int type, int state, String name, long time) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.name = name;
        this.time = time;
    }
}
