/*
 * Pairs an empty view for the SOS detail screen with an abstract presenter that forwards the view
 * to BaseXinPresenter.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * sos详情
 */
public interface XinDisSosDetailContract {
    interface View extends IView {

    }

    public abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
