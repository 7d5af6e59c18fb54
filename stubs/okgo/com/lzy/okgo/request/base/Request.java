// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** One HTTP request: url, params, tag and converter; R is the concrete type returned by the setters. */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    // Shared by every request, so no init is needed.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static volatile Handler mainHandler;

    protected final String url;
    protected final HttpMethod method;
    protected HttpParams params;
    private Object tag;
    private Converter<T> converter;

    protected Request(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Sets the parameters; null means none. */
    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Sets url, method and body on the builder. */
    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    /** A new, not yet started okhttp call for this request. */
    public Call newCall() {
        okhttp3.Request request = build(new okhttp3.Request.Builder()).tag(tag).build();
        return CLIENT.newCall(request);
    }

    /** Converts with the converter set on this request. */
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (converter == null) {
            throw new IllegalStateException("no converter set");
        }
        return convert(response, converter);
    }

    /** Runs the request in the background; the callback converts the body unless a converter was set. */
    public void execute(final Callback<T> callback) {
        final Converter<T> conv = converter != null ? converter : callback;
        final Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    result = Response.success(convert(raw, conv), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                }
                deliver(callback, result);
            }
        });
    }

    // 404 and 5xx fail without calling the converter; the response is always closed.
    private static <T> T convert(okhttp3.Response response, Converter<T> conv) throws Throwable {
        try {
            int code = response.code();
            if (code == 404 || code >= 500) {
                throw new IOException("HTTP " + code + " " + response.message());
            }
            return conv.convertResponse(response);
        } finally {
            response.close();
        }
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
