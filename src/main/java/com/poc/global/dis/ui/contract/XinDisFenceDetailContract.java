/*
 * Links the fence detail screen to its presenter. The presenter pushes the fence details and its
 * members into the view and reports whether a confirm action succeeded, with a message. It can
 * also read back the FenceDetail the view currently shows.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;

import java.util.List;

/**
 * 围栏详情
 */
public interface XinDisFenceDetailContract {
    interface View extends XinIView {
        //更新围栏信息
        void onGetFenceDetail(FenceDetail fenceDetail);

        //确认后的成功或失败的回调
        void onConfirmFinish(boolean success, String msg);

        //当前围栏详情
        FenceDetail getFenceDetail();

        //围栏成员
        void onGetFenceMember(List<FenceMember> fenceMembers);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisFenceDetailContract.View> {

        /**
         * Concrete presenters must call this with the screen's view; it only forwards the view to
         * BaseXinPresenter.
         */
        public Presenter(XinDisFenceDetailContract.View view) {
            super(view);
        }
    }
}
