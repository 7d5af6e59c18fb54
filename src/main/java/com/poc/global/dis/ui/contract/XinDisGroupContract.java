/*
 * Links the screen that filters group members for inviting or moving them to its presenter. The
 * presenter reads the page type and the unfiltered original list from the view. It then pushes the
 * refreshed or filtered members, remove and update results, the exit notice, watched-group changes
 * and group-info updates back to it.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.poc.global.dis.bean.DisGroupMember;

import java.util.List;

/**
 * 邀请加入群时筛选用户，move功能
 */

public interface XinDisGroupContract {
    /**
     * Calls run both ways: getPageType and getOriginalList supply input to the presenter, and
     * every other method receives a result.
     */
    interface View extends XinIView {
        //从后台获取数据后刷新界面
        void refreshRecyclerData(List<DisGroupMember> groupMembers, boolean isAll);

        //页面类型
        int getPageType();

        //移除完成
        void onRemoveResult(boolean isSuc);

        //原始列表
        List<DisGroupMember> getOriginalList();

        //更新表
        void onSellResult(boolean isSuc);

        //退出完成
        void onDisExitFinish();

        //更新监听群列表
        void updateWatchGroupList(List<DisGroupMember> userList);

        //更新群信息
        void updateGroupInfo(long gid);
    }

    abstract class Presenter extends BaseXinPresenter<XinDisGroupContract.View> {

        public Presenter(XinDisGroupContract.View view) {
            super(view);
        }
    }
}
