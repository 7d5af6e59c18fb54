/*
 * Pairs an empty view interface for the quick group-join screen with an abstract presenter whose
 * constructor only forwards that view to BaseXinPresenter.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * 快捷入组界面
 */
public interface XinDisCustomKeyContract {
    interface View extends IView {

    }

    public abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
