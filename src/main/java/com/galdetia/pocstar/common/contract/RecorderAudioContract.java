package com.galdetia.pocstar.common.contract;

/**
 * Audio recorder screen of the recorder variant.
 */
public interface RecorderAudioContract {

    interface View {
    }
}
