package com.poc.global.dis.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import harness.Start;

import org.robolectric.shadows.ShadowSettings;

/**
 * Steps of the SOS, fence alarm and audio record tests, on the app started by harness.Start with the engine stand-in
 * and the dispatch server stand-in; the other users of the platform act through their hooks.
 */
final class SosPages {

    static final long DISPATCHER = 1001, PATROL1 = 1002, PATROL2 = 1003, PATROL3 = 1004;

    private SosPages() {
    }

    /** Logs in as the dispatcher: the main page. */
    static Activity mainPage() throws Exception {
        Activity main = LoginPages.logIn(LoginPages.loginPage(), "dispatcher", "123456");
        assertTrue("main page expected, got " + main, main instanceof XinDisMainActivity);
        return main;
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 20 s. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Waits until the screen shows the text: the texts shown. */
    static List<String> shows(Activity activity, String text) throws InterruptedException {
        until("\"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity),
                () -> texts(activity).contains(text));
        return texts(activity);
    }

    static List<String> texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps a view, then lets the app open or close screens: the top activity. */
    static Activity open(Activity activity, int id) throws Exception {
        LoginPages.click(activity, id);
        return Start.settle();
    }

    /** Holds the floating SOS button for 2.5 s; the first time switches it on in the settings tab (overlay permission granted). */
    static void holdFloatSos(Activity main) throws Exception {
        if (floatSos() == null) {
            ShadowSettings.setCanDrawOverlays(true);
            open(main, R.id.xinDisMainSetTip);
            main.findViewById(R.id.setFlowSosEnable).performClick(); // a switch: no click listener, true or not
            until("the floating SOS button", () -> floatSos() != null);
        }
        touch(MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(MotionEvent.ACTION_UP);
    }

    /** Texts of the toasts shown: with the overlay permission blankj ToastUtils shows them as windows of their own. */
    static List<String> toasts() {
        List<String> texts = LoginPages.toasts();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!v.getClass().getSimpleName().equals("DecorView")) {
                texts.addAll(Start.visibleTexts(v));
            }
        }
        return texts;
    }

    // the floating button: an ImageView window of its own
    private static View floatSos() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof ImageView) {
                return v;
            }
        }
        return null;
    }

    private static void touch(int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        floatSos().dispatchTouchEvent(e);
        e.recycle();
    }
}
