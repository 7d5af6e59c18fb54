/*
 * Checks the group name typed in the view, then either creates a new group or renames an existing
 * one, and reports success or failure through onCreateResult. A null group selects creation. A
 * non-null group selects renaming, which is skipped with an immediate success when the name has
 * not changed.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.bean.CreateGroupInfo;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisGroupCreateContract;
import com.ixlanex.slclient.Types;

public class XinDisGroupCreatePresenter extends XinDisGroupCreateContract.Presenter {

    public XinDisGroupCreatePresenter(XinDisGroupCreateContract.View rootView) {
        super(rootView);
    }

    /**
     * Names that are empty or shorter than two characters are rejected with a message and false.
     * Any other name returns true, meaning a result will reach onCreateResult, asynchronously
     * except in the unchanged-name case. mRootView is read here without a null check, so the view
     * must be attached when this is called.
     */
    public boolean checkToCreate(Types.Group group) {

        String groupName = mRootView.getInputName();
        if (ObjectUtils.isEmpty(groupName)) {
            show(R.string.xin_dis_group_create_error_null);
            return false;
        } else if (groupName.length() < 2) {
            show(R.string.xin_dis_group_create_error_format);
            return false;
        }

        // 新建群组
        if (group == null) {
            GroupBuildWrapper.getInstance().createGroup(mRootView, groupName,
                    new OnGroupListener<CreateGroupInfo>() {
                        @Override
                        public void onGetData(CreateGroupInfo info) {
                            if (mRootView != null) {
                                mRootView.onCreateResult(true);
                            }
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // Code 1003 shows the group-exists message, and other codes show the
                            // server text before failure is reported.
                            if (code == 1003) {
                                show(R.string.xin_dis_group_create_error_exist);
                            } else {
                                show(errorMsg);
                            }
                            if (mRootView != null) {
                                mRootView.onCreateResult(false);
                            }
                        }
                    });
        } else {
            // 群组名未变更
            if (ObjectUtils.equals(group.name, groupName)) {
                // No request is sent; the view gets success at once.
                if (mRootView != null) {
                    mRootView.onCreateResult(true);
                }
            } else { // 变更群组名
                GroupBuildWrapper.getInstance().modifyGroupName(mRootView, groupName, group.gid,
                        new OnGroupListener.Adapter<String>() {
                            @Override
                            public void onGetData(String status) {
                                if (mRootView != null) {
                                    mRootView.onCreateResult(true);
                                }
                            }

                            @Override
                            public void onError(int code, String errorMsg) {
                                // Errors are handled the same way as for creation: 1003 shows the
                                // exists message, and failure is reported in every case.
                                if (code == 1003) {
                                    show(R.string.xin_dis_group_create_error_exist);
                                } else {
                                    show(errorMsg);
                                }
                                if (mRootView != null) {
                                    mRootView.onCreateResult(false);
                                }
                            }
                        });
            }
        }
        return true;
    }
}
