// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpMethod;

import java.util.Map;

import okhttp3.HttpUrl;

/** GET, HEAD and TRACE: the parameters go into the query string. */
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    protected NoBodyRequest(String url, HttpMethod method) {
        super(url, method);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.url(urlBuilder.build()).method(method.name(), null);
    }
}
