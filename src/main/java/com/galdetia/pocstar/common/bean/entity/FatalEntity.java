package com.galdetia.pocstar.common.bean.entity;

/**
 * A fatal / session error of the engine (event 6 or 7).
 * msg starts with the code and one separator character.
 */
public class FatalEntity {

    public int code;
    // 2 = the engine retries
    public int type;
    public String msg;

    public boolean isNetworkNotAvailable() {
        return code == 100 || code == 101;
    }
}
