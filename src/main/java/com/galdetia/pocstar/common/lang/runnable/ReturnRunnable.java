package com.galdetia.pocstar.common.lang.runnable;

/**
 * A task that returns a value.
 */
public interface ReturnRunnable<T> {

    T run();
}
