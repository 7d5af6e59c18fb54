package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisListFenceActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import harness.Start;

import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the fence tests: the dispatcher reaches the fence list through the location page's fence button, on the app
 * started by harness.Start with the engine stand-in and the dispatch server stand-in (whose hooks add and read fences).
 */
final class FencePages {

    private FencePages() {
    }

    /** Logs in as the dispatcher, opens the location tab and its fence button: the fence list. */
    static Activity fenceList() throws Exception {
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        click(main, R.id.xinDisMainLocTip);
        assertTrue("the location page's fence button", main.findViewById(R.id.locMapFenceLay).isShown());
        click(main, R.id.locMapFenceLay);
        Activity list = Start.settle();
        assertTrue("fence list expected, got " + list, list instanceof XinDisListFenceActivity);
        return list;
    }

    /** The texts of a view with the given id in each row of a list. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list, id));
    }

    /** Taps the shown text (a list row, a day, a dialog item): the view holding it that listens to clicks. */
    static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = LoginPages.find(root, text);
        assertTrue("no " + text + " in " + Start.visibleTexts(root), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel slowly up by a number of its items (down when negative) and lets it come to rest. */
    static void dragWheel(View wheel, int items) {
        float step = wheel.getHeight() / 5f, x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(items); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300, MotionEvent.ACTION_MOVE, x, y - Math.signum(items) * step * i, 0));
        }
        float endY = y - items * step;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(items) * 300 + 500, MotionEvent.ACTION_MOVE, x, endY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(items) * 300 + 600, MotionEvent.ACTION_UP, x, endY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes a row to the left to open its menu, then taps the menu item. */
    static void swipeMenu(RecyclerView list, int id, String text, int menuId) {
        View row = row(list, id, text);
        GroupPages.swipeLeft(list, row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the menu is open", row.getScrollX() > 0);
        assertTrue(row.findViewById(menuId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, and a tap on one of its views. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    static void clickIn(Dialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
