/*
 * Supplies the fence member picker. At construction it asks the fence service for every member it
 * offers and hands the list to the view. It then builds swipe menu items and marks members as
 * locked, selected or unselected. getGroupMember builds group entries from the locally known
 * groups and attaches the members of each group that appear in the service list. getAllMember
 * flattens the service list and sets a selection state on each entry. modifyFenceMember sends the
 * chosen list and tells the view when the request ends, whatever the outcome.
 */
package com.poc.global.dis.ui.presenter;

import android.graphics.Color;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.swipe.SwipeMenuItem;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisFenceMemberContract;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class XinDisFenceMemberPresenter extends XinDisFenceMemberContract.Presenter {

    public XinDisFenceMemberPresenter(XinDisFenceMemberContract.View rootView) {
        super(rootView);

        // The query starts in the constructor, so it runs once per presenter, and only a
        // successful result reaches the view.
        XinHttpUtils.getInstance().queryFenceServiceMember(mRootView, new HttpStateListener.Adapter<List<FenceMember>>() {
            @Override
            public void onSuccess(List<FenceMember> model) {
                if (mRootView != null) {
                    mRootView.onGetFenceMember(model);
                }
            }
        });
    }

    /**
     * The colour must be a string that Color.parseColor accepts, such as "#FF0000", or parsing
     * throws. Text size and width come from dimension resources.
     */
    public SwipeMenuItem getFenceSwipeItem(int id, String color, int textId) {
        SwipeMenuItem menuItem = new SwipeMenuItem(BaseApplication.context().getApplicationContext());
        menuItem.setViewId(id);
        menuItem.setBackgroundColor(Color.parseColor(color));
        menuItem.setTextSize(XinCommonUtils.getDimen(R.dimen.s20));
        menuItem.setWidth(XinCommonUtils.getDimen(R.dimen.d80));
        menuItem.setText(textId);
        menuItem.setTextColor(Color.WHITE);
        return menuItem;
    }


    /**
     * Only groups whose type is 1 are listed. A group is marked selected (status 2) when
     * selectData contains it, which relies on FenceMember equality. Members are matched against
     * memberData by that same equality. The matching memberData entry itself, not the new wrapper,
     * is set to type 1 and attached, so memberData objects are changed in place.
     */
    public List<FenceMember> getGroupMember(List<FenceMember> memberData, List<FenceMember> selectData) {
        List<FenceMember> groupData = new ArrayList<>();

        List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
        for (Types.Group group : groupList) {
            if (group != null && group.type == 1) {
                FenceMember groupMember = new FenceMember(group);
                // 如果在选择人员列表中
                if (ObjectUtils.isNotEmpty(selectData) && selectData.contains(groupMember)) {
                    groupMember.setStatus(2);
                }
                // 设置是否有成员被选中
                if (ObjectUtils.isNotEmpty(memberData)) {
                    List<Types.Member> members = MemberWrapper.instance().getMemberList(group.gid, true);
                    for (Types.Member member : members) {
                        if (member != null) {
                            FenceMember fenceMember = new FenceMember(member);
                            int index = memberData.indexOf(fenceMember);
                            if (index >= 0) {
                                FenceMember member1 = memberData.get(index);
                                member1.setType(1);
                                groupMember.addGroupMember(member1);
                            }
                        }
                    }
                }
                // A group is added even when none of its members appear in memberData.
                groupData.add(groupMember);
            }
        }
        return groupData;
    }

    /**
     * Changes and returns the same member objects, each set to type 3. Status is 3 when the member
     * is in defaultData, else 2 when in selectData, else 1, so a locked member stays at 3 even if
     * it is also selected. Null entries are dropped, and allMember must be non-null.
     */
    public List<FenceMember> getAllMember(List<FenceMember> allMember, List<FenceMember> selectData, List<FenceMember> defaultData) {
        List<FenceMember> memberData = new ArrayList<>();
        for (FenceMember member : allMember) {
            if (member != null) {
                member.setType(3);
                // 如果在锁定人员列表中
                if (defaultData != null && defaultData.contains(member)) {
                    member.setStatus(3);
                } else {
                    // 如果在选择人员列表中
                    if (selectData != null && selectData.contains(member)) {
                        member.setStatus(2);
                    } else {
                        member.setStatus(1);
                    }
                }
                memberData.add(member);
            }
        }
        return memberData;
    }

    public void modifyFenceMember(long fenceId, List<FenceMember> selectList) {
        // Only onComplete is overridden, so the view is told the request has finished after
        // success and failure alike, and no error text is shown here.
        XinHttpUtils.getInstance().modifyFenceMember(fenceId, selectList, mRootView, new HttpStateListener.Adapter<Object>() {
            @Override
            public void onComplete(boolean isSuccess, String error) {
                if (mRootView != null) {
                    mRootView.onModifyFinish();
                }
            }
        });
    }

}
