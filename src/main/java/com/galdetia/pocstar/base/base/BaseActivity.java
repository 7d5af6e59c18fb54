package com.galdetia.pocstar.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Base of every activity: view binding, presenter and EventBus registration.
 */
public abstract class BaseActivity<P extends IPresenter, V extends ViewBinding> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected V viewBinding;
    protected P mPresenter;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        // Theme and density work must precede the window and the inflation.
        preInit();
        super.onCreate(savedInstanceState);
        viewBinding = initViewBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        mPresenter = createPresenter();
        EventBusUtil.register(this);
        initView();
        initData();
    }

    public abstract V initViewBinding(LayoutInflater inflater);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    /** Runs before super.onCreate. */
    public void preInit() {
    }

    public boolean isMain() {
        return false;
    }

    /** What "back" does on this page. */
    public void onReturnFinishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onReturnFinishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
    }
}
