package com.poc.global.dis.ui.presenter;

import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.ui.contract.XinDisRecordSosContract;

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

    public List<RecordSearchItem> getGroupListData() {
        return RecordSearchLists.groups();
    }

    public List<RecordSearchItem> getUserListData(RecordSearchItem item) {
        return RecordSearchLists.users(3, item);
    }
}
