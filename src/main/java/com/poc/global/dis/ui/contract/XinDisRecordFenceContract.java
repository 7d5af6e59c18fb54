/*
 * Links the fence alarm record screen to its presenter. The presenter reads the record type and
 * current filter item from the view and delivers the matching alarms as a FenceAlarmDetailList.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.FenceAlarmDetailList;
import com.poc.global.dis.bean.RecordSearchItem;

/**
 * 电子围栏告警记录
 */

public interface XinDisRecordFenceContract {
    interface View extends XinIView {
        /**
         * Results arrive as one FenceAlarmDetailList object rather than a plain List.
         */
        void onGetFenceAlarm(FenceAlarmDetailList fenceAlarmDetailList);

        int getType();

        RecordSearchItem getScreenItem();
    }

    abstract class Presenter extends BaseXinPresenter<XinDisRecordFenceContract.View> {

        public Presenter(XinDisRecordFenceContract.View view) {
            super(view);
        }
    }
}
