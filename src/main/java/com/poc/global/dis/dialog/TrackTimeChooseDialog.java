/*
 * Lets the user pick a time range in two steps on one date-time wheel, then requests that user's
 * track for the range. The start step allows any time from 90 days ago up to now. Next saves the
 * start and limits the wheel to the rest of that start day. Previous restores the first range.
 * Sure reads the end time, reports both times to the choose listener, starts the track query, and
 * dismisses the dialog at once; the query result arrives later through stateListener.
 */
package com.poc.global.dis.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisDialogTrackTimeBinding;
import com.poc.global.dis.listener.OnTrackTimeChooseListener;
import com.poc.global.dis.ui.activity.XinDisUserTrajectoryActivity;
import com.ixlanex.slclient.Types;
import com.widget.wheel.contract.OnWheelChangedListener;
import com.widget.wheel.dialog.BottomDialog;
import com.widget.wheel.entity.DateEntity;
import com.widget.wheel.entity.DateTimeEntity;
import com.widget.wheel.entity.TimeEntity;
import com.widget.wheel.widget.NumberWheelView;
import com.widget.wheel.widget.TimeWheelLayout;
import com.widget.wheel.widget.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TrackTimeChooseDialog extends BottomDialog implements View.OnClickListener {

    private final Types.User searchUser;
    private XinDisDialogTrackTimeBinding trackBind;
    private HttpStateListener<Integer> stateListener;
    /**
     * Set only by the Next step; Sure reads it, so it relies on Next having run first.
     */
    private Calendar startTime;

    private OnTrackTimeChooseListener chooseListener;

    public TrackTimeChooseDialog(Activity activity, Types.User searchUser) {
        super(activity);
        this.searchUser = searchUser;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Back presses and outside touches are ignored, so the panel's buttons are the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createContentView() {
        trackBind = XinDisDialogTrackTimeBinding.inflate(LayoutInflater.from(getContext()));

        // The initial range runs from 90 days before now to now, with now selected; hours and
        // minutes wrap around while choosing the start.
        trackBind.trackTimeWheel.setRange(DateTimeEntity.dayOnFuture(-90), DateTimeEntity.now(), DateTimeEntity.now());
        getHourWheelView().setCyclicEnabled(true);
        getMinuteWheelView().setCyclicEnabled(true);

        trackBind.trackTimeWheel.getDateWheelLayout().setCurvedEnabled(true);
        trackBind.trackTimeWheel.getDateWheelLayout().setCurvedMaxAngle(45);
        trackBind.trackTimeWheel.getTimeWheelLayout().setCurvedEnabled(true);
        trackBind.trackTimeWheel.getTimeWheelLayout().setCurvedMaxAngle(45);

        trackBind.trackTimeStartLay.setVisibility(View.VISIBLE);
        trackBind.trackTimeEndLay.setVisibility(View.GONE);

        XinCommonUtils.addSingleScaleClick(trackBind.trackTimeCancel, this);
        XinCommonUtils.addSingleScaleClick(trackBind.trackTimeNext, this);
        XinCommonUtils.addSingleScaleClick(trackBind.trackTimePre, this);
        XinCommonUtils.addSingleScaleClick(trackBind.trackTimeSure, this);

        return trackBind.getRoot();
    }

    /**
     * Builds a Calendar from the wheel's current date and time, subtracting 1 from the month
     * because Calendar months start at 0. Seconds are 0 for a start and 59 for an end, so picking
     * 14:05 gives 14:05:00.000 or 14:05:59.000, and an end covers the whole chosen minute.
     */
    private Calendar getSelectTime(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, trackBind.trackTimeWheel.getDateWheelLayout().getSelectedYear());
        calendar.set(Calendar.MONTH, trackBind.trackTimeWheel.getDateWheelLayout().getSelectedMonth() - 1);
        calendar.set(Calendar.DATE, trackBind.trackTimeWheel.getDateWheelLayout().getSelectedDay());
        calendar.set(Calendar.HOUR_OF_DAY, getTimeWheelLayout().getSelectedHour());
        calendar.set(Calendar.MINUTE, getTimeWheelLayout().getSelectedMinute());
        calendar.set(Calendar.SECOND, isStart ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private TimeWheelLayout getTimeWheelLayout() {
        return trackBind.trackTimeWheel.getTimeWheelLayout();
    }

    private NumberWheelView getMinuteWheelView() {
        return getTimeWheelLayout().getMinuteWheelView();
    }

    private NumberWheelView getHourWheelView() {
        return getTimeWheelLayout().getHourWheelView();
    }

    public void setChooseListener(OnTrackTimeChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setStateListener(HttpStateListener<Integer> stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.trackTimeCancel) {
            dismiss();
        } else if (view.getId() == R.id.trackTimeNext) {
            trackBind.trackTimeStartLay.setVisibility(View.GONE);
            trackBind.trackTimeEndLay.setVisibility(View.VISIBLE);
            // The start is captured before the range changes, because setRange below moves the
            // wheel's selection.
            startTime = getSelectTime(true);
            DateTimeEntity start = new DateTimeEntity();
            start.setDate(DateEntity.target(startTime));
            start.setTime(TimeEntity.target(startTime));
            DateTimeEntity end = new DateTimeEntity();
            // The end keeps the start's date; only the 23:59:59 clock fields come from the new
            // Calendar, so the end must fall between the start and midnight of that day.
            end.setDate(DateEntity.target(startTime));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            end.setTime(TimeEntity.target(calendar));
            trackBind.trackTimeWheel.setRange(start, end, start);
            getTimeWheelLayout().setRange(start.getTime(), end.getTime(), start.getTime());

            // Wrapping is turned off so the hour and minute wheels cannot scroll past the bounds
            // of the new range.
            getHourWheelView().setCyclicEnabled(false);
            getMinuteWheelView().setCyclicEnabled(false);
            //结束时间的“时”“分”需要动态计算
            getHourWheelView().setOnWheelChangedListener(new OnWheelChangedListener.Adapter() {
                // 时间选择改变监听
                @Override
                public void onWheelSelected(WheelView view, int position) {
                    // Position 0 is the start's own hour. For a start of 09:40, hour 9 allows
                    // minutes 40 to 59 without wrapping, and any later hour allows 0 to 59 with
                    // wrapping.
                    getMinuteWheelView().setCyclicEnabled(position != 0);
                    //首个小时内，分钟从开始时间的分钟起
                    if (position == 0) {
                        getMinuteWheelView().setRange(startTime.get(Calendar.MINUTE), 59, 1);
                    } else {
                        getMinuteWheelView().setRange(0, 59, 1);
                    }
                }
            });
        } else if (view.getId() == R.id.trackTimePre) {
            trackBind.trackTimeStartLay.setVisibility(View.VISIBLE);
            trackBind.trackTimeEndLay.setVisibility(View.GONE);
            trackBind.trackTimeWheel.setRange(DateTimeEntity.dayOnFuture(-90), DateTimeEntity.now(), DateTimeEntity.now());
            // The hour listener from the Next step is removed so the start step's minutes are no
            // longer limited by the earlier start.
            getHourWheelView().setOnWheelChangedListener(null);
        } else if (view.getId() == R.id.trackTimeSure) {
            // The end uses seconds 59, and the start saved by Next uses seconds 0.
            Date endTime = getSelectTime(false).getTime();
            if (chooseListener != null) {
                chooseListener.onChooseTime(startTime.getTime(), endTime);
            }
            XinHttpUtils.getInstance().queryUserTrack(searchUser, startTime.getTime(), endTime, new HttpStateListener.Adapter<Integer>() {
                @Override
                public void onSuccess(Integer dataId) {
                    // Only a positive id counts as data: it opens the trajectory screen and is
                    // forwarded. Zero or less is reported through onError with code -1.
                    if (dataId > 0) {
                        ActivityUtils.startActivity(XinDisUserTrajectoryActivity.class);
                        if (stateListener != null) {
                            stateListener.onSuccess(dataId);
                        }
                    } else {
                        onError(-1, "Data is null");
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (stateListener != null) {
                        stateListener.onError(errCode, errMsg);
                    }
                }
            });
            // The dialog closes right after the query starts, without waiting for its callbacks,
            // which still reach stateListener.
            dismiss();
        }
    }
}
