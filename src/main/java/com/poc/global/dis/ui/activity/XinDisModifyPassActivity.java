/*
 * Runs a password-change screen with old, new and confirm fields, each paired with a toggle view,
 * plus a submit button. Submit hides the keyboard and passes the three texts to the presenter. The
 * presenter answers through modifyStart, which locks submit and shows progress, and modifyResult,
 * which unlocks submit and on success opens a dialog. The dialog's confirm click comes back
 * through onViewClicked, which logs out and opens the re-login page. Tapping a toggle flips its
 * tag between "1" and "0" and reapplies all input states through initData.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityModifyPassBinding;
import com.poc.global.dis.dialog.PasswordModifySuccessDialog;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisModifyPassContract;
import com.poc.global.dis.ui.presenter.XinDisModifyPassPresenter;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;

public class XinDisModifyPassActivity extends XinDisBaseActivity<XinDisModifyPassPresenter, XinDisActivityModifyPassBinding> implements XinDisModifyPassContract.View {
    /**
     * The dialog is non-null only between a successful result and the confirm click, which
     * dismisses it and sets it back to null.
     */
    private PasswordModifySuccessDialog modifySuccessDialog;

    @Override
    public XinDisActivityModifyPassBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityModifyPassBinding.inflate(inflater);
    }

    @Override
    public XinDisModifyPassPresenter createPresenter() {
        return new XinDisModifyPassPresenter(this);
    }

    @Override
    public void initView() {
        // Themed colors and icons are looked up by resource name, and the hex or Color values
        // serve as fallbacks.
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot()
                , "xin_dis_back_main_frame",Color.parseColor("#E6E6E6"));

        XinCommonUtils.setTittleBack(viewBinding.modifyPassTittleLay);

        XinCommonUtils.setImgIconByName(viewBinding.modifyPassReturn
                , "xin_dis_return");

        XinCommonUtils.setTextByName(viewBinding.modifyPassTittle
                ,"setting_change_the_password");

        XinCommonUtils.setImgIconByName(viewBinding.modifyPassOldIcon
                , "xin_dis_vector_pass", "xin_dis_icon");
        XinCommonUtils.setTextColorByName(viewBinding.modifyPassOldInput
                , "xin_dis_login_text",true,Color.parseColor("#666666"));
        XinCommonUtils.setViewBackColorByName(viewBinding.modifyPassOldLine
                , "xin_dis_divider_line",Color.parseColor("#BFBFBF"));

        XinCommonUtils.setImgIconByName(viewBinding.modifyPassNewIcon
                , "xin_dis_vector_pass", "xin_dis_icon");
        XinCommonUtils.setTextColorByName(viewBinding.modifyPassNewInput
                , "xin_dis_login_text",true,Color.parseColor("#666666"));
        XinCommonUtils.setViewBackColorByName(viewBinding.modifyPassNewLine
                , "xin_dis_divider_line",Color.parseColor("#BFBFBF"));

        XinCommonUtils.setImgIconByName(viewBinding.modifyPassConfirmIcon
                , "xin_dis_vector_pass", "xin_dis_icon");
        XinCommonUtils.setTextColorByName(viewBinding.modifyPassConfirmInput
                , "xin_dis_login_text",true,Color.parseColor("#666666"));


        // The submit background is a rounded rectangle using the d8 dimension and the named button
        // color.
        viewBinding.modifyPassSubmit.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, "xin_dis_button"));

        // The three toggles and the return button use alpha press feedback, while submit uses the
        // dark variant.
        addSingleAlphaClick(viewBinding.modifyPassOldState);
        addSingleAlphaClick(viewBinding.modifyPassNewState);
        addSingleAlphaClick(viewBinding.modifyPassConfirmState);
        addSingleDarkClick(viewBinding.modifyPassSubmit);
        addSingleAlphaClick(viewBinding.modifyPassReturn);
    }

    @Override
    public void initData() {
        // This runs at startup and again after every toggle tap, once that tap has flipped the
        // toggle's tag, so each field is refreshed from its toggle view.
        mPresenter.setInputState(viewBinding.modifyPassOldState,viewBinding.modifyPassOldInput);
        mPresenter.setInputState(viewBinding.modifyPassNewState,viewBinding.modifyPassNewInput);
        mPresenter.setInputState(viewBinding.modifyPassConfirmState,viewBinding.modifyPassConfirmInput);
    }

    private void hideKeyboard() {
        // All three fields are cleared of the keyboard because any one of them may hold focus.
        KeyboardUtils.hideSoftInput(viewBinding.modifyPassOldInput);
        KeyboardUtils.hideSoftInput(viewBinding.modifyPassNewInput);
        KeyboardUtils.hideSoftInput(viewBinding.modifyPassConfirmInput);
    }

    protected void goToLoginPage() {
        XinDisLoginActivity.gotoReLoginPage();
    }

    @Override
    public void modifyStart() {
        // Submit stays unclickable until modifyResult, which blocks repeated requests while one is
        // in flight.
        viewBinding.modifyPassSubmit.setClickable(false);
        showProgressDialog();
    }

    @Override
    public void modifyResult(boolean ok) {
        dismissProgressDialog();
        viewBinding.modifyPassSubmit.setClickable(true);
        // A failure only re-enables submit. A success while the dialog is already showing returns
        // early, so a second dialog is never stacked.
        if (ok){
            if (modifySuccessDialog != null && modifySuccessDialog.isShowing()){
                return;
            }
            modifySuccessDialog = new PasswordModifySuccessDialog(this);
            // The dialog's confirm click is routed into onViewClicked, where the modifyPassConfirm
            // branch handles it.
            modifySuccessDialog.setOnConfirmClick(this::onViewClicked);
            modifySuccessDialog.show();
        }
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);

        if (v.getId() == R.id.modifyPassReturn){
            finishSelf();
        }else if (v.getId() == R.id.modifyPassConfirm){
            // The dialog is closed and released first; then progress is shown, TTS is stopped, the
            // session is logged out and the re-login page opens.
            if (modifySuccessDialog != null){
                modifySuccessDialog.hide();
                modifySuccessDialog.dismiss();
                modifySuccessDialog = null;
            }
            showProgressDialog();
            TtsWrapper.instance().stopTts(true);
            CommUtils.loginOut();
            goToLoginPage();
        }else if (v.getId() == R.id.modifyPassSubmit){
            hideKeyboard();
            mPresenter.readyToModifyPass(getText(viewBinding.modifyPassOldInput)
                    ,getText(viewBinding.modifyPassNewInput)
                    ,getText(viewBinding.modifyPassConfirmInput));
        }else {
            // Every other registered click is a toggle. A tag of "1" becomes "0", and null or any
            // other value becomes "1", so the first tap on an untagged toggle sets "1".
            if (ObjectUtils.equals(v.getTag(), "1")){
                v.setTag("0");
            }else {
                v.setTag("1");
            }
            initData();
            hideKeyboard();
        }
    }
}
