package com.obsatra.xin.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obsatra.xin.utils.DialogUtil;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.galdetia.pocstar.common.base.PocBaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 小屏Fragment的基类
 *
 */
public abstract class XinAdapterBaseFragment<P extends BaseXinPresenter<?>, V extends ViewBinding>
        extends PocBaseFragment<P, V> {

    private Dialog customProgress;
    private CompositeDisposable compositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, vg, savedInstanceState);
        mPresenter.onInitView();
        return view;
    }

    protected void addSingleDarkClick(View view) {
        XinCommonUtils.addSingleDarkClick(view, this::onViewClicked);
    }

    protected void addSingleScaleClick(View view) {
        XinCommonUtils.addSingleScaleClick(view, this::onViewClicked);
    }

    protected void onViewClicked(View view) {
        if (viewBinding != null) {
            viewBinding.getRoot().clearFocus();
        }
    }

    protected void onKeyUp(int keyCode) {
    }

    protected void setOnKeyListener(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                onKeyUp(keyCode);
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //EditText输入框回退操作 == 删除
                    getHandler("KeyListener").post(() -> ViewUtils.runOnUiThread(() -> {
                        final Editable editable = editText.getText();
                        if (editable != null && editable.length() > 0) {
                            try {
                                editable.delete(editText.getSelectionStart(), editText.getSelectionEnd());
                            } catch (Exception ignored) {

                            }
                        }
                    }));
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            }
            return false;
        });
    }

    protected void setText(EditText editText, String text) {
        editText.setText(text);
        if (ObjectUtils.isNotEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    protected void addTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                XinAdapterBaseFragment.this.afterTextChanged(editText);
            }
        });
    }

    protected void afterTextChanged(EditText editText) {

    }

    protected Handler getDefaultHan() {
        return getHandler(getClass().getSimpleName());
    }

    protected Handler getHandler(String key) {
        return XinHandlerUtils.getInstance().getHan(key);
    }

    protected void removeHandler(String key) {
        XinHandlerUtils.getInstance().removeHan(key);
    }

    protected void addOnGlobalLayoutListener() {
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        XinAdapterBaseFragment.this.onGlobalLayout();
                    }
                }
        );
    }

    protected void onGlobalLayout() {

    }

    public int getIntExtra(String key, int defValue) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(key, defValue);
        }
        return defValue;
    }

    public String getStringExtra(String key) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString(key, "");
        }
        return "";
    }

    public <T extends Parcelable> T getParcelable(String key) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getParcelable(key);
        }
        return null;
    }

    @Override
    protected void showProgressDialog() {
        if (customProgress == null || !customProgress.isShowing()) {
            customProgress = DialogUtil.showWait(getActivity(), "");
        }
    }

    @Override
    protected void dismissProgressDialog() {
        try {
            if (customProgress != null && customProgress.isShowing()) {
                customProgress.hide();
                customProgress.dismiss();
            }
        } catch (Exception e) {
        }
        customProgress = null;
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }
    

    protected int getXinDimen(int resId) {
        return XinCommonUtils.getDimen(resId);
    }

}
