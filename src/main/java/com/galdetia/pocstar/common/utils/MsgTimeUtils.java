package com.galdetia.pocstar.common.utils;

import java.util.Calendar;

/**
 * Times of messages.
 */
public class MsgTimeUtils {

    /**
     * today 00:00 local time, ms
     */
    public static long getZeroClockTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
