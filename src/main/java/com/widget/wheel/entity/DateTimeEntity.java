package com.widget.wheel.entity;

import java.util.Calendar;

/**
 * A day and a time of day.
 */
public class DateTimeEntity {
    private DateEntity date;
    private TimeEntity time;

    public static DateTimeEntity now() {
        return dayOnFuture(0);
    }

    /**
     * The current time of day, {@code days} days from today (negative: in the past).
     */
    public static DateTimeEntity dayOnFuture(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        DateTimeEntity entity = new DateTimeEntity();
        entity.setDate(DateEntity.target(calendar));
        entity.setTime(TimeEntity.target(calendar));
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }
}
