/*
 * Callback that receives a chosen time range as a start Date and an end Date.
 */
package com.poc.global.dis.listener;

import java.util.Date;

public interface OnTrackTimeChooseListener {
    void onChooseTime(Date start, Date end);
}
