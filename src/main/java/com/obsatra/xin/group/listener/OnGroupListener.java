/*
 * Callback for group data or for an error code and message; Adapter's empty defaults let callers
 * override only one.
 */
package com.obsatra.xin.group.listener;

public interface OnGroupListener<T> {
    void onGetData(T data);

    void onError(int code, String msg);

    interface Adapter<T> extends OnGroupListener<T>{
        @Override
        default void onGetData(T data) {

        }

        @Override
        default void onError(int code, String msg) {

        }
    }
}
