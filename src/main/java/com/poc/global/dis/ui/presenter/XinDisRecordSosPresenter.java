package com.poc.global.dis.ui.presenter;

import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.ui.contract.XinDisRecordSosContract;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * SOS records: open (4369) or handled (4370), filtered by group and sender.
 */
public class XinDisRecordSosPresenter extends XinDisRecordSosContract.Presenter {

    public XinDisRecordSosPresenter(XinDisRecordSosContract.View view) {
        super(view);
    }

    /**
     * Asks for a page of records; the view always gets a page (an empty one on error).
     */
    public void querySosRecords(int page, RecordSearchItem item) {
        if (mRootView == null) {
            return;
        }
        int status = mRootView.getPageType() == 4370 ? 2 : 0;
        long groupId = item == null ? 0 : item.getGroupId();
        long sosFromId = item == null ? 0 : item.getMemberId();
        XinHttpUtils.getInstance().querySosRecords(page, status, groupId, sosFromId, mRootView,
                new HttpStateListener.Adapter<SosWarnItem.WarnBean>() {
                    @Override
                    public void onSuccess(SosWarnItem.WarnBean data) {
                        if (mRootView != null) {
                            mRootView.onGetData(data == null ? new SosWarnItem.WarnBean() : data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRootView != null) {
                            mRootView.onGetData(new SosWarnItem.WarnBean());
                        }
                    }
                });
    }

    /**
     * "All groups" and the groups of the account.
     */
    public List<RecordSearchItem> getGroupListData() {
        List<RecordSearchItem> list = new ArrayList<>();
        list.add(new RecordSearchItem(1));
        for (Types.Group group : GroupWrapper.instance().getGroupList()) {
            if (group != null) {
                list.add(new RecordSearchItem(group));
            }
        }
        return list;
    }

    /**
     * "All senders" and the members of the chosen group (all users when no group is chosen).
     */
    public List<RecordSearchItem> getUserListData(RecordSearchItem item) {
        List<RecordSearchItem> list = new ArrayList<>();
        list.add(new RecordSearchItem(3));
        List<Types.Member> members = item != null && item.getGroup() != null
                ? MemberWrapper.instance().getMemberList(item.getGroupId(), false)
                : MemberWrapper.instance().getAllMemberList();
        for (Types.Member member : members) {
            if (member != null && member.user != null) {
                list.add(new RecordSearchItem(member.user));
            }
        }
        return list;
    }
}
