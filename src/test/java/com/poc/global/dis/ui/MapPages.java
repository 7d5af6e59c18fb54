package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;
import com.widget.wheel.widget.DateTimeWheelLayout;
import com.widget.wheel.widget.DateWheelLayout;
import com.widget.wheel.widget.WheelView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import harness.Start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Steps of the location page tests (jobs 18 to 20): the app started by harness.Start, the dispatch server stand-in fed
 * with positions and tracks as the other users' devices would report them.
 * Google Play services is missing under Robolectric: availability is 9 and SupportMapFragment never calls back, so the
 * GoogleMap calls (markers, polylines, camera) run only on a device. {@link PlayServices} stands for a device that has
 * Play services up to that point (the page then takes its map branch; the map itself still never gets ready), and
 * {@link #mapReady} does what the page does once its map is ready.
 */
final class MapPages {

    private MapPages() {
    }

    /** Google Play services present (SUCCESS) for the app's gate MapUtils.isGooglePlayServicesAvailable. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Logs in as the dispatcher and opens the Location tab: the location page. */
    static XinDisLocationFragment openMapPage() throws Exception {
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        click(main, R.id.xinDisMainLocTip);
        Start.settle();
        return page(main);
    }

    static XinDisLocationFragment page(Activity activity) {
        XinDisLocationFragment page = (XinDisLocationFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(XinDisLocationFragment.class.getSimpleName());
        assertTrue("no location page in " + activity, page != null && page.isVisible());
        return page;
    }

    /** What the page does when getMapAsync calls back (and what a search does once the map is ready): readyToSearchLoc(true). */
    static void mapReady(XinDisLocationFragment page) throws Exception {
        Method ready = XinDisLocationFragment.class.getDeclaredMethod("readyToSearchLoc", boolean.class);
        ready.setAccessible(true);
        ready.invoke(page, true);
    }

    /** A field of the page: what it keeps for the map (markerResultList, latLngBounds). */
    @SuppressWarnings("unchecked")
    static <T> T kept(XinDisLocationFragment page, String name) {
        try {
            Field field = XinDisLocationFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the page's search box, presses Enter and waits for the search's answer: what it found, or a tip. */
    static void search(XinDisLocationFragment page, String text) throws Exception {
        int tips = toasts().size();
        EditText input = page.requireView().findViewById(R.id.locMapSearchInput);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the search for " + text, () -> toasts().size() > tips
                || page.getLocSearchGroup() != null && text.equals(page.getLocSearchGroup().name)
                || page.getLocSearchUser() != null && text.equals(page.getLocSearchUser().name));
    }

    /** Taps the first view showing this text that takes taps, in the topmost window that has one (activity, dialog, popup). */
    static void tap(String text) throws Exception {
        View[] target = new View[1];
        waitFor("something to tap showing \"" + text + "\"", () -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && target[0] == null; i--) {
                target[0] = find(windows.get(i), text);
            }
            return target[0] != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app's click debounce
        assertTrue(target[0].performClick());
        idle();
    }

    // the first shown view with this text, or its nearest clickable parent
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The topmost window: a dialog or popup when one is open. */
    static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /**
     * In the open track time dialog, drags the year, month and day wheels as far back as they go: the earliest start
     * the dialog offers. Returns that start (the wheels' day and time, second 0), in ms.
     */
    static long earliestStart(View dialog) {
        DateTimeWheelLayout wheels = dialog.findViewById(R.id.trackTimeWheel);
        DateWheelLayout date = wheels.getDateWheelLayout();
        for (int i = 0; i < date.getChildCount(); i++) {
            if (date.getChildAt(i) instanceof WheelView) {
                drag(date.getChildAt(i), 100000);
            }
        }
        return shownTime(wheels);
    }

    /** The moment the wheels show, second 0. */
    static long shownTime(DateTimeWheelLayout wheels) {
        DateWheelLayout date = wheels.getDateWheelLayout();
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(date.getSelectedYear(), date.getSelectedMonth() - 1, date.getSelectedDay(),
                wheels.getTimeWheelLayout().getSelectedHour(), wheels.getTimeWheelLayout().getSelectedMinute(), 0);
        return shown.getTimeInMillis();
    }

    /** Drags a wheel by dy px (positive: towards its earlier rows), slowly enough that it does not fling. */
    static void drag(View wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * BitmapDescriptorFactory set up as MapsInitializer does on a device with Play services, here with icons that just
     * wrap what they are made from: without it the factory throws under Robolectric ("not initialized").
     */
    static void icons() {
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[]{zzi.class},
                (proxy, method, args) -> ObjectWrapper.wrap(args == null ? method.getName() : args[0])));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
