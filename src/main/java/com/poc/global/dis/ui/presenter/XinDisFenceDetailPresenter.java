/*
 * Turns the fence detail held by the view into display strings for the type, shape, date range,
 * daily time window and member count, and falls back to hint strings when the view or detail is
 * missing. onConfirmClick validates the detail before it sends a create or update request to the
 * fence service. queryFenceDetailInfo sends two independent requests, one for the member list and
 * one for the detail. Every method reads the current FenceDetail through
 * mRootView.getFenceDetail(), so the view holds the state and the presenter keeps none. Network
 * results arrive through listener callbacks, which check mRootView again before reporting to the
 * view.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.BottomTextItem;
import com.poc.global.dis.ui.contract.XinDisFenceDetailContract;

import java.util.ArrayList;
import java.util.List;

public class XinDisFenceDetailPresenter extends XinDisFenceDetailContract.Presenter {

    public XinDisFenceDetailPresenter(XinDisFenceDetailContract.View rootView) {
        super(rootView);
    }

    /**
     * Maps fenceType 1 to the join label and 0 to the leave label. Any other value, such as the
     * negative value that onConfirmClick treats as unset, gives the type hint, as does a missing
     * view or detail.
     */
    public String getFenceType() {
        if (mRootView != null) {
            FenceDetail fence = mRootView.getFenceDetail();
            if (fence != null) {
                // 1 = join fence, 0 = leave fence
                if (fence.getFenceType() == 1) {
                    return StringUtils.getString(R.string.xin_dis_fence_type_join);
                } else if (fence.getFenceType() == 0) {
                    return StringUtils.getString(R.string.xin_dis_fence_type_leave);
                }
            }
        }
        return StringUtils.getString(R.string.xin_dis_fence_detail_type_hint);
    }

    /**
     * Reports only whether a shape exists: any non-empty point list gives the done string,
     * whatever the number of points.
     */
    public String getFenceShape() {
        if (mRootView != null) {
            FenceDetail detail = mRootView.getFenceDetail();
            if (detail != null && ObjectUtils.isNotEmpty(detail.getPointList())) {
                return StringUtils.getString(R.string.xin_dis_fence_detail_shape_done);
            }
        }
        return StringUtils.getString(R.string.xin_dis_fence_detail_shape_hint);
    }

    /**
     * A range is shown only when both the start and end day are positive; if either is zero or
     * negative, the fence is shown as permanent. The third format argument is empty because this
     * reuses the time format that getFenceTime fills with a week part.
     */
    public String getFenceDate() {
        if (mRootView != null) {
            FenceDetail detail = mRootView.getFenceDetail();

            if (detail != null) {
                long startTime = detail.getStartDay();
                long endTime = detail.getEndDay();
                if (startTime > 0 && endTime > 0) {
                    return StringUtils.getString(R.string.xin_dis_fence_detail_time_value,
                            detail.getStartDayStr(), detail.getEndDayStr(), "");
                }
            }
        }
        return StringUtils.getString(R.string.xin_dis_fence_detail_date_forever);
    }

    /**
     * These defaults cover the whole day on every day and are used when the view or detail is
     * missing.
     */
    public String getFenceTime() {
        String startTime = "00:00:00";
        String endTime = "23:59:59";
        String weekStr = StringUtils.getString(R.string.xin_dis_fence_detail_time_every);
        if (mRootView != null) {
            FenceDetail detail = mRootView.getFenceDetail();
            if (detail != null) {
                // Only the first comma-separated window is shown, and it is expected as start|end,
                // so "08:00:00|18:00:00" gives start 08:00:00 and end 18:00:00. A value without
                // exactly one | keeps the full-day defaults. getEffectiveTimes() must be non-null
                // here, or split throws.
                String allValidData = detail.getEffectiveTimes().split(",")[0];
                if (ObjectUtils.isNotEmpty(allValidData)) {
                    String[] timeData = allValidData.split("\\|");
                    if (timeData.length == 2) {
                        startTime = timeData[0];
                        endTime = timeData[1];
                    }
                }
                // Once a detail exists, the week text always comes from it, even when the time
                // window falls back to the defaults.
                weekStr = detail.getWeekStr();
            }
        }
        return StringUtils.getString(R.string.xin_dis_fence_detail_time_value, startTime, endTime, weekStr);
    }

    /**
     * The count is shown only when it is positive; zero members shows the member hint rather than
     * "0".
     */
    public String getFenceMember() {
        if (mRootView != null) {
            FenceDetail detail = mRootView.getFenceDetail();
            if (detail != null && detail.getUserCount() > 0) {
                return detail.getUserCount() + "";
            }
        }
        return StringUtils.getString(R.string.xin_dis_fence_detail_member_hint);
    }

    /**
     * The option values match what getFenceType decodes: 1 for join and 0 for leave.
     */
    public List<BottomTextItem> getFenceTypeDialogData() {
        List<BottomTextItem> data = new ArrayList<>();
        data.add(new BottomTextItem(R.string.xin_dis_fence_type_join, 1));
        data.add(new BottomTextItem(R.string.xin_dis_fence_type_leave, 0));
        return data;
    }

    /**
     * Checks run in this order: name present, name not starting with an underscore, type set
     * (non-negative), shape present. The first failure shows its hint. Returns true only when a
     * request was sent, so false means nothing was sent and no onConfirmFinish will follow. isAdd
     * selects create or update and the matching success message.
     */
    public boolean onConfirmClick(boolean isAdd) {
        if (mRootView != null) {
            FenceDetail fence = mRootView.getFenceDetail();
            if (fence != null) {
                if (ObjectUtils.isEmpty(fence.getFenceName())) {
                    show(R.string.xin_dis_fence_detail_name_hint);
                } else if (fence.getFenceName().startsWith("_")) {
                    show(R.string.xin_dis_fence_detail_name_error_line);
                } else if (fence.getFenceType() < 0) {
                    show(R.string.xin_dis_fence_detail_type_hint);
                } else if (ObjectUtils.isEmpty(fence.getPointList())) {
                    show(R.string.xin_dis_fence_detail_shape_hint);
                } else {
                    XinHttpUtils.getInstance().modifyFenceInfo(fence, mRootView, isAdd, new HttpStateListener.Adapter<FenceDetail>() {
                        @Override
                        public void onSuccess(FenceDetail model) {
                            show(isAdd ? R.string.xin_dis_fence_detail_create_success : R.string.xin_dis_fence_detail_updata_success, true);
                            if (mRootView != null) {
                                mRootView.onConfirmFinish(true, "");
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            // 511: a fence with the same name already exists
                            if (code == 511) {
                                show(R.string.xin_dis_fence_name_same);
                            } else {
                                show(error, true);
                            }
                            // The view is told of the failure after either message, along with the
                            // server's error text.
                            if (mRootView != null) {
                                mRootView.onConfirmFinish(false, error);
                            }
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the member query and the detail query one after the other without waiting, so their
     * callbacks can arrive in either order. A failure of either is reported as null to the
     * matching view callback. The fence id comes from the detail the view holds now.
     */
    public void queryFenceDetailInfo() {
        if (mRootView != null) {
            FenceDetail fence = mRootView.getFenceDetail();
            if (fence != null) {
                XinHttpUtils.getInstance().queryFenceMember(fence.getFenceId(), mRootView, new HttpStateListener.Adapter<List<FenceMember>>() {
                    @Override
                    public void onError(int code, String error) {
                        if (mRootView != null) {
                            mRootView.onGetFenceMember(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<FenceMember> model) {
                        if (mRootView != null) {
                            mRootView.onGetFenceMember(model);
                        }
                    }
                });
                XinHttpUtils.getInstance().queryFenceDetail(fence.getFenceId(), mRootView, new HttpStateListener.Adapter<FenceDetail>() {
                    @Override
                    public void onError(int code, String error) {
                        if (mRootView != null) {
                            mRootView.onGetFenceDetail(null);
                        }
                    }

                    @Override
                    public void onSuccess(FenceDetail model) {
                        if (mRootView != null) {
                            mRootView.onGetFenceDetail(model);
                        }
                    }
                });

            }
        }
    }
}
