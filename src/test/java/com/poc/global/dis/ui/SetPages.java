package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.util.ArrayList;
import java.util.List;

import harness.Start;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Steps of the settings tab tests (XinDisSetFragment and what it opens), on the app started by harness.Start and
 * logged in as the dispatcher through LoginPages.
 */
final class SetPages {

    private SetPages() {
    }

    /** Logs in as the dispatcher and opens the settings tab of the main page. */
    static Activity settings() throws Exception {
        return settingsTab(logIn(loginPage(), "dispatcher", "123456"));
    }

    static Activity settingsTab(Activity main) {
        assertTrue("main page expected, got " + main, main instanceof XinDisMainActivity);
        click(main, R.id.xinDisMainSetTip);
        return main;
    }

    /** Leaves through "Switch account" and logs in again: a new main page and settings tab read what was kept. */
    static Activity reopen(Activity main) throws Exception {
        click(main, R.id.setSwitchAccount);
        Activity login = Start.settle();
        assertTrue("login page expected, got " + login, login instanceof XinDisLoginActivity);
        return settingsTab(logIn(login, "dispatcher", "123456"));
    }

    /** Taps a switch (a switch has no click listener, so performClick reports false). */
    static void flip(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** A config value as the engine holds it (read from the engine, not from the app's cache). */
    static String engineConfig(String section, String key) throws Exception {
        return SLPocWrapper.instance().client().getConfigString(section, key, false);
    }

    /** The floating buttons: image views the app's services added to the window manager. */
    static List<ImageView> floating() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<ImageView> views = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof ImageView) {
                views.add((ImageView) v);
            }
        }
        return views;
    }

    /** A finger put down on (true) or lifted from (false) a view. */
    static void touch(View view, boolean down) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
