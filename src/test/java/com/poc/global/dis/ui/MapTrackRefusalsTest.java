package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.MapPages.drag;
import static com.poc.global.dis.ui.MapPages.earliestStart;
import static com.poc.global.dis.ui.MapPages.openMapPage;
import static com.poc.global.dis.ui.MapPages.shownTime;
import static com.poc.global.dis.ui.MapPages.tap;
import static com.poc.global.dis.ui.MapPages.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.widget.wheel.widget.DateTimeWheelLayout;

import java.util.Calendar;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Job 20's refusals: Track with no searched member, or with more than one member ticked on the group page, gives its
// tip; the time dialog offers no start more than 90 days back and no end before the start; a range without track
// gives "No track data" and opens no trajectory screen.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class MapTrackRefusalsTest {

    @Test
    public void trackRefusesWhatItCannotShow() throws Exception {
        Activity main = openMapPage().requireActivity();
        tap("Track");
        assertTrue(toasts().contains("Select a member to track"));

        tap("Groups");
        tap("Dispatch");
        tap("Patrol 1");
        tap("Patrol 2");
        click(main, R.id.groupTittleMenu);
        tap("Track");
        assertTrue(toasts().contains("Select only one member to track"));

        tap("Patrol 2");
        click(main, R.id.groupTittleMenu);
        tap("Track");
        View dialog = topWindow();
        long start = earliestStart(dialog);
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DAY_OF_MONTH, -90);
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(start);
        assertEquals(earliest.get(Calendar.DAY_OF_YEAR), shown.get(Calendar.DAY_OF_YEAR));

        tap("Next");
        DateTimeWheelLayout wheels = dialog.findViewById(R.id.trackTimeWheel);
        drag(wheels.getTimeWheelLayout().getHourWheelView(), 100000);
        drag(wheels.getTimeWheelLayout().getMinuteWheelView(), 100000);
        assertEquals(start, shownTime(wheels));

        tap("OK");
        waitFor("no track tip", () -> toasts().contains("No track data"));
        assertTrue(Start.settle() instanceof XinDisMainActivity);
    }
}
