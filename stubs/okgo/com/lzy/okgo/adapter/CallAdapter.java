// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/** Turns a prepared request into another form, such as an Rx Observable. */
public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
