// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/** Base callback: onError only logs the failure. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
        Throwable e = response == null ? null : response.getException();
        if (e != null) {
            Log.w("OkGo", "request failed", e);
        }
    }
}
