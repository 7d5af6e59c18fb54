// Replacement of the OkRx2 library, written for this project because no registry serves it.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import okhttp3.Call;

/**
 * Cold Observable of the converted body: each subscription runs the call synchronously,
 * emits the body and completes. Disposing cancels the call.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Request<T, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            T body;
            try {
                body = request.convertResponse(call.execute());
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                emitter.tryOnError(t);
                return;
            }
            if (body == null) {
                emitter.tryOnError(new NullPointerException("The converter returned null"));
            } else if (!emitter.isDisposed()) {
                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }
}
