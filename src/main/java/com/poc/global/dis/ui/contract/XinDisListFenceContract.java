/*
 * Links the electronic fence list screen to its presenter. The presenter reads the search keyword
 * from the view, delivers the matching FenceDetail list, and names the fence that was deleted so
 * the view can refresh.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.FenceDetail;

import java.util.List;

/**
 * 电子围栏首页 获取电子围栏列表
 */
public interface XinDisListFenceContract {
    /**
     * onRemoveFence passes the single deleted FenceDetail rather than a new list.
     */
    interface View extends XinIView {
        //获取到数据后进行刷新
        void onGetFenceData(List<FenceDetail> fenceDetails);

        //删除围栏后刷新
        void onRemoveFence(FenceDetail fenceDetail);

        //获取搜索keyword
        String getKeyword();
    }

    abstract class Presenter extends BaseXinPresenter<XinDisListFenceContract.View> {

        public Presenter(XinDisListFenceContract.View view) {
            super(view);
        }
    }
}
