package com.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A wheel of whole numbers, shown with at least two digits.
 */
public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        this(context, null);
    }

    public NumberWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Numbers from min to max by step. The selected number is kept when still in range,
     * otherwise the nearest one is selected; the listeners are not told.
     */
    public void setRange(int min, int max, int step) {
        setRange(min, max, step, getItemCount() == 0 ? min : getSelectedNumber());
    }

    void setRange(int min, int max, int step, int selected) {
        List<Integer> numbers = new ArrayList<>();
        int position = 0;
        for (int value = min; value <= max; value += step) {
            if (value <= selected) {
                position = numbers.size();
            }
            numbers.add(value);
        }
        setData(numbers, position);
    }

    int getSelectedNumber() {
        Object item = getItem(getCurrentPosition());
        return item instanceof Integer ? (Integer) item : 0;
    }

    @Override
    protected String formatItem(Object item) {
        return item instanceof Integer ? String.format(Locale.US, "%02d", (Integer) item) : super.formatItem(item);
    }
}
