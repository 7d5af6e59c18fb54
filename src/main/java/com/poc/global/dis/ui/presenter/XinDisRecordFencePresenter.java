package com.poc.global.dis.ui.presenter;

import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.FenceAlarmDetailList;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.ui.contract.XinDisRecordFenceContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Fence alarm records: current (4385) or history (4386), filtered by fence and user.
 */
public class XinDisRecordFencePresenter extends XinDisRecordFenceContract.Presenter {

    // the fences offered by the fence filter, loaded once
    private final List<FenceDetail> fenceList = new ArrayList<>();

    public XinDisRecordFencePresenter(XinDisRecordFenceContract.View view) {
        super(view);
        XinHttpUtils.getInstance().queryFenceList("", mRootView, new HttpStateListener.Adapter<List<FenceDetail>>() {
            @Override
            public void onSuccess(List<FenceDetail> data) {
                fenceList.clear();
                if (data != null) {
                    fenceList.addAll(data);
                }
            }
        });
    }

    /**
     * Asks for a page of alarms with the view's filter; null reaches the view on error.
     */
    public void queryFenceAlarmList(int page) {
        if (mRootView == null) {
            return;
        }
        RecordSearchItem item = mRootView.getScreenItem();
        boolean history = mRootView.getType() == 4386;
        long fenceId = item == null ? 0 : item.getFenceId();
        long userId = item == null ? 0 : item.getMemberId();
        XinHttpUtils.getInstance().queryFenceAlarmList(page, history, fenceId, userId, mRootView,
                new HttpStateListener.Adapter<FenceAlarmDetailList>() {
                    @Override
                    public void onSuccess(FenceAlarmDetailList data) {
                        if (mRootView != null) {
                            mRootView.onGetFenceAlarm(data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRootView != null) {
                            mRootView.onGetFenceAlarm(null);
                        }
                    }
                });
    }

    /**
     * "All fences" and the fences loaded.
     */
    public List<RecordSearchItem> getFenceListData() {
        List<RecordSearchItem> list = new ArrayList<>();
        list.add(new RecordSearchItem(4));
        for (FenceDetail fence : fenceList) {
            if (fence != null) {
                list.add(new RecordSearchItem(fence));
            }
        }
        return list;
    }

    public List<RecordSearchItem> getUserListData() {
        return RecordSearchLists.users(2, null);
    }
}
