/*
 * Turns a fence's stored time window and valid weekdays into values for the time screen's pickers.
 * getTime gives six integers: start and end hour, minute and second. getFenceWeekData gives one
 * selectable item per weekday name.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.poc.global.dis.bean.BottomTextItem;
import com.poc.global.dis.ui.contract.XinDisFenceTimeContract;

import java.util.ArrayList;
import java.util.List;

public class XinDisFenceTimePresenter extends XinDisFenceTimeContract.Presenter {

    public XinDisFenceTimePresenter(XinDisFenceTimeContract.View rootView) {
        super(rootView);
    }

    /**
     * Any parse problem, including a null detail or non-numeric parts, falls through to the
     * full-day default of 00:00:00 to 23:59:59. Only the first comma-separated start|end window is
     * read, so "07:30:00|19:00:00" gives {7,30,0,19,0,0}.
     */
    public int[] getTime(FenceDetail detail) {
        try {
            String startTimeStr = "00:00:00";
            String endTimeStr = "23:59:59";

            String allValidData = detail.getEffectiveTimes().split(",")[0];
            if (ObjectUtils.isNotEmpty(allValidData)) {
                String[] timeData = allValidData.split("\\|");
                if (timeData.length == 2) {
                    startTimeStr = timeData[0];
                    endTimeStr = timeData[1];
                }
            }

            String[] startTime = startTimeStr.split(":");
            String[] endTime = endTimeStr.split(":");
            if (startTime.length == 3 && endTime.length == 3) {
                return new int[]{
                        Integer.parseInt(startTime[0]),
                        Integer.parseInt(startTime[1]),
                        Integer.parseInt(startTime[2]),
                        Integer.parseInt(endTime[0]),
                        Integer.parseInt(endTime[1]),
                        Integer.parseInt(endTime[2]),
                };
            }
        } catch (Exception e) {
        }
        return new int[]{0, 0, 0, 23, 59, 59};
    }

    /**
     * Items are numbered from 1 in the order of FenceDetail.getWeekData(). An item is checked when
     * its number appears as a substring of getValidWeek(), so "135" checks items 1, 3 and 5.
     */
    public List<BottomTextItem> getFenceWeekData(FenceDetail fence) {
        int index = 1;
        List<BottomTextItem> data = new ArrayList<>();
        String oriWeekData = fence.getValidWeek();
        String[] weekData = FenceDetail.getWeekData();
        for (String week : weekData) {
            BottomTextItem item = new BottomTextItem(week, index, oriWeekData.contains((index) + ""));
            data.add(item);
            index++;
        }
        return data;
    }
}
