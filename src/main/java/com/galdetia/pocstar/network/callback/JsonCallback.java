package com.galdetia.pocstar.network.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Callback that reads the response body as JSON into T (the type argument of the subclass).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(int code, String message) {
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String json = body == null ? null : body.string();
        T data = json == null || json.isEmpty() ? null : GsonUtils.fromJson(json, dataType());
        if (data == null) {
            throw new IllegalStateException("empty body");
        }
        return data;
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        int code = response == null ? -1 : response.code();
        Throwable e = response == null ? null : response.getException();
        onFailure(code, e == null || e.getMessage() == null ? "" : e.getMessage());
    }

    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
