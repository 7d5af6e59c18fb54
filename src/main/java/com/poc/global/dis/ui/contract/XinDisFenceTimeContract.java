/*
 * Pairs an empty view for the fence working-time screen with an abstract presenter that forwards
 * the view to BaseXinPresenter.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 围栏 指定工作时间
 */
public interface XinDisFenceTimeContract {
    interface View extends XinIView {

    }

    abstract class Presenter extends BaseXinPresenter<XinDisFenceTimeContract.View> {

        public Presenter(XinDisFenceTimeContract.View view) {
            super(view);
        }
    }
}
