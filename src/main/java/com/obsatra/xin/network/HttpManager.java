/*
 * Sends HTTP requests through OkGo from one shared instance and reports results to a
 * HttpStateListener. Each public request method fixes the HTTP method and body style and forwards
 * to the private request, which builds the OkGo request, tags it with the shared tag, installs a
 * XinJsonConvert for the given LzyResponse type, and turns it into an Observable that runs on the
 * io scheduler and is observed on the Android main thread. The map step rejects a response whose
 * code differs from the listener's success code by throwing an exception whose message is that
 * response as JSON, which SimpleObserver then decodes back into a code and text. The static type
 * helpers supply ready-made response types for common payloads.
 */
package com.obsatra.xin.network;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.network.adapter.SimpleObserver;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.network.util.XinJsonConvert;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Iterator;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * <p>描述：网络请求发送管理器，这里就选择OkGo的网络请求框架方式</p>
 */
public class HttpManager
{
    /**
     * One object shared by every request this manager sends; since there is only one instance, all
     * requests carry the same tag.
     */
    private final Object tag = new Object();

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile HttpManager instance;

    public static HttpManager getInstance()
    {
        if (instance == null)
        {
            synchronized (HttpManager.class)
            {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private HttpManager()
    {}

    /**
     * <p>描述：执行网络的POST请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param params   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestPost(String url, Type type, HttpParams params, V view,
            HttpStateListener<T> callback)
    {
        // Neither the form nor the JSON flag is set, so params are attached through api.params
        // rather than sent as a body string.
        request(HttpMethod.POST, url, type, params, false, false, null, view, callback);
    }

    public static Type getVoidType()
    {
        // The empty anonymous subclass keeps the full generic type LzyResponse<Void> at run time,
        // which XinJsonConvert needs to parse the body; the String, Object and Integer helpers
        // work the same way.
        return new TypeToken<LzyResponse<Void>>()
        {
        }.getType();
    }

    public static Type getStringType()
    {
        return new TypeToken<LzyResponse<String>>()
        {
        }.getType();
    }

    public static Type getObjectType()
    {
        return new TypeToken<LzyResponse<Object>>()
        {
        }.getType();
    }

    public static Type getIntegerType()
    {
        return new TypeToken<LzyResponse<Integer>>()
        {
        }.getType();
    }

    /**
     * <p>描述：执行网络的POST请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param object   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestPostJson(String url, Type type, JSONObject object, V view,
            HttpStateListener<T> callback)
    {
        // object must not be null, since toString is called on it here; its text becomes the JSON
        // body, and params stays null because request skips api.params when isJson is set.
        request(HttpMethod.POST, url, type, null, false, true, object.toString(), view, callback);
    }

    /**
     * <p>描述：执行网络的GET请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestGet(String url, Type type, V view, HttpStateListener<T> callback)
    {
        request(HttpMethod.GET, url, type, null, false, false, null, view, callback);
    }

    /**
     * <p>描述：执行网络的GET请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param params   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestGet(String url, Type type, HttpParams params, V view,
            HttpStateListener<T> callback)
    {
        request(HttpMethod.GET, url, type, params, false, false, null, view, callback);
    }

    /**
     * <p>描述：执行网络的GET请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param object   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestGet(String url, Type type, JSONObject object, V view,
            HttpStateListener<T> callback)
    {
        // Copies each top-level key as a string parameter, so {"page":1,"size":20} becomes page=1
        // and size=20; a nested object or array is sent as its JSON text.
        HttpParams params = new HttpParams();
        Iterator<String> keys = object.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            params.put(key, object.optString(key));
        }
        request(HttpMethod.GET, url, type, params, false, false, null, view, callback);
    }

    /**
     * <p>描述：执行网络的DELETE请求</p>
     *
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param params   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    public <T, V extends XinIView> void requestDelete(String url, Type type, HttpParams params, V view,
            HttpStateListener<T> callback)
    {
        request(HttpMethod.DELETE, url, type, params, false, false, null, view, callback);
    }

    /**
     * <p>描述：网络请求的发送函数</p>
     *
     * @param method   网络请求的Method
     * @param url      网络请求的API参数
     * @param type     通用的数据内部数据类型
     * @param params   详细参数
     * @param view     用于管理请求订阅的视图
     * @param callback 请求结果回调监听
     * @param <T>      数据内部数据类型
     */
    private <T, V extends XinIView> void request(HttpMethod method, String url, Type type, HttpParams params,
            boolean isForm, boolean isJson, String json, V view, HttpStateListener<T> callback)
    {
        //不同的Method处理方式不一样
        Request<LzyResponse<T>, ? extends Request> api;
        // Only POST can get a body string here; every other method just builds the plain request
        // for the url, and any method not listed falls back to GET.
        if (method == HttpMethod.GET)
        {
            api = OkGo.get(url);
        }
        else if (method == HttpMethod.POST)
        {
            PostRequest<LzyResponse<T>> postRequest = OkGo.post(url);
            api = postRequest;
            if (isForm)
            {
                // The json string is sent as-is with a form-encoded content type, so it must
                // already be in key=value form.
                postRequest.upString(json, MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"));
            }
            else if (isJson)
            {
                postRequest.upJson(json);
            }
        }
        else if (method == HttpMethod.PUT)
        {
            api = OkGo.put(url);
        }
        else if (method == HttpMethod.DELETE)
        {
            api = OkGo.delete(url);
        }
        else if (method == HttpMethod.HEAD)
        {
            api = OkGo.head(url);
        }
        else if (method == HttpMethod.PATCH)
        {
            api = OkGo.patch(url);
        }
        else if (method == HttpMethod.OPTIONS)
        {
            api = OkGo.options(url);
        }
        else if (method == HttpMethod.TRACE)
        {
            api = OkGo.trace(url);
        }
        else
        {
            api = OkGo.get(url);
        }
        // When a body string was uploaded the params are left off; otherwise params, which may be
        // null, are attached.
        if (!isForm && !isJson)
        {
            api.params(params);
        }

        //设置TAG，用于取消该请求
        api.tag(tag);
        //为请求的数据设置规范
        if (type != null)
        {
            // With a type the converter parses the body into that LzyResponse type; without one,
            // XinJsonConvert's no-argument constructor decides how to parse.
            api.converter(new XinJsonConvert<>(type));
        }
        else
        {
            api.converter(new XinJsonConvert<>());
        }

        // ObservableBody emits the converted LzyResponse itself; the request runs on the io
        // scheduler while the map step and every observer callback run on the Android main thread.
        Observable<LzyResponse<T>> observable = api.adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (callback != null)
        {
            // onStart fires when subscribe is called below, before the network call is made on the
            // io scheduler.
            observable = observable.doOnSubscribe(disposable -> callback.onStart(url));
        }
        // Without a callback there is no success code to compare with, so every response passes
        // through. For a failing response the code is appended to its message, e.g. msg "token
        // expired" with code 401 becomes "token expired [401]", or "error code [401]" when the
        // message is empty, and the whole response is thrown as JSON for SimpleObserver.onError to
        // parse. SimpleObserver is abstract, hence the empty anonymous subclass.
        observable.map(origin -> {
                    /* API参数请求错误 */
                    if (callback != null && origin.getCode() != callback.getSuccessCode())
                    {
                        if (ObjectUtils.isEmpty(origin.getMsg()))
                        {
                            origin.setMsg("error code [" + origin.getCode() + "]");
                        }
                        else
                        {
                            origin.setMsg(origin.getMsg() + " [" + origin.getCode() + "]");
                        }
                        throw new IllegalStateException(GsonUtils.toJson(origin));
                    }

                    // RxJava's map may not return null, so a success without data is passed on as
                    // NULL_DATA, which SimpleObserver turns back into null.
                    return origin.getData() == null ? SimpleObserver.NULL_DATA : origin.getData();
                })
                .subscribe(new SimpleObserver<T, V>(view, url, callback)
                {
                });
    }
}
