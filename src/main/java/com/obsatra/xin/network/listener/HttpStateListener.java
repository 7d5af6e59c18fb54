/*
 * Callback contract for an HTTP request's lifecycle: a tagged start and completion, an error code,
 * and the parsed result on success, with 200 as the default success code.
 */
package com.obsatra.xin.network.listener;

public interface HttpStateListener<T> {

    /**
     * 开始请求
     */
    void onStart(String tag);

    /**
     * 请求结束
     */
    void onComplete(boolean isSuccess, String tag);

    /**
     * 结束遇到错误情况
     */
    void onError(int code, String tag);

    /**
     * 请求成功情况
     */
    void onSuccess(T t);

    /**
     * Gives empty defaults for all four callbacks, so an implementer overrides only the ones it
     * needs.
     */
    interface Adapter<T> extends HttpStateListener<T> {

        @Override
        default void onStart(String tag) {
        }

        @Override
        default void onComplete(boolean isSuccess, String tag) {
        }

        @Override
        default void onError(int code, String tag) {
        }

        @Override
        default void onSuccess(T t) {
        }
    }

    default int getSuccessCode() {
        return 200;
    }
}
