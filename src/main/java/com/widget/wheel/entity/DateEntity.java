package com.widget.wheel.entity;

import java.util.Calendar;

/**
 * A calendar day; month is 1..12.
 */
public class DateEntity {
    private int year;
    private int month;
    private int day;

    public static DateEntity target(Calendar calendar) {
        return target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * yyyyMMdd as a number, to compare days.
     */
    public int toDayNumber() {
        return year * 10000 + month * 100 + day;
    }
}
