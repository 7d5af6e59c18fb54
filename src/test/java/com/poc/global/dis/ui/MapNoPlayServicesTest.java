package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.MapPages.earliestStart;
import static com.poc.global.dis.ui.MapPages.page;
import static com.poc.global.dis.ui.MapPages.tap;
import static com.poc.global.dis.ui.MapPages.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.poc.global.dis.ui.activity.XinDisUserTrajectoryActivity;

import java.util.List;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 20 from a group member's menu, and what a device without Google Play services shows (as this host is): the
// location page and the trajectory screen show the "not supported" view instead of a map, and nothing crashes.
@RunWith(RobolectricTestRunner.class)
public class MapNoPlayServicesTest {

    private static final String UNSUPPORTED = "The map is not supported on this device";

    @Test
    public void withoutPlayServicesThePagesSayTheMapIsNotSupported() throws Exception {
        DispatchServer.start();
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        click(main, R.id.xinDisMainLocTip);
        List<String> shown = Start.visibleTexts(page(Start.settle()).requireView());
        assertEquals(List.of(UNSUPPORTED), shown); // no search box, controls or map

        tap("Groups");
        tap("Dispatch");
        tap("Patrol 1");
        click(main, R.id.groupTittleMenu);
        tap("Track");
        long start = earliestStart(topWindow());
        DispatchServer.reportLocation(1002, 22.51, 114.01, start + 10000);
        tap("Next");
        tap("OK");
        Activity track = Start.settle();
        assertTrue("trajectory screen expected, got " + track, track instanceof XinDisUserTrajectoryActivity);
        assertTrue(Start.visibleTexts(track.getWindow().getDecorView()).contains(UNSUPPORTED));

        click(track, R.id.trackReturn);
        Activity back = Start.settle();
        assertTrue(back instanceof XinDisMainActivity);
        assertFalse(back.isFinishing());
    }
}
