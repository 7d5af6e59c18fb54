package com.widget.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.widget.wheel.contract.OnWheelChangedListener;
import com.widget.wheel.entity.DateEntity;

import java.util.Calendar;

/**
 * Year, month and day wheels limited to a range of days. Built in code: the wheels have no layout file.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberWheelView yearWheel;
    private final NumberWheelView monthWheel;
    private final NumberWheelView dayWheel;
    private DateEntity startDate;
    private DateEntity endDate;
    private Runnable onDateChanged;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        yearWheel = addWheel(context, 4);
        addSeparator(context);
        monthWheel = addWheel(context, 3);
        addSeparator(context);
        dayWheel = addWheel(context, 3);

        OnWheelChangedListener changedListener = new OnWheelChangedListener.Adapter() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (view == yearWheel) {
                    updateMonths();
                }
                if (view != dayWheel) {
                    updateDays();
                }
                if (onDateChanged != null) {
                    onDateChanged.run();
                }
            }
        };
        yearWheel.setLayoutListener(changedListener);
        monthWheel.setLayoutListener(changedListener);
        dayWheel.setLayoutListener(changedListener);

        DateEntity today = DateEntity.target(Calendar.getInstance());
        setRange(today, today, today);
    }

    private NumberWheelView addWheel(Context context, float weight) {
        NumberWheelView wheel = new NumberWheelView(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private void addSeparator(Context context) {
        TextView separator = new TextView(context);
        separator.setText("-");
        separator.setTextColor(Color.parseColor("#333333"));
        addView(separator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Limits the wheels to start..end and selects the default day (clamped to the range).
     */
    void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        startDate = start;
        endDate = end.toDayNumber() < start.toDayNumber() ? start : end;
        DateEntity selected = defaultValue == null ? startDate : defaultValue;
        if (selected.toDayNumber() < startDate.toDayNumber()) {
            selected = startDate;
        } else if (selected.toDayNumber() > endDate.toDayNumber()) {
            selected = endDate;
        }
        yearWheel.setRange(startDate.getYear(), endDate.getYear(), 1, selected.getYear());
        monthWheel.setRange(monthMin(), monthMax(), 1, selected.getMonth());
        dayWheel.setRange(dayMin(), dayMax(), 1, selected.getDay());
    }

    void setOnDateChanged(Runnable onDateChanged) {
        this.onDateChanged = onDateChanged;
    }

    DateEntity getSelectedDate() {
        return DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public int getSelectedYear() {
        return yearWheel.getSelectedNumber();
    }

    /**
     * 1..12.
     */
    public int getSelectedMonth() {
        return monthWheel.getSelectedNumber();
    }

    public int getSelectedDay() {
        return dayWheel.getSelectedNumber();
    }

    public void setCurvedEnabled(boolean enabled) {
        yearWheel.setCurvedEnabled(enabled);
        monthWheel.setCurvedEnabled(enabled);
        dayWheel.setCurvedEnabled(enabled);
    }

    public void setCurvedMaxAngle(int maxAngle) {
        yearWheel.setCurvedMaxAngle(maxAngle);
        monthWheel.setCurvedMaxAngle(maxAngle);
        dayWheel.setCurvedMaxAngle(maxAngle);
    }

    private void updateMonths() {
        monthWheel.setRange(monthMin(), monthMax(), 1);
    }

    private void updateDays() {
        dayWheel.setRange(dayMin(), dayMax(), 1);
    }

    private int monthMin() {
        return getSelectedYear() == startDate.getYear() ? startDate.getMonth() : 1;
    }

    private int monthMax() {
        return getSelectedYear() == endDate.getYear() ? endDate.getMonth() : 12;
    }

    private int dayMin() {
        return getSelectedYear() == startDate.getYear() && getSelectedMonth() == startDate.getMonth()
                ? startDate.getDay() : 1;
    }

    private int dayMax() {
        if (getSelectedYear() == endDate.getYear() && getSelectedMonth() == endDate.getMonth()) {
            return endDate.getDay();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
