package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

/**
 * Voice call history: a join of a temporary group (a call) is noted.
 */
public class VoiceCallRecordWrapper {

    private static volatile VoiceCallRecordWrapper instance;

    private VoiceCallRecordWrapper() {
    }

    public static VoiceCallRecordWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallRecordWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallRecordWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Group event of the engine; JOIN_GROUP (34) of a temporary group is a call.
     */
    public void handleEvent(SlEvent slEvent) {
        if (slEvent == null || slEvent.id() != 34) {
            return;
        }
        Types.Group group = GroupWrapper.instance().getCurrentGroup(true);
        if (group == null || !GroupWrapper.instance().isTempGroup(group)) {
            return;
        }
        LogManger.print(LogManger.D, "LOG_TAG_VOICE_CALL_RECORD", "call in temporary group gid=" + group.gid
                + " name=" + group.name + " time=" + System.currentTimeMillis());
    }
}
