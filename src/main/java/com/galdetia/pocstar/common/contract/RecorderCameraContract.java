package com.galdetia.pocstar.common.contract;

/**
 * Camera recorder screen of the recorder variant.
 */
public interface RecorderCameraContract {

    interface View {
    }
}
