/*
 * Pairs an empty view for the main tab screen with an abstract presenter that forwards that view
 * to BaseXinPresenter.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * 主tab界面
 */
public interface XinDisMainContract {
    interface View extends IView {

    }

    public abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

    }
}
