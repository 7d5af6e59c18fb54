package com.galdetia.pocstar.common.biz.wrapper;

/**
 * AES-256 encryption of recorded voice files. Not used by this app.
 */
public enum AES256Wrapper {
    INSTANCE;

    public boolean isEnable() {
        return false;
    }
}
