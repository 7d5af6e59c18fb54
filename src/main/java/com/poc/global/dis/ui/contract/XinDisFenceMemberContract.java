/*
 * Links the fence member picker to its presenter. The view receives the member list to show, and
 * gets a separate callback so it can refresh once a member change is done.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.FenceMember;

import java.util.List;

/**
 * 围栏 成员选择
 */
public interface XinDisFenceMemberContract {
    interface View extends XinIView {
        //更新指定人员后刷新
        void onModifyFinish();

        //群成员
        void onGetFenceMember(List<FenceMember> fenceMembers);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisFenceMemberContract.View> {

        /**
         * Only forwards the picker's view to BaseXinPresenter; subclasses add the loading and
         * update calls.
         */
        public Presenter(XinDisFenceMemberContract.View view) {
            super(view);
        }
    }
}
