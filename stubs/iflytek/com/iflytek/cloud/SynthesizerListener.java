// Replacement for the iFlytek MSC speech SDK, written for this project because
// no package registry serves it. Speech is handed to Android's TextToSpeech.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Progress of one startSpeaking call; called on the main thread. The TextToSpeech
 * backend reports only onSpeakBegin and onCompleted.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** @param error null when the text was spoken to the end */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
