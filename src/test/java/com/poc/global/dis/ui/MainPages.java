package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.Types;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.poc.global.dis.ui.fragment.XinDisGroupFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import harness.Start;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps of the main page tests (com.poc.global.dis.ui.Main*Test): the dispatcher logged in from the start, the group
 * page's rows, waits on the app's background work and the engine stand-in's events.
 */
final class MainPages {
    // the dispatcher and the users and groups of stubs/data/platform.json
    static final long ME = 1001, PATROL1 = 1002, PATROL2 = 1003;
    static final long DISPATCH = 2001, PATROL_A = 2002;

    private MainPages() {
    }

    /** Logs in as dispatcher / 123456 and waits for the group list. */
    static Activity mainPage() throws Exception {
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        assertTrue("main page expected, got " + main, main instanceof XinDisMainActivity);
        row(main, "Patrol A");
        return main;
    }

    /** The texts of each row of the group page's list, in order. */
    static List<List<String>> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.groupMemberList);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.groupMemberName);
            TextView count = list.getChildAt(i).findViewById(R.id.groupMemberCount);
            List<String> row = new ArrayList<>();
            row.add(name.getText().toString());
            if (count.getVisibility() == View.VISIBLE) {
                row.add(count.getText().toString());
            }
            rows.add(row);
        }
        return rows;
    }

    static List<String> names(Activity main) {
        List<String> names = new ArrayList<>();
        rows(main).forEach(r -> names.add(r.get(0)));
        return names;
    }

    /** Names of the rows marked as the current group. */
    static List<String> marked(Activity main) {
        RecyclerView list = main.findViewById(R.id.groupMemberList);
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Drawable back = list.getChildAt(i).findViewById(R.id.groupMemberValueLay).getBackground().getCurrent();
            if (((GradientDrawable) back).getColor().getDefaultColor() == main.getColor(R.color.xin_dis_group_item_back_current)) {
                marked.add(names(main).get(i));
            }
        }
        return marked;
    }

    /** The row showing that name, once it is listed. */
    static View row(Activity main, String name) throws Exception {
        waitFor("row " + name, () -> names(main).contains(name));
        return ((RecyclerView) main.findViewById(R.id.groupMemberList)).getChildAt(names(main).indexOf(name));
    }

    /** Taps a view of the row showing that name (the row itself when id is 0). */
    static void tapRow(Activity main, String name, int id) throws Exception {
        View row = row(main, name);
        tap(id == 0 ? row.findViewById(R.id.groupMemberValueLay) : row.findViewById(id));
    }

    /** Taps a view; the app's views ignore a second tap within their debounce time. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the group page's menu and taps its item with that text. */
    static void menu(Activity main, String item) throws Exception {
        tap(main.findViewById(R.id.groupTittleMenu));
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.widgetPopupList);
        List<String> texts = Start.visibleTexts(items);
        assertTrue(item + " not in the menu " + texts, texts.contains(item));
        tap(items.getChildAt(texts.indexOf(item)));
    }

    /** A device key pressed and released on the activity (the engine names it through input.json's stdkey). */
    static Activity pressKey(Activity activity, int keyCode) throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return Start.settle();
    }

    /** A finger down or up on the middle of the view, dispatched as the window does. */
    static void touch(View view, int action) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name of the drawable resource an image view shows, null when none. */
    static String icon(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable == null ? null : image.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /** The colour the view shows (its first opaque pixel), as drawn by native graphics. */
    static int shownColor(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    return bitmap.getPixel(x, y);
                }
            }
        }
        return Color.TRANSPARENT;
    }

    /** The speaking overlay's text, null when it is not shown. */
    static String speakTip(Activity main) {
        TextView tip = main.findViewById(R.id.speak_tip_tip);
        return tip == null || !tip.isShown() ? null : tip.getText().toString();
    }

    /** The group page's type: 1 group list, 2 a group's members, 3 a temporary group's, 4 all members. */
    static int page(Activity main) {
        return ((XinDisGroupFragment) ((XinDisMainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(XinDisGroupFragment.class.getSimpleName())).getPageType();
    }

    static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.groupTittleName)).getText().toString();
    }

    /** The group the engine has me in (null when none). */
    static Types.Group engineGroup() throws Exception {
        return SLPocWrapper.instance().client().getCurrentGroup(false);
    }
}
