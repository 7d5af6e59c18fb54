/*
 * Receives the result stream built by HttpManager.request and reports it to a HttpStateListener,
 * registering each subscription with the view so the view can dispose of it. onNext hands the data
 * to onSuccess, onError sorts the failure into a code and a message, and onComplete reports
 * through the shared state flag whether onNext or onError ran last.
 */
package com.obsatra.xin.network.adapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：网络请求结果处理状态类（该类的结果数据都会自回调到主线程）</p>
 */
public abstract class SimpleObserver<T, V extends XinIView> implements Observer<Object>
{
    private final V view;
    private final String url;
    private final HttpStateListener<T> stateListener;
    /**
     * Set true by onNext and false by onError; onComplete passes it on, so a listener whose
     * onSuccess throws still gets onComplete with false if the stream then completes.
     */
    private boolean state;

    /* 网络请求错误的各种类型判断标识 */
    public static final int ERROR_NULL_VALUE = -1;
    public static final int ERROR_NETWORK = -2;
    public static final int ERROR_THROWABLE = -3;

    /* stands for a success without data, which RxJava cannot pass on; the listener gets null */
    public static final Object NULL_DATA = new Object();

    public SimpleObserver(V view, String url, HttpStateListener<T> callback)
    {
        this.view = view;
        this.url = url;
        this.stateListener = callback;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        // Without a view the subscription is not registered anywhere and runs to its end.
        if (view != null)
        {
            view.addDisposable(d);
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        state = false;
        // Checked first, so while offline every failure is reported as ERROR_NETWORK with the
        // network tip text, whatever the throwable says.
        if (!XinCommonUtils.isConnected())
        {
            onRequestError(ERROR_NETWORK, StringUtils.getString(R.string.network_state_view_tip));
            return;
        }

        String error = throwable.getMessage();
        if (error != null)
        {
            if (error.toLowerCase()
                    .startsWith("failed to connect to"))
            {
                onRequestError(ERROR_NETWORK, error);
                return;
            }
            else if (ObjectUtils.equals("The mapper function returned a null value.", error))
            {
                onRequestError(ERROR_NULL_VALUE, error);
                return;
            }
        }

        /* 由HttpManager的request函数内部抛出的异常 */
        try
        {
            // Reads back the code and msg that HttpManager's map step serialized into the
            // exception message; text that is not such JSON, or a null message or parse result,
            // ends in the catch below.
            EmptyResponse response = GsonUtils.fromJson(throwable.getMessage(), EmptyResponse.class);
            onRequestError(response.getCode(), response.getMsg());
            return;
        }
        catch (Exception e2)
        {
            /* 此处属于从网络请求API异常中获取异常信息异常 */
            onRequestError(ERROR_THROWABLE, throwable.getMessage());
        }
    }

    @Override
    public void onNext(Object data)
    {
        try
        {
            state = true;
            if (stateListener != null)
            {
                stateListener.onSuccess(data == NULL_DATA ? null : (T) data);
            }
        }
        catch (Throwable e)
        {
            // An exception thrown by onSuccess is reported to the same listener's onError, with
            // state reset to false.
            onError(e);
        }
    }

    @Override
    public void onComplete()
    {
        if (stateListener != null)
        {
            stateListener.onComplete(state, url);
        }
    }

    private void onRequestError(int code, String message)
    {
        // Every error is logged with its url before the listener hears of it, even when there is
        // no listener.
        LogManger.error("LOG_XIN_HTTP", url + " request error [ " + code + " ] " + message);
        if (stateListener != null)
        {
            stateListener.onError(code, message);
        }
    }
}
