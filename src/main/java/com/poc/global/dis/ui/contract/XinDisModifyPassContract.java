/*
 * Links the change-password screen to its presenter. The view is told when a change starts and
 * later whether it succeeded.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 修改密码
 */
public interface XinDisModifyPassContract {
    interface View extends XinIView {
        //准备修改密码
        void modifyStart();

        //操作修改密码完成
        void modifyResult(boolean isSuc);
    }

    abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
