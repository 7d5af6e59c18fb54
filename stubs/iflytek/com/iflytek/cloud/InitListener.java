// Replacement for the iFlytek MSC speech SDK, written for this project because
// no package registry serves it. Speech is handed to Android's TextToSpeech.
package com.iflytek.cloud;

/**
 * Called once the synthesizer is ready: code 0 on success, otherwise an error code.
 */
public interface InitListener {
    void onInit(int code);
}
