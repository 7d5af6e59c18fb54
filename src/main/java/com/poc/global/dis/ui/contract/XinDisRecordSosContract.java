/*
 * Links the SOS record screen to its presenter. The presenter reads the page type and sends back
 * SOS warning data.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.SosWarnItem;

/**
 * sos查看记录
 */
public interface XinDisRecordSosContract {
    interface View extends XinIView {
        //更新sos
        void onGetData(SosWarnItem.WarnBean list);

        //获取页面类型
        int getPageType();
    }

    abstract class Presenter extends BaseXinPresenter<XinDisRecordSosContract.View> {

        public Presenter(XinDisRecordSosContract.View view) {
            super(view);
        }
    }
}
