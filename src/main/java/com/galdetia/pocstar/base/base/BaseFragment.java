package com.galdetia.pocstar.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Base of every fragment: view binding, presenter and optional EventBus registration.
 */
public abstract class BaseFragment<P extends IPresenter, V extends ViewBinding> extends Fragment {
    protected V viewBinding;
    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = initViewBinding(inflater, container, false);
        mPresenter = createPresenter();
        if (useEvenBus()) {
            EventBusUtil.register(this);
        }
        initView();
        initData(savedInstanceState);
        return viewBinding.getRoot();
    }

    public abstract V initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /** Whether this fragment has @Subscribe methods (name as the subclasses spell it). */
    public boolean useEvenBus() {
        return false;
    }

    /** A dimension in px (as BaseDialogFragment). */
    public int getDimen(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /** Called when the fragment is shown again (pages are switched with show/hide). */
    public void onVisibleReload() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisibleReload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEvenBus()) {
            EventBusUtil.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
    }
}
