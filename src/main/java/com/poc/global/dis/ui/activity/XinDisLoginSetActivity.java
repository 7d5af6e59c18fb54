/*
 * Server-address settings screen. It styles an input box and two buttons, shows the presenter's
 * current IP as the input hint, and saves through the presenter either the typed text or a fixed
 * default address. A wait dialog opens before each save; for typed text it is closed here only
 * when saveInfo returns false, and onDestroy closes whatever is still open.
 */
package com.poc.global.dis.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.DialogUtil;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityLoginSetBinding;
import com.poc.global.dis.ui.contract.XinDisLoginSetContract;
import com.poc.global.dis.ui.presenter.XinDisLoginSetPresenter;

public class XinDisLoginSetActivity extends XinAdapterBaseActivity<XinDisLoginSetPresenter, XinDisActivityLoginSetBinding> implements XinDisLoginSetContract.View {
    @Override
    public XinDisActivityLoginSetBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityLoginSetBinding.inflate(inflater);
    }

    @Override
    public XinDisLoginSetPresenter createPresenter() {
        return new XinDisLoginSetPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setTittleBack(viewBinding.loginSetTitleLay);

        // White rounded box with a d1 grey border around the IP input.
        GradientDrawable gradientDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d23, Color.WHITE);
        gradientDrawable.setStroke(XinCommonUtils.getDimen(R.dimen.d1), Color.parseColor("#999999"));
        viewBinding.loginSetIpLay.setBackground(gradientDrawable);
        XinCommonUtils.setTextColorByName(viewBinding.loginSetIp, "xin_dis_login_text", true, Color.parseColor("#666666"));
        XinCommonUtils.setTextColorByName(viewBinding.loginSetIpTip, "xin_dis_login_text", false, Color.parseColor("#666666"));
        viewBinding.loginSetIp.setHint(mPresenter.getIp());

        GradientDrawable buttonDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d23, "xin_dis_button");
        viewBinding.loginSetSave.setBackground(buttonDrawable);
        XinCommonUtils.setTextColorByName(viewBinding.loginSetSave, "xin_dis_button_text", Color.WHITE);

        // The default button inverts the save button's colours: its fill uses the button text
        // colour, while its border and text use the button colour.
        GradientDrawable defaultDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d23, "xin_dis_button_text");
        defaultDrawable.setStroke(XinCommonUtils.getDimen(R.dimen.d1), XinCommonUtils.getColorByName("xin_dis_button"));
        viewBinding.loginSetDefault.setBackground(defaultDrawable);
        XinCommonUtils.setTextColorByName(viewBinding.loginSetDefault, "xin_dis_button");
    }

    @Override
    public void initData() {
        // Click handlers are registered here in initData, not in initView.
        addSingleScaleClick(viewBinding.loginSetTitleReturn);
        addSingleDarkScaleClick(viewBinding.loginSetSave);
        addSingleDarkScaleClick(viewBinding.loginSetDefault);
    }

    private Dialog customProgress;

    /**
     * Opens a wait dialog with no message, unless one is already showing.
     */
    private void showWait() {
        if (customProgress == null || !customProgress.isShowing()) {
            customProgress = DialogUtil.showWait(XinDisLoginSetActivity.this, "");
        }
    }

    private void dismissWait() {
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.hide();
            customProgress.dismiss();
        }
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.loginSetTitleReturn) {
            ActivityUtils.finishActivity(XinDisLoginSetActivity.this);
        } else if (view.getId() == R.id.loginSetSave) {
            showWait();
            // A false result closes the dialog at once; a true result leaves it open.
            if (!mPresenter.saveInfo(getText(viewBinding.loginSetIp))) {
                dismissWait();
            }
        } else if (view.getId() == R.id.loginSetDefault) {
            showWait();
            // The default address is saved without checking the result, so the dialog stays open
            // here.
            mPresenter.saveInfo("192.168.1.177");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any wait dialog still showing when the screen is destroyed.
        super.onDestroy();
        dismissWait();
    }
}
