// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Callback that delivers the response body as a String. */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
