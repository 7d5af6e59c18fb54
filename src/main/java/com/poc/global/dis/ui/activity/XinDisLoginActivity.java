/*
 * Login screen that styles its views from named resources, picks one of two form layouts from a
 * client flag, restores saved credentials and hands the actual login to the presenter. initView
 * builds and themes the form. initData does one of three things: it shows a kick-out message, lets
 * the presenter go straight to main, or prepares the form (welcome speech, remember state,
 * optional delayed auto-login). setLoginDialog shows a wait dialog and posts loginRun as a
 * 60-second timeout, and every call first cancels any pending timeout. onDestroy closes the dialog
 * and drops the queued auto-login task.
 */
package com.poc.global.dis.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.DialogUtil;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityLoginBinding;
import com.poc.global.dis.ui.contract.XinDisLoginContract;
import com.poc.global.dis.ui.presenter.XinDisLoginPresenter;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.utils.ClientAssetsUtils;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/xin_dis/module/Main")
public class XinDisLoginActivity extends XinAdapterBaseActivity<XinDisLoginPresenter, XinDisActivityLoginBinding> implements XinDisLoginContract.View {

    /**
     * Key for the delayed auto-login task in XinHandlerUtils, so onDestroy can remove that task by
     * the same name.
     */
    protected static final String HAN_AUTO_LOGIN = "auto.login";

    /**
     * Login timeout, posted by setLoginDialog(true) and cancelled by any later setLoginDialog
     * call; if it fires, it closes the wait dialog and shows error_code_11 through the presenter,
     * on the UI thread.
     */
    private final Runnable loginRun = () -> runOnUiThread(() -> {
        setLoginDialog(false);
        mPresenter.show(R.string.error_code_11);
    });

    /**
     * Reopens login from anywhere through the application context. The "type" extra set to true
     * marks a re-login, which in initData skips the welcome speech, the password fill and
     * auto-login; every other activity is then finished.
     */
    public static void gotoReLoginPage() {
        Intent intent1 = new Intent(BaseApplication.context().getApplicationContext(), XinDisLoginActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("type", true);
        ActivityUtils.startActivity(intent1);

        //销毁其他所有Activity
        ActivityUtils.finishOtherActivities(XinDisLoginActivity.class);
    }

    @Override
    public XinDisActivityLoginBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityLoginBinding.inflate(inflater);
    }

    @Override
    public XinDisLoginPresenter createPresenter() {
        return new XinDisLoginPresenter(this);
    }

    @Override
    public void initView() {
        // getDrawableIdByName gives 0 when no drawable has that name, so the mipmap with the same
        // name is tried instead.
        int backId = ResourceUtils.getDrawableIdByName("xin_dis_background");
        if (backId == 0) {
            backId = ResourceUtils.getMipmapIdByName("xin_dis_background");
        }
        viewBinding.getRoot().setBackgroundResource(backId);
        XinCommonUtils.setImgIconByName(viewBinding.xinDisLoginLogo, "xin_dis_logo");
        // A visible logo pins the info area to the top; with the logo gone, the form is centred
        // instead.
        int visible = XinRwWrapper.getDisLogoEnable() ? View.VISIBLE : View.GONE;
        viewBinding.xinDisLoginLogoParent.setVisibility(visible);
        viewBinding.xinDisInfoLay.setGravity(visible == View.VISIBLE ? Gravity.TOP : Gravity.CENTER);
        viewBinding.xinDisCenter.setCardBackgroundColor(XinCommonUtils.getColorByName("xin_dis_back_card", Color.WHITE));
        setViewBackColorByName(viewBinding.xinDisLoginAccountLine, "xin_dis_line");
        XinCommonUtils.setImgIconByName(viewBinding.xinDisLoginAccountIcon, "xin_dis_vector_user", "xin_dis_icon");
        XinCommonUtils.setTextColorByName(viewBinding.xinDisLoginAccountInput, "xin_dis_login_text", true, Color.parseColor("#666666"));
        setViewBackColorByName(viewBinding.xinDisLoginPassLine, "xin_dis_line");
        XinCommonUtils.setImgIconByName(viewBinding.xinDisLoginPassIcon, "xin_dis_vector_pass", "xin_dis_icon");
        XinCommonUtils.setTextColorByName(viewBinding.xinDisLoginPassInput, "xin_dis_login_text", true, Color.parseColor("#666666"));
        XinCommonUtils.setTextByName(viewBinding.xinDisLoginRememberTip, "xin_login_remember");
        GradientDrawable buttonDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d23, "xin_dis_button");
        viewBinding.xinDisLoginButton.setBackground(buttonDrawable);
        XinCommonUtils.setTextColorByName(viewBinding.xinDisLoginButton, "xin_dis_button_text", Color.WHITE);

