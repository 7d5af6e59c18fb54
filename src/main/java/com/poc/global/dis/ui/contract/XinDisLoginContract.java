/*
 * Links the login screen to its presenter. The presenter reads the account and password from the
 * view and switches the login dialog on and off.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 用户登录
 */
public interface XinDisLoginContract {
    interface View extends XinIView {
        /**
         * Account and password are read from the view on demand, not passed in.
         */
        String getAccount();

        String getPassword();

        //登录时的弹窗控制
        void setLoginDialog(boolean isShow);
    }

    abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
