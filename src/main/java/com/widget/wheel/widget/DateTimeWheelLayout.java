package com.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.widget.wheel.databinding.WheelPickerDatimeBinding;
import com.widget.wheel.entity.DateTimeEntity;
import com.widget.wheel.entity.TimeEntity;

/**
 * Date wheels and time wheels limited to a range of moments: on the first day the time starts
 * at the start's time, on the last day it ends at the end's time, other days are whole.
 */
public class DateTimeWheelLayout extends LinearLayout {

    private final WheelPickerDatimeBinding binding;
    private DateTimeEntity startValue;
    private DateTimeEntity endValue;

    public DateTimeWheelLayout(Context context) {
        this(context, null);
    }

    public DateTimeWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = WheelPickerDatimeBinding.inflate(LayoutInflater.from(context), this, true);
        getDateWheelLayout().setOnDateChanged(() -> updateTimeRange(TimeEntity.target(
                getTimeWheelLayout().getSelectedHour(), getTimeWheelLayout().getSelectedMinute(),
                getTimeWheelLayout().getSelectedSecond())));
    }

    /**
     * Selects the default moment; the time range follows the selected day.
     */
    public void setRange(DateTimeEntity start, DateTimeEntity end, DateTimeEntity defaultValue) {
        startValue = start;
        endValue = end;
        getDateWheelLayout().setRange(start.getDate(), end.getDate(), defaultValue.getDate());
        updateTimeRange(defaultValue.getTime());
    }

    public DateWheelLayout getDateWheelLayout() {
        return binding.wheelPickerDateWheel;
    }

    public TimeWheelLayout getTimeWheelLayout() {
        return binding.wheelPickerTimeWheel;
    }

    private void updateTimeRange(TimeEntity selected) {
        if (startValue == null || endValue == null) {
            return;
        }
        int day = getDateWheelLayout().getSelectedDate().toDayNumber();
        TimeEntity start = day == startValue.getDate().toDayNumber() ? startValue.getTime() : TimeEntity.target(0, 0, 0);
        TimeEntity end = day == endValue.getDate().toDayNumber() ? endValue.getTime() : TimeEntity.target(23, 59, 59);
        getTimeWheelLayout().setRange(start, end, selected);
    }
}
