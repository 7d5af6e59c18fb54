/*
 * Pairs an empty view for the login server-settings screen with an abstract presenter that
 * forwards the view to BaseXinPresenter.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * 用户登录 设置服务器
 */
public interface XinDisLoginSetContract {
    interface View extends IView {

    }

    public abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }
}
