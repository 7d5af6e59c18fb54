/*
 * Links the user settings screen to its presenter. Its one view method resets the displayed user
 * info.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * 用户设置
 */
public interface XinDisSetContract {
    interface View extends IView {
        void resetUserInfo();
    }

    public abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

    }
}
