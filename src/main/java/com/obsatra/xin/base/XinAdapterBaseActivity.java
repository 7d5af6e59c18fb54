package com.obsatra.xin.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.bean.FenceAlarmInfo;
import com.obsatra.xin.manager.FenceAlarmManager;
import com.obsatra.xin.manager.SosWarnManager;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.ClientAssetsUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.ixlanex.slclient.SlEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小屏Activity的基类
 *
 */
public abstract class XinAdapterBaseActivity<P extends BaseXinPresenter<?>, V extends ViewBinding>
        extends StdAdapterBaseActivity<P, V> {

    private Handler defaultHan;
    protected Bundle saveBundle;
    private CompositeDisposable compositeDisposable;
    private ActivityResultLauncher<Intent> resultLauncher;
    protected View barView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        saveBundle = savedInstanceState;
        BarUtils.setStatusBarColor(this, getStatusBarColor(), true);
        BarUtils.setStatusBarLightMode(this, isLightMode());
        BarUtils.setStatusBarVisibility(this, showStatus());
        super.onCreate(savedInstanceState);
        setBarMargin(findViewById(android.R.id.content));
        mPresenter.onInitView();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , this::onActivityResult);

    }

    protected boolean isLightMode() {
        return ClientAssetsUtils.getInstance().isLightNotify();
    }

    protected void setBarMargin(View contentView) {
        barView = null;
        if (contentView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) contentView;
            if (group.getChildCount() > 0) {
                barView = group.getChildAt(0);
            }
        }
        if (barView != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(barView);
        }
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected void setViewBackColorByName(View itemView, String name) {
        XinCommonUtils.setViewBackColorByName(itemView, name, Color.WHITE);

    }

    protected void setTextColorByName(TextView itemView, String name) {
        XinCommonUtils.setTextColorByName(itemView, name, Color.WHITE);

    }

    public Handler getDefaultHan() {
        if (defaultHan == null) {
            HandlerThread thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            defaultHan = new Handler(thread.getLooper());
        }
        return defaultHan;
    }

    @Override
    protected <AT, AV extends ViewBinding> void setRecyclerInfo(boolean uesStdKey, boolean interceptPadDownUp, boolean interceptPadLeftRight, RecyclerView recyclerList, CommAdapter<AT, AV> listAdapter) {
        setLoopControl(true);
        super.setRecyclerInfo(uesStdKey, interceptPadDownUp, interceptPadLeftRight, recyclerList, listAdapter);
    }

    //获取到View了就可以获取到到高度了，默认使用weight
    protected <T extends BaseXinAdapter<?, ?>> void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        addOnGlobalLayoutListener(null, null, listener);
    }

    protected <T extends BaseXinAdapter<?, ?>> void addOnGlobalLayoutListener(View parent, T adapter) {
        addOnGlobalLayoutListener(parent, adapter, null);
    }

    protected <T extends BaseXinAdapter<?, ?>> void addOnGlobalLayoutListener(View parent, T adapter, ViewTreeObserver.OnGlobalLayoutListener listener) {
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (adapter != null) {
                            if (parent instanceof RecyclerView) {
                                //RecyclerView的高度要重新设置
                                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                                if (layoutParams instanceof LinearLayout.LayoutParams) {
                                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                                    if (linearLayoutParams.weight > 0) {
                                        linearLayoutParams.height = (int) (adapter.getViewHeight() * linearLayoutParams.weight);
                                        linearLayoutParams.weight = 0;
                                        parent.setLayoutParams(linearLayoutParams);
                                    }
                                }
                            }
                            adapter.onGlobalLayout();
                        }
                        if (listener != null) {
                            listener.onGlobalLayout();
                        }
                    }
                }
        );
    }


    protected void addSingleDarkClick(View view) {
        XinCommonUtils.addSingleDarkClick(view, this::onViewClicked);
    }

    protected void addSingleAlphaClick(View view) {
        XinCommonUtils.addSingleAlphaClick(view, this::onViewClicked);
    }

    protected void addSingleScaleClick(View view) {
        XinCommonUtils.addSingleScaleClick(view, this::onViewClicked);
    }

    protected void addSingleClick(View view) {
        ClickUtils.applySingleDebouncing(view, 300L, this::onViewClicked);
    }

    protected void addSingleDarkScaleClick(View view) {
        XinCommonUtils.addSingleDarkClick(view, null);
        XinCommonUtils.addSingleScaleClick(view, this::onViewClicked);
    }

    protected void onViewClicked(View view) {
        if (viewBinding != null) {
            viewBinding.getRoot().clearFocus();
        }
    }

    protected void setOnKeyListener(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                onKeyUp(keyCode);
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    v.post(() -> {
                        //EditText输入框回退操作 == 删除
                        final Editable editable = editText.getText();
                        if (editable != null && editable.length() > 0) {
                            try {
                                editable.delete(editText.getSelectionStart(), editText.getSelectionEnd());
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            }
            return false;
        });
    }

    protected void onKeyUp(int keyCode) {
    }

    protected boolean getBooleanExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getBooleanExtra(key, false);
        }
        return false;
    }

    protected int getIntExtra(String key, int defValue) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getIntExtra(key, defValue);
        }
        return defValue;
    }

    protected String getStringExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra(key);
        }
        return "";
    }

    protected long getLongExtra(String key, long defValue) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getLongExtra(key, defValue);
        }
        return defValue;
    }

    protected <T extends Parcelable> T getParcelableExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableExtra(key);
        }
        return null;
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableListExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableArrayListExtra(key);
        }
        return null;
    }

    public static String getText(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    protected void resetTextSize(float scale, TextView... views) {
        if (ObjectUtils.isNotEmpty(views)) {
            for (TextView view : views) {
                if (view != null) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, XinCommandWrapper.getSmallTextSize() * scale);
                }
            }
        }
    }

    protected void resetTextSize(TextView... views) {
        resetTextSize(1, views);
    }

    /**
     * 显示消息
     *
     * @param msg
     */
    public void showMessage(String msg) {
        if (mPresenter != null) {
            mPresenter.show(msg);
        }
    }

    /**
     * 消息
     *
     * @param resId
     */
    public void showToastById(int resId) {
        if (mPresenter != null) {
            mPresenter.show(resId);
        }
    }

    public void showToastStr(String msg) {
        if (mPresenter != null) {
            mPresenter.show(msg);
        }
    }

    @Override
    public void initData() {
        //默认空实现
    }

    protected boolean showStatus() {
        return true;
    }

    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    public void startActivityResult(Bundle bundle, Class<? extends Activity> atyCls) {
        if (resultLauncher != null) {
            Intent intent = new Intent(this, atyCls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            resultLauncher.launch(intent);
        }
    }

    public void onActivityResult(ActivityResult result) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onInputJsonEvent(InputJsonEvent event) {
        super.onInputJsonEvent(event);
        try {
            if (isCanDealStd()) {
                if (event != null) {
                    SlEvent slEvent = event.event;
                    String name = slEvent.name();
                    if (ObjectUtils.equals(name, "menu_click")) {
                        LogManger.print("LOG_TAG_STDKEY", "menuClick");
                        onMenuClick(slEvent.status());
                    } else if (ObjectUtils.equals(name, "act_back")) {
                        LogManger.print("LOG_TAG_STDKEY", "Simulation Back");
                        XinCommonUtils.sendSimulationKey(KeyEvent.KEYCODE_BACK);
                    } else if (ObjectUtils.equals(name, "act_down")) {
                        LogManger.print("LOG_TAG_STDKEY", "Simulation DOWN");
                        XinCommonUtils.sendSimulationKey(KeyEvent.KEYCODE_DPAD_DOWN);
                    } else if (ObjectUtils.equals(name, "act_up")) {
                        LogManger.print("LOG_TAG_STDKEY", "Simulation UP");
                        XinCommonUtils.sendSimulationKey(KeyEvent.KEYCODE_DPAD_UP);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    protected void onMenuClick(String onForground) {

    }

    protected int getXinDimen(int resId) {
        return XinCommonUtils.getDimen(resId);
    }

    @Override
    public Resources getResources() {
        if (ConfigWrapper.instance().isScreenXinDis()) {
            if (!AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(getClass())) {
                final Resources resources = super.getResources();
                runOnUiThread(() -> AutoSizeCompat.autoConvertDensityOfGlobal(resources));
            }
        }
        return super.getResources();
    }

    public boolean checkShowSosLay() {
        return false;
    }

    public FenceAlarmInfo checkShowFenceLay() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SosWarnManager.getInstance().setShowActivity(this);
        FenceAlarmManager.getInstance().setShowActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SosWarnManager.getInstance().onActivityDestroy(this);
        FenceAlarmManager.getInstance().onActivityDestroy(this);
    }

    @Override
    protected void onStop() {
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            setCanDealStd(false);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (defaultHan != null) {
            defaultHan.removeCallbacksAndMessages(null);
            defaultHan.getLooper().quit();
        }
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }

    //SOS警报发送回调
    public void onSosSendState(int state) {

    }

    //SOS警报关闭回调
    public void onSosClose(SosDetailBean bean) {

    }

    @Override
    public void preInit() {
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            ScreenUtil.setCustomDensity(this, getApplication());
        }
    }
}
