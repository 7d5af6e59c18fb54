/*
 * Links the fence map screen to its presenter. The view receives the coordinates of chosen points
 * and, when saving, a map File just before it closes.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.poc.global.dis.task.bean.FenceLatLngBean;

import java.io.File;

/**
 * 围栏相关的google地图，获取点的坐标
 */
public interface XinDisFenceMapContract {
    interface View extends XinIView {
        //保存点，并退出界面
        void onSavePointAndExit(File mapFile);

        /**
         * Receives one point's coordinates as a FenceLatLngBean. Saving and leaving the screen
         * goes through onSavePointAndExit instead.
         */
        void onGetPointLatLng(FenceLatLngBean info);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisFenceMapContract.View> {

        public Presenter(XinDisFenceMapContract.View view) {
            super(view);
        }
    }
}
