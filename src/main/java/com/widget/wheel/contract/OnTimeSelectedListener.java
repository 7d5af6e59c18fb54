package com.widget.wheel.contract;

/**
 * The time chosen on a {@link com.widget.wheel.widget.TimeWheelLayout}.
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
