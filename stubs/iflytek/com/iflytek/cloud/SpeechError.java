// Replacement for the iFlytek MSC speech SDK, written for this project because
// no package registry serves it. Speech is handed to Android's TextToSpeech.
package com.iflytek.cloud;

/**
 * A speech failure. Codes here are TextToSpeech's (TextToSpeech.ERROR and ERROR_*).
 */
public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description + " (error code " + errorCode + ")");
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (error code " + errorCode + ")" : description;
    }
}
