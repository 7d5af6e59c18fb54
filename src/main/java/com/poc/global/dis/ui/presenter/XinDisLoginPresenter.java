package com.poc.global.dis.ui.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.manager.UserServiceManager;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.poc.global.dis.ui.contract.XinDisLoginContract;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login page: input checks, remembered account, login through the engine.
 */
public class XinDisLoginPresenter extends XinDisLoginContract.Presenter {

    public XinDisLoginPresenter(XinDisLoginContract.View view) {
        super(view);
    }

    /**
     * Opens the main page when the engine is already logged in.
     */
    public boolean goToMain() {
        if (!AccountWrapper.instance().isLogined(false)) {
            return false;
        }
        // the members' services (SOS, GPS, recording, fence) shown on the member rows
        UserServiceManager.getInstance().init();
        UserServiceManager.getInstance().queryService();
        ActivityUtils.startActivity(XinDisMainActivity.class);
        ActivityUtils.finishActivity(XinDisLoginActivity.class);
        return true;
    }

    public String getWelcomeTip() {
        return XinRwWrapper.getWelcomeTip();
    }

    /**
     * @param isAuto automatic login with the remembered account: an empty form is not reported
     */
    public void checkInputAndLogin(boolean isAuto) {
        if (mRootView == null) {
            return;
        }
        String account = mRootView.getAccount().trim();
        String password = mRootView.getPassword();
        if (StringUtils.isEmpty(account)) {
            if (!isAuto) {
                show(R.string.xin_dis_login_account_empty);
            }
            return;
        }
        if (StringUtils.isEmpty(password)) {
            if (!isAuto) {
                show(R.string.xin_dis_login_password_empty);
            }
            return;
        }
        if (XinSpUtils.getIsSavePass()) {
            XinSpUtils.setAccount(account);
            XinSpUtils.setPassword(password);
        }
        mRootView.setLoginDialog(true);
        LogManger.print(Log.INFO, LogManger.LOG_TAG_LOGIN, "login " + account + (isAuto ? " (auto)" : ""));
        LoginWrapper.instance().accountLogin(account, password);
    }

    /**
     * Session connected (22): logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionEvent(SessionEvent event) {
        if (event == null || event.slEvent().id() != 22) {
            return;
        }
        if (mRootView != null) {
            mRootView.setLoginDialog(false);
        }
        goToMain();
    }

    /**
     * Fatal error (7): the login was refused; WatchDogService shows the engine's reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent event) {
        if (event == null || event.slEvent().id() != 7) {
            return;
        }
        if (mRootView != null) {
            mRootView.setLoginDialog(false);
        }
    }
}