        viewBinding.xinDisLoginPassInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The mini layout shows the settings link and the tappable remember icon and hides the
        // switch. Otherwise the remember row loses its first child, the switch is shown, the
        // button gets a d30 top margin, and the row is moved to the end of the centre layout
        // (removeView then addView appends it last) with a negative d10 bottom margin.
        if (ClientAssetsUtils.getInstance().isXinMiNi()) {
            viewBinding.xinDisLoginSet.setVisibility(View.VISIBLE);
            viewBinding.xinDisLoginRemember.setVisibility(View.VISIBLE);
            viewBinding.xinDisLoginRememberSwitch.setVisibility(View.GONE);
            XinCommonUtils.setTextColorByName(viewBinding.xinDisLoginSet, "xin_dis_login_set");
        } else {
            viewBinding.xinDisLoginSet.setVisibility(View.GONE);
            viewBinding.xinDisLoginRemember.setVisibility(View.GONE);
            viewBinding.xinDisLoginRememberLay.removeViewAt(0);
            viewBinding.xinDisLoginRememberSwitch.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.xinDisLoginButton.getLayoutParams();
            layoutParams.setMargins(0, getXinDimen(R.dimen.d30), 0, 0);
            viewBinding.xinDisLoginButton.setLayoutParams(layoutParams);
            viewBinding.xinDisCenterLay.removeView(viewBinding.xinDisLoginRememberLay);
            viewBinding.xinDisCenterLay.addView(viewBinding.xinDisLoginRememberLay);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewBinding.xinDisLoginRememberLay.getLayoutParams();
            layoutParams1.setMargins(0, 0, 0, -getXinDimen(R.dimen.d10));
            viewBinding.xinDisLoginRememberLay.setLayoutParams(layoutParams1);
        }

