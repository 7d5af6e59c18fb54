package com.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.widget.wheel.entity.TimeEntity;
import com.widget.wheel.widget.TimeWheelLayout;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The fence-time and track dialogs rest on these: a time wheel kept within a range, and the HH:mm:ss text sent to the server.
@RunWith(RobolectricTestRunner.class)
public class TimeWheelTest {

    private TimeWheelLayout wheel;
    private int[] reported;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new TimeWheelLayout(activity);
        activity.setContentView(wheel);
        wheel.setRange(TimeEntity.target(8, 30, 15), TimeEntity.target(17, 45, 0), TimeEntity.target(10, 0, 0));
        wheel.setOnTimeSelectedListener((hour, minute, second) -> reported = new int[]{hour, minute, second});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragSelectsAndReportsTimeWithinRange() {
        assertEquals(10, wheel.getSelectedHour());

        // two and a third rows up: the wheel settles on 12
        View hours = wheel.getHourWheelView();
        int row = hours.getHeight() / 5;
        drag(hours, 2 * row + row / 3);
        assertEquals(12, wheel.getSelectedHour());
        assertEquals("12:00:00", time(reported));

        // far down: stops at the first hour, minutes and seconds move up to the range's start
        drag(hours, -20 * row);
        assertEquals("08:30:15", time(reported));
        assertEquals(30, wheel.getSelectedMinute());
    }

    @Test
    public void defaultOutsideRangeIsMovedIntoIt() {
        wheel.setRange(TimeEntity.target(9, 0, 0), TimeEntity.target(9, 30, 0), TimeEntity.target(8, 0, 0));
        assertEquals("09:00:00", time(reported));
        // an end before the start doesn't crash: the range is the start only
        wheel.setRange(TimeEntity.target(9, 0, 0), TimeEntity.target(8, 0, 0), null);
        assertEquals(9, wheel.getSelectedHour());
    }

    @Test
    public void timeTextIsZeroPadded() {
        assertEquals("08:05:00", TimeEntity.target(8, 5, 0).toString());
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.JANUARY, 2, 23, 9, 7);
        assertEquals("23:09:07", TimeEntity.target(calendar).toString());
    }

    // slow drag by dy pixels (positive: content moves up), then the settle animation
    private static void drag(View view, int dy) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1500, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String time(int[] time) {
        return TimeEntity.target(time[0], time[1], time[2]).toString();
    }
}
