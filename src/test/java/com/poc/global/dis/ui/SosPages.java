package com.poc.global.dis.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatra.xin.base.XinRefreshAdapter;
import com.poc.global.dis.R;

import java.time.Duration;
import java.util.List;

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

    /** Waits until the screen shows the text: the texts shown. */
    static List<String> shows(Activity activity, String text) throws Exception {
        LoginPages.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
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

    /** Opens a record page from the settings tab of the main page: the page. */
    static Activity recordPage(Activity main, int entry) throws Exception {
        open(main, R.id.xinDisMainSetTip);
        return open(main, entry);
    }

    /** The view of a record page's tab (RecordTop: "LEFT" or "RIGHT"). */
    static View tab(Activity page, String tag) {
        return ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** The rows loaded in a record list (a RefreshListView). */
    static List<?> rows(View list) {
        return ((XinRefreshAdapter<?, ?>) recycler(list).getAdapter()).getAllData();
    }

    /** Scrolls a record list to its end, where the next page is asked for. */
    static void scrollToEnd(View list) {
        RecyclerView r = recycler(list);
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
    }

    private static RecyclerView recycler(View list) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    /** Taps a view under root (a record page's tab holds the same ids as the other tab). */
    static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app's buttons debounce taps
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Chooses a name in a record page's filter: opens the filter, scrolls its choices to the name and taps it. */
    static void pick(View tab, int filter, int choices, String name) throws Exception {
        click(tab, filter);
        RecyclerView list = tab.findViewById(choices);
        LoginPages.waitFor("\"" + name + "\" among the choices", () -> {
            if (LoginPages.find(list, name) != null) {
                return true;
            }
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        tapText(list, name);
    }

    /** Waits for a text under root, then taps the nearest view with a click listener that holds it. */
    static void tapText(View root, String text) throws Exception {
        View v = waitFor(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a text under root: the view that shows it. */
    static View waitFor(View root, String text) throws Exception {
        View[] found = new View[1];
        LoginPages.waitFor("\"" + text + "\" in " + Start.visibleTexts(root), () -> (found[0] = LoginPages.find(root, text)) != null);
        return found[0];
    }

    /** The row of a record list that shows the text. */
    static View row(View list, String text) throws Exception {
        View v = waitFor(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Holds the floating SOS button for 2.5 s; the first time switches it on in the settings tab (overlay permission granted). */
    static void holdFloatSos(Activity main) throws Exception {
        if (floatSos() == null) {
            ShadowSettings.setCanDrawOverlays(true);
            open(main, R.id.xinDisMainSetTip);
            main.findViewById(R.id.setFlowSosEnable).performClick(); // a switch: no click listener, true or not
            LoginPages.waitFor("the floating SOS button", () -> floatSos() != null);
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
