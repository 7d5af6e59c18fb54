package com.obsatra.xin.base;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Base presenter of the xin pages: toasts and the page hook.
 */
public abstract class BaseXinPresenter<V extends IView> extends BasePresenter<V> {

    public BaseXinPresenter(V rootView) {
        super(rootView);
    }

    /**
     * Called once the page's view is created.
     */
    public void onInitView() {
    }

    public void show(int resId) {
        show(resId, false);
    }

    public void show(String msg) {
        show(msg, false);
    }

    public void show(int resId, boolean isLong) {
        if (resId == 0) {
            return;
        }
        show(StringUtils.getString(resId), isLong);
    }

    /**
     * Shows a toast; empty text is ignored.
     */
    public void show(String msg, boolean isLong) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (isLong) {
            ToastUtils.showLong(msg);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    protected boolean useXinEventBus() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return useXinEventBus();
    }
}