        addSingleDarkClick(viewBinding.xinDisLoginButton);
        addSingleScaleClick(viewBinding.xinDisLoginRemember);
        addSingleScaleClick(viewBinding.xinDisLoginRememberTip);
        addSingleScaleClick(viewBinding.xinDisLoginSet);
        // Writes the save-password flag straight from the switch; setChecked in resetRemember also
        // fires this, storing the value it just read.
        viewBinding.xinDisLoginRememberSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            XinSpUtils.setSavePass(isChecked);
        });
        // After layout, if the screen is middle-sized or the card is shorter than
        // getLoginLayHeight, the info and logo areas drop their weights to wrap content and the
        // logo is no longer held at the parent bottom, which gives the form more room.
        addOnGlobalLayoutListener(() -> {
            if (ClientAssetsUtils.getInstance().isMiddleScreen() || (XinCommonUtils.getViewHeight(viewBinding.xinDisCenter) < getLoginLayHeight())) {
                LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) viewBinding.xinDisInfoLay.getLayoutParams();
                infoParams.weight = 0;
                infoParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                viewBinding.xinDisInfoLay.setLayoutParams(infoParams);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewBinding.xinDisLoginLogoParent.getLayoutParams();
                params1.weight = 0;
                params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                viewBinding.xinDisLoginLogoParent.setLayoutParams(params1);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewBinding.xinDisLoginLogo.getLayoutParams();
                layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams1.setMargins(0, 0, 0, 0);
                viewBinding.xinDisLoginLogo.setLayoutParams(layoutParams1);
            }
        });
    }

    /**
     * Brings both remember controls, the switch and the checkbox icon, in line with the stored
     * save-password flag.
     */
    private void resetRemember() {
        if (XinSpUtils.getIsSavePass()) {
            viewBinding.xinDisLoginRememberSwitch.setChecked(true);
            XinCommonUtils.setImgIconByName(viewBinding.xinDisLoginRemember, "xin_dis_multiple_choose", "xin_dis_group_icon");
        } else {
            viewBinding.xinDisLoginRememberSwitch.setChecked(false);
            XinCommonUtils.setImgIconByName(viewBinding.xinDisLoginRemember, "xin_dis_multiple_normal");
        }
    }

    /**
     * Estimates the height the card's contents need. The password row height (the larger of text
     * and icon) is counted for both input rows, and the remember row is the larger of tip text and
     * d42.
     */
    protected int getLoginLayHeight() {
        int accountHeight = XinCommonUtils.getTextViewHeight(viewBinding.xinDisLoginPassInput);
        int passIconHeight = XinCommonUtils.getViewHeight(viewBinding.xinDisLoginPassIcon);
        int hei = Math.max(accountHeight, passIconHeight);
        int rememberHeight = XinCommonUtils.getTextViewHeight(viewBinding.xinDisLoginRememberTip);
        int rememberIconHeight = XinCommonUtils.getDimen(R.dimen.d42);
        int rei = Math.max(rememberHeight, rememberIconHeight);
        int setH = 0;
        int remberLayHeight = XinCommonUtils.getDimen(R.dimen.d30);
        // In the mini layout the settings link height is added and the d30 remember-row allowance
        // drops out; otherwise rei shrinks by d10 to match the negative margin set in initView.
        if (ClientAssetsUtils.getInstance().isXinMiNi()) {
            setH = XinCommonUtils.getTextViewHeight(viewBinding.xinDisLoginSet);
            remberLayHeight = 0;
        } else {
            rei -= getXinDimen(R.dimen.d10);
        }
        // Example for the non-mini case with hei 40 and rei 42 (which becomes 42 minus d10): d23 +
        // d20 + 2×d5 + 80 + d10 + d45 + d30 + (42 − d10) + 0.
        return XinCommonUtils.getDimen(R.dimen.d23) + XinCommonUtils.getDimen(R.dimen.d20) + (XinCommonUtils.getDimen(R.dimen.d5) * 2) +
                (hei * 2) + XinCommonUtils.getDimen(R.dimen.d10) + XinCommonUtils.getDimen(R.dimen.d45) + remberLayHeight + rei + setH;
    }

    @Override
    public void initData() {
        // A kick-out whose reason is the literal "true" falls through to the normal path. Code 605
        // shows the account-disabled string; any other code has its digits removed from the
        // reason, so code 401 with "401 expired" shows " expired". The method then returns without
        // touching the presenter.
        if (isKickOut() && !ObjectUtils.equals(getKickOutReason(), "true")) {
            String content = getKickOutReason();
            long code = getKickOutCode();
            if (code == 605L) {
                content = XinCommonUtils.getStringByName("xin_account_disabled");
            } else {
                content = content.replaceAll("" + code, "");
            }
            showToastStr(content);
            ActivityUtils.finishOtherActivities(XinDisLoginActivity.class);
            return;
        }
        if (null != mPresenter) {
            // When goToMain returns true, only the log line runs here; false prepares the login
            // form.
            boolean goMain = mPresenter.goToMain();
            if (goMain) {
                LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "启动-登录完成");
            } else {
                if (!isReLogin()) {
                    // The welcome tip is spoken at the current music-stream volume, and only on a
                    // first launch, not a re-login.
                    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    CommandSetWrapper.setTtsVolume(am.getStreamVolume(AudioManager.STREAM_MUSIC));
                    TtsManager.playNormalTts(mPresenter.getWelcomeTip(), true);
                }
                resetRemember();
                // A saved account is always filled in. The password and the WuRui auto-login
                // (after 1000 ms, passing true, where the button passes false) happen only when
                // this is not a re-login.
                if (XinSpUtils.getIsSavePass()) {
                    viewBinding.xinDisLoginAccountInput.setText(XinSpUtils.getAccount());
                    if (!isReLogin()) {
                        viewBinding.xinDisLoginPassInput.setText(XinSpUtils.getPassword());

                        if (XinRwWrapper.isWuRui()) {
                            XinHandlerUtils.getInstance().postDelay(HAN_AUTO_LOGIN, () -> runOnUiThread(() -> {
                                if (null != mPresenter) {
                                    mPresenter.checkInputAndLogin(true);
                                }
                            }), 1000);
                        }
                    }
                }
                LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "启动-还没有登录完成");
            }
        }
    }

    /**
     * Kick-out and re-login state come only from intent extras; absent extras read as false, null
     * and -1.
     */
    private boolean isKickOut() {
        return getIntent().getBooleanExtra("states", false);
    }

    private boolean isReLogin() {
        return getIntent().getBooleanExtra("type", false);
    }

    private String getKickOutReason() {
        return getIntent().getStringExtra("reason");
    }

    private long getKickOutCode() {
        return getIntent().getLongExtra("code", -1);
    }

    @Override
    public String getAccount() {
        return getText(viewBinding.xinDisLoginAccountInput);
    }


    @Override
    public String getPassword() {
        return getText(viewBinding.xinDisLoginPassInput);
    }

    /**
     * Current wait dialog. It is reused while still showing, so repeated show calls don't stack
     * dialogs.
     */
    private Dialog customProgress;

    @Override
    public void setLoginDialog(boolean show) {
        // Cancelling first means each show restarts the 60 s window and each hide stops it.
        getDefaultHan().removeCallbacks(loginRun);
        if (show) {
            if (customProgress == null || !customProgress.isShowing()) {
                customProgress = DialogUtil.showWait(this, StringUtils.getString(R.string.logining));
            }
            getDefaultHan().postDelayed(loginRun, 60000L);
        } else {
            if (customProgress != null && customProgress.isShowing()) {
                customProgress.hide();
                customProgress.dismiss();
            }
        }
        // The login button stays disabled while the dialog is up, blocking a second login request;
        // the binding check covers calls made during teardown.
        if (null != this.viewBinding) {
            this.viewBinding.xinDisLoginButton.setEnabled(!show);
        }
    }

    /**
     * Return sends the user to the device home screen instead of closing login.
     */
    @Override
    public void onReturnFinishActivity() {
        ActivityUtils.startHomeActivity();
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.xinDisLoginButton) {
            mPresenter.checkInputAndLogin(false);
        } else if (view.getId() == R.id.xinDisLoginRemember || view.getId() == R.id.xinDisLoginRememberTip) {
            // Flips the stored flag, then redraws both remember controls from it.
            XinSpUtils.setSavePass(!XinSpUtils.getIsSavePass());
            resetRemember();
        } else if (view.getId() == R.id.xinDisLoginSet) {
            ActivityUtils.startActivity(XinDisLoginSetActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the dialog and the timeout are cleared while the activity is still
        // intact.
        setLoginDialog(false);
        XinHandlerUtils.getInstance().removeHan(HAN_AUTO_LOGIN);
        super.onDestroy();
    }
}
