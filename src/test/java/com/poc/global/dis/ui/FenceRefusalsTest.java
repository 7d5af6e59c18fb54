package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.FencePages.clickIn;
import static com.poc.global.dis.ui.FencePages.dialog;
import static com.poc.global.dis.ui.FencePages.fenceList;
import static com.poc.global.dis.ui.FencePages.tap;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.maps.model.LatLng;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisFenceDetailActivity;
import com.poc.global.dis.ui.activity.XinDisFenceMapActivity;
import com.poc.global.dis.ui.activity.XinDisFenceTimeActivity;
import com.poc.global.dis.ui.presenter.XinDisFenceMapPresenter;

import java.util.Arrays;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// What the new-fence form refuses, each with its tip: no name, a name starting with "_", no type, no area, no weekday,
// and a name the server already has (511). Nothing reaches the server but the last, which it refuses.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class FenceRefusalsTest {

    @Test
    public void createRefusalsShowTheirTips() throws Exception {
        DispatchServer.start();
        long existing = DispatchServer.addFence("North gate", 1, "116.30,39.90|116.31,39.90|116.31,39.91");
        Activity list = fenceList();
        click(list, R.id.fenceListCreate);
        Activity detail = Start.settle();
        assertTrue("fence detail expected, got " + detail, detail instanceof XinDisFenceDetailActivity);

        click(detail, R.id.fenceDetailConfirm);
        assertTip("Please enter a fence name");
        type(detail, R.id.fenceDetailName, "_gate");
        click(detail, R.id.fenceDetailConfirm);
        assertTip("The fence name must not start with \"_\"");
        type(detail, R.id.fenceDetailName, "North gate");
        click(detail, R.id.fenceDetailConfirm);
        assertTip("Please choose the alarm type");
        click(detail, R.id.fenceDetailType);
        tap(dialog().getWindow().getDecorView(), "Enter fence");
        click(detail, R.id.fenceDetailConfirm);
        assertTip("Please draw the fence area");

        click(detail, R.id.fenceDetailTime);
        Activity time = Start.settle();
        assertTrue("fence time expected, got " + time, time instanceof XinDisFenceTimeActivity);
        click(time, R.id.fenceTimeWeek);
        Dialog week = dialog();
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thur", "Fri", "Sat"}) {
            tap(week.getWindow().getDecorView(), day);
        }
        clickIn(week, R.id.listDialogMultipleConfirm);
        assertTip("Choose at least one day");
        assertTrue("the weekdays stay open", week.isShowing());
        clickIn(week, R.id.listDialogMultipleCancel);
        click(time, R.id.fenceTimeReturn);
        assertTrue(Start.settle() == detail);

        // an area, as the map screen returns it once drawn (Google Maps is never ready under Robolectric)
        click(detail, R.id.fenceDetailShape);
        Activity map = Start.settle();
        assertTrue("fence map expected, got " + map, map instanceof XinDisFenceMapActivity);
        new XinDisFenceMapPresenter((XinDisFenceMapActivity) map).savePointAndExit(Arrays.asList(
                new LatLng(39.80, 116.30), new LatLng(39.80, 116.31), new LatLng(39.81, 116.31), new LatLng(39.80, 116.30)));
        assertTrue(Start.settle() == detail);
        click(detail, R.id.fenceDetailConfirm);
        waitFor("the server's refusal", () -> toasts().contains("A fence with this name already exists"));

        assertTrue("the form stays", Start.settle() == detail);
        assertEquals(existing, DispatchServer.fence("North gate").get("efId").getAsLong());
        assertEquals("116.30,39.90|116.31,39.90|116.31,39.91", DispatchServer.fence("North gate").get("pointList").getAsString());
    }

    private static void assertTip(String tip) {
        assertTrue(toasts().toString(), toasts().contains(tip));
    }
}
