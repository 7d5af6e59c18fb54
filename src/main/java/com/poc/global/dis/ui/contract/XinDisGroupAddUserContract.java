/*
 * Links the add-user-to-group screen to its presenter. The view's single callback reports whether
 * the add succeeded.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 加入群的界面
 */

public interface XinDisGroupAddUserContract {
    interface View extends XinIView {
        //是否添加成功
        void onAddResult(boolean isSuc);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisGroupAddUserContract.View> {

        public Presenter(XinDisGroupAddUserContract.View view) {
            super(view);
        }
    }
}
