/*
 * Links the create-group screen to its presenter. The presenter reads the typed name from the view
 * and reports whether creation succeeded.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 创建群的入口
 */

public interface XinDisGroupCreateContract {
    /**
     * getInputName supplies the group name, and onCreateResult later receives the outcome of the
     * create.
     */
    interface View extends XinIView {
        //组名
        String getInputName();

        //是否创建成功
        void onCreateResult(boolean isSuc);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisGroupCreateContract.View> {

        public Presenter(XinDisGroupCreateContract.View view) {
            super(view);
        }
    }
}
