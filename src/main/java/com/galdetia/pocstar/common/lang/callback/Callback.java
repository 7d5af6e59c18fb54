package com.galdetia.pocstar.common.lang.callback;

/**
 * A callback without arguments.
 */
public interface Callback {

    void invoke();
}
