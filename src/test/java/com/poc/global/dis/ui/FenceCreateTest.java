package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.clickIn;
import static com.poc.global.dis.ui.FencePages.dialog;
import static com.poc.global.dis.ui.FencePages.dragWheel;
import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.rowTexts;
import static com.poc.global.dis.ui.FencePages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisFenceDetailActivity;
import com.poc.global.dis.ui.activity.XinDisFenceMapActivity;
import com.poc.global.dis.ui.activity.XinDisFenceMemberActivity;
import com.poc.global.dis.ui.activity.XinDisFenceTimeActivity;
import com.poc.global.dis.ui.activity.XinDisListFenceActivity;
import com.poc.global.dis.ui.presenter.XinDisFenceMapPresenter;
import com.widget.wheel.widget.TimeWheelLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A new fence with every field set through its screens and dialogs: the server stores it and the list shows it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceCreateTest {

    @Test
    public void createdFenceIsStoredAndListed() throws Exception {
        Activity list = fenceList();
        click(list, R.id.fenceListCreate);
        Activity detail = Start.settle();
        assertTrue("fence detail expected, got " + detail, detail instanceof XinDisFenceDetailActivity);

        type(detail, R.id.fenceDetailName, "Gate 2");
        click(detail, R.id.fenceDetailType);
        tap(dialog().getWindow().getDecorView(), "Leave fence");

        // the map screen: Google Maps is never ready under Robolectric, so nothing can be drawn; the test does what its
        // save dialog's confirm does with a drawn area, and the screen returns it as its result
        click(detail, R.id.fenceDetailShape);
        Activity map = Start.settle();
        assertTrue("fence map expected, got " + map, map instanceof XinDisFenceMapActivity);
        new XinDisFenceMapPresenter((XinDisFenceMapActivity) map).savePointAndExit(Arrays.asList(
                new LatLng(39.90, 116.30), new LatLng(39.90, 116.31), new LatLng(39.91, 116.31), new LatLng(39.90, 116.30)));
        assertTrue(Start.settle() == detail);

        // valid from today to the month's last day (today again on that day: its cell then carries the "start" note)
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH), last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        click(detail, R.id.fenceDetailDate);
        Dialog calendar = dialog();
        tap(calendar.getWindow().getDecorView(), String.valueOf(today));
        tap(calendar.getWindow().getDecorView(), last > today ? String.valueOf(last) : today + "\n" + detail.getString(R.string.xin_dis_audio_record_time_start));
        assertFalse(calendar.isShowing());

        click(detail, R.id.fenceDetailTime);
        Activity time = Start.settle();
        assertTrue("fence time expected, got " + time, time instanceof XinDisFenceTimeActivity);
        TimeWheelLayout start = time.findViewById(R.id.fenceTimeStart);
        dragWheel(start.getHourWheelView(), 8);
        click(time, R.id.fenceTimeWeek);
        Dialog week = dialog();
        tap(week.getWindow().getDecorView(), "Sun");
        tap(week.getWindow().getDecorView(), "Sat");
        clickIn(week, R.id.listDialogMultipleConfirm);
        click(time, R.id.fenceTimeConfirm);
        assertTrue(Start.settle() == detail);

        click(detail, R.id.fenceDetailMember);
        Activity members = Start.settle();
        assertTrue("fence members expected, got " + members, members instanceof XinDisFenceMemberActivity);
        click(members, R.id.fenceMemberConfirm);
        tap(members.findViewById(R.id.fenceMemberDataList), "Patrol A");
        click(members, R.id.fenceMemberConfirm);
        click(members, R.id.fenceMemberReturn);
        assertTrue(Start.settle() == detail);

        List<String> shown = Start.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Leave fence", "Drawn", "08:00:00 - 23:59:59 Mon Tue Wed Thur Fri", "3")));
        click(detail, R.id.fenceDetailConfirm);
        assertTrue(Start.settle() instanceof XinDisListFenceActivity);
        assertTrue(toasts().toString(), toasts().contains("Fence created"));
        RecyclerView rows = list.findViewById(R.id.fenceListData);
        waitFor("the new fence", () -> rowTexts(rows, R.id.fenceItemName).equals(Arrays.asList("Gate 2")));
        assertEquals(Arrays.asList("Leave fence"), rowTexts(rows, R.id.fenceItemType));
        assertEquals(Arrays.asList("3"), rowTexts(rows, R.id.fenceItemMember));

        JsonObject stored = DispatchServer.fence("Gate 2");
        assertEquals(0, stored.get("efType").getAsInt());
        assertEquals("116.3,39.9|116.31,39.9|116.31,39.91|116.3,39.9", stored.get("pointList").getAsString());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), stored.get("validStartTime").getAsLong());
        day.set(Calendar.DAY_OF_MONTH, last);
        assertEquals(day.getTimeInMillis(), stored.get("validEndTime").getAsLong());
        assertEquals("08:00:00|23:59:59", stored.get("effectiveTimes").getAsString());
        assertEquals("2,3,4,5,6", stored.get("periodData").getAsString());
        assertEquals("[1001,1002,1003]", stored.get("members").toString());
    }
}
