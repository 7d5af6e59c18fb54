// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.convert;

/** Turns an okhttp response into the result type; runs on the I/O thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
