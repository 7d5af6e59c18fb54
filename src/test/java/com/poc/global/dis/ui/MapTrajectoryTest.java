package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.MapPages.earliestStart;
import static com.poc.global.dis.ui.MapPages.icons;
import static com.poc.global.dis.ui.MapPages.openMapPage;
import static com.poc.global.dis.ui.MapPages.search;
import static com.poc.global.dis.ui.MapPages.tap;
import static com.poc.global.dis.ui.MapPages.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.TimeUtils;
import com.google.android.gms.maps.model.LatLng;
import com.obsatra.xin.network.XinHttpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.task.GooglePolylineTask;
import com.poc.global.dis.task.bean.GooglePolylineBean;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.poc.global.dis.ui.activity.XinDisUserTrajectoryActivity;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;

import java.util.Arrays;

import harness.Start;
import standin.dispatch.DispatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Job 20: the searched member's Track button, a time range in the dialog, the server's track of that range, then the
// trajectory screen, whose map-ready step (searchTrack) runs GooglePolylineTask on the fetched track and hands the
// line and start/end marks to GoogleMap: that hand-over needs a device with Google Play services, so the test runs
// the task on what the screen fetched and checks what it builds. Leaving the screen forgets the track.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPages.PlayServices.class)
public class MapTrajectoryTest {

    @Test
    public void theTrackOfTheChosenRangeBecomesTheLineAndItsMarks() throws Exception {
        XinDisLocationFragment page = openMapPage();
        tap("Group");
        tap("Member");
        search(page, "Patrol 1");
        tap("Track");
        long start = earliestStart(topWindow());
        DispatchServer.reportLocation(1002, 22.50, 114.00, start - 60000); // before the range
        DispatchServer.reportLocation(1002, 22.51, 114.01, start + 10000);
        DispatchServer.reportLocation(1002, 22.52, 114.02, start + 30000);
        DispatchServer.reportLocation(1002, 22.53, 114.03, start + 50000);
        tap("Next");
        tap("OK");
        Activity track = Start.settle();
        assertTrue("trajectory screen expected, got " + track, track instanceof XinDisUserTrajectoryActivity);
        assertEquals(3, XinHttpUtils.getInstance().getTrajectoryList().size());

        icons();
        GooglePolylineBean bean = new GooglePolylineTask() {
            @Override
            public void onSuccess(GooglePolylineBean result) {
            }
        }.doInBackground();
        LatLng first = new LatLng(22.51, 114.01), middle = new LatLng(22.52, 114.02), last = new LatLng(22.53, 114.03);
        assertEquals(Arrays.asList(first, middle, last), bean.getLineOptions().getPoints());
        assertEquals(first, bean.getStartOptions().getPosition());
        assertEquals("Patrol 1", bean.getStartOptions().getTitle());
        assertEquals(TimeUtils.millis2String(start + 10000), bean.getStartOptions().getSnippet());
        assertEquals(last, bean.getEndOptions().getPosition());
        assertEquals(middle, bean.getLineMarker().get(0).getPosition());
        assertEquals(1, bean.getLineMarker().size());

        click(track, R.id.trackReturn);
        assertTrue(Start.settle() instanceof XinDisMainActivity);
        assertTrue(XinHttpUtils.getInstance().getTrajectoryList().isEmpty());
    }
}
