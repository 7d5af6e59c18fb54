/*
 * Presenter base that holds its view and, unless useEventBus is overridden to false, registers
 * itself on the event bus when constructed. It unregisters in onActivityDestroy, which must be
 * called to end the registration.
 */
package com.galdetia.pocstar.base.mvp;

import com.galdetia.pocstar.base.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePresenter<V extends IView> implements IPresenter {
    //绑定 View
    protected V mRootView;
    protected final String TAG = getClass().getSimpleName();

    public BasePresenter(V rootView) {
        mRootView = rootView;
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void test(SimpleEvent event) {
    }

    protected boolean useEventBus() {
        return true;
    }
}
