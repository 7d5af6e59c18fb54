package com.widget.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.widget.wheel.R;
import com.widget.wheel.contract.OnTimeSelectedListener;
import com.widget.wheel.contract.OnWheelChangedListener;
import com.widget.wheel.databinding.WheelPickerTimeBinding;
import com.widget.wheel.entity.TimeEntity;

/**
 * Hour, minute and second wheels (24-hour) limited to a range of the day.
 * The seconds are hidden with {@code app:wheel_secondVisible="false"}; they are then 0.
 */
public class TimeWheelLayout extends LinearLayout {

    private final WheelPickerTimeBinding binding;
    private TimeEntity startTime = TimeEntity.target(0, 0, 0);
    private TimeEntity endTime = TimeEntity.target(23, 59, 59);
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = WheelPickerTimeBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeWheelLayout);
        boolean secondVisible = a.getBoolean(R.styleable.TimeWheelLayout_wheel_secondVisible, true);
        a.recycle();
        if (!secondVisible) {
            binding.wheelPickerTimeMinuteLabel.setVisibility(View.GONE);
            binding.wheelPickerTimeSecondWheel.setVisibility(View.GONE);
        }

        OnWheelChangedListener changedListener = new OnWheelChangedListener.Adapter() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (view == binding.wheelPickerTimeHourWheel) {
                    updateMinutes();
                    updateSeconds();
                } else if (view == binding.wheelPickerTimeMinuteWheel) {
                    updateSeconds();
                }
                notifyTimeSelected();
            }
        };
        binding.wheelPickerTimeHourWheel.setLayoutListener(changedListener);
        binding.wheelPickerTimeMinuteWheel.setLayoutListener(changedListener);
        binding.wheelPickerTimeSecondWheel.setLayoutListener(changedListener);
        setRange(startTime, endTime, startTime);
    }

    /**
     * Limits the wheels to start..end and selects the default time (clamped to the range).
     * An end before the start is taken as the start. When the default had to be moved into
     * the range, the time-selected listener is told the time now shown.
     */
    public void setRange(TimeEntity start, TimeEntity end, TimeEntity defaultValue) {
        startTime = start;
        endTime = end.toSecondOfDay() < start.toSecondOfDay() ? start : end;
        TimeEntity selected = defaultValue == null ? startTime : defaultValue;
        if (selected.toSecondOfDay() < startTime.toSecondOfDay()) {
            selected = startTime;
        } else if (selected.toSecondOfDay() > endTime.toSecondOfDay()) {
            selected = endTime;
        }
        boolean moved = defaultValue != null && selected != defaultValue;
        getHourWheelView().setRange(startTime.getHour(), endTime.getHour(), 1, selected.getHour());
        getMinuteWheelView().setRange(minuteMin(), minuteMax(), 1, selected.getMinute());
        binding.wheelPickerTimeSecondWheel.setRange(secondMin(), secondMax(), 1, selected.getSecond());
        if (moved) {
            notifyTimeSelected();
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        onTimeSelectedListener = listener;
    }

    public int getSelectedHour() {
        return getHourWheelView().getSelectedNumber();
    }

    public int getSelectedMinute() {
        return getMinuteWheelView().getSelectedNumber();
    }

    int getSelectedSecond() {
        return binding.wheelPickerTimeSecondWheel.getVisibility() == View.VISIBLE
                ? binding.wheelPickerTimeSecondWheel.getSelectedNumber() : 0;
    }

    public NumberWheelView getHourWheelView() {
        return binding.wheelPickerTimeHourWheel;
    }

    public NumberWheelView getMinuteWheelView() {
        return binding.wheelPickerTimeMinuteWheel;
    }

    public void setCurvedEnabled(boolean enabled) {
        getHourWheelView().setCurvedEnabled(enabled);
        getMinuteWheelView().setCurvedEnabled(enabled);
        binding.wheelPickerTimeSecondWheel.setCurvedEnabled(enabled);
    }

    public void setCurvedMaxAngle(int maxAngle) {
        getHourWheelView().setCurvedMaxAngle(maxAngle);
        getMinuteWheelView().setCurvedMaxAngle(maxAngle);
        binding.wheelPickerTimeSecondWheel.setCurvedMaxAngle(maxAngle);
    }

    private void updateMinutes() {
        getMinuteWheelView().setRange(minuteMin(), minuteMax(), 1);
    }

    private void updateSeconds() {
        binding.wheelPickerTimeSecondWheel.setRange(secondMin(), secondMax(), 1);
    }

    // the first and last hour of the range limit the minutes, and their first/last minute the seconds
    private int minuteMin() {
        return getSelectedHour() == startTime.getHour() ? startTime.getMinute() : 0;
    }

    private int minuteMax() {
        return getSelectedHour() == endTime.getHour() ? endTime.getMinute() : 59;
    }

    private int secondMin() {
        return getSelectedHour() == startTime.getHour() && getSelectedMinute() == startTime.getMinute()
                ? startTime.getSecond() : 0;
    }

    private int secondMax() {
        return getSelectedHour() == endTime.getHour() && getSelectedMinute() == endTime.getMinute()
                ? endTime.getSecond() : 59;
    }

    private void notifyTimeSelected() {
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
        }
    }
}
