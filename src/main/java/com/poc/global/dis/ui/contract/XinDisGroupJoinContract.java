/*
 * Links the join-group screen to its presenter. The presenter reads the typed invite code and an
 * Android Context from the view, and reports failures back as an error message.
 */
package com.poc.global.dis.ui.contract;

import android.content.Context;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

/**
 * 用户加入群
 */

public interface XinDisGroupJoinContract {
    /**
     * Failures come back as text through onJoinError. No success callback is declared here.
     */
    interface View extends XinIView {
        //输入框的邀请码
        String getInviteCode();

        //报错信息
        void onJoinError(String errMsg);

        //上下文
        Context getBaseContext();
    }

    abstract class Presenter extends BaseXinPresenter<XinDisGroupJoinContract.View> {

        public Presenter(XinDisGroupJoinContract.View view) {
            super(view);
        }
    }
}
