/*
 * Adds the checked members to an existing group through GroupBuildWrapper and reports the outcome
 * to the view as a boolean.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisGroupAddUserContract;
import com.ixlanex.slclient.Types;

import java.util.List;

public class XinDisGroupAddUserPresenter extends XinDisGroupAddUserContract.Presenter {

    public XinDisGroupAddUserPresenter(XinDisGroupAddUserContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns false and sends nothing for a null or empty selection. Otherwise it returns true
     * once the request is sent, before the result arrives. The user ids are copied in list order
     * into an array, which is passed last to addGroupMember.
     */
    public boolean addMember(List<Types.Member> checkedMembers, Types.Group group) {
        if (ObjectUtils.isEmpty(checkedMembers)) {
            return false;
        }

        long[] uids = new long[checkedMembers.size()];
        for (int i = 0; i < checkedMembers.size(); i++) {
            uids[i] = checkedMembers.get(i).user.uid;
        }

        GroupBuildWrapper.getInstance().addGroupMember(mRootView, group.gid,
                new OnGroupListener.Adapter<String>() {
                    @Override
                    public void onGetData(String status) {
                        if (mRootView != null) {
                            mRootView.onAddResult(true);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Error code 1003 gets the localized exists message, and other codes show
                        // the server text. The view is told of the failure in either case.
                        if (code == 1003) {
                            show(R.string.xin_dis_group_create_error_exist);
                        } else {
                            show(errorMsg);
                        }
                        if (mRootView != null) {
                            mRootView.onAddResult(false);
                        }
                    }
                }, uids);
        return true;
    }
}
