// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpMethod;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** POST, PUT, DELETE, PATCH and OPTIONS: a form of the parameters, unless upJson/upString set a body. */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private RequestBody body;

    protected BodyRequest(String url, HttpMethod method) {
        super(url, method);
    }

    /** Sends the string as the body; the parameters are then ignored. */
    public R upString(String string, MediaType mediaType) {
        body = RequestBody.create(mediaType, string);
        return (R) this;
    }

    public R upJson(String json) {
        return upString(json, JSON);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        RequestBody requestBody = body;
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            requestBody = form.build();
        }
        return builder.url(url).method(method.name(), requestBody);
    }
}
