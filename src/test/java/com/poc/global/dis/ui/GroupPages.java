package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.Types;
import com.poc.global.dis.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import harness.Start;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.dispatch.DispatchServer;

/**
 * Steps of the group management tests: the dispatcher logged in from harness.Start, acting on the
 * group page of the main screen (its menus, rows and swipe menus) and on the screens they open.
 */
final class GroupPages {

    private GroupPages() {
    }

    /** Names shown by the rows of the group page's list. */
    static List<String> rowNames(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.groupMemberList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.groupMemberName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.groupMemberList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.groupMemberName);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        fail("no row " + name + " in " + rowNames(activity));
        return null;
    }

    /** Taps a row: a group opens its members, a member is ticked. */
    static void tap(Activity activity, String name) {
        click(row(activity, name).findViewById(R.id.groupMemberValueLay));
    }

    /** Taps a group of the list and waits until its member page lists this member. */
    static void openGroup(Activity main, String group, String member) throws Exception {
        tap(main, group);
        waitFor(member + " in " + group, () -> rowNames(main).contains(member));
    }

    /** Opens the title menu of the group page and picks the entry showing this text: the screen on top then. */
    static Activity menu(Activity activity, String entry) throws Exception {
        LoginPages.click(activity, R.id.groupTittleMenu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        tapText(popup.getContentView(), entry);
        return Start.settle();
    }

    /** Waits until the screen closes itself (the app closes its forms 2 s after a success): the screen below. */
    static Activity closed(Activity page) throws Exception {
        waitFor(page.getClass().getSimpleName() + " to close; toasts " + LoginPages.toasts(), page::isFinishing);
        return Start.settle();
    }

    /** Opens a row's swipe menu and taps its entry showing this text: the title of the confirm dialog it opens. */
    static String swipeMenu(Activity activity, String name, String entry) {
        swipeOpen(activity, name);
        tapText(row(activity, name), entry);
        return ((TextView) dialog().findViewById(R.id.confirmTittle)).getText().toString();
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        click(dialog().findViewById(R.id.confirmSure));
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Swipes a row to the left as a finger does, which opens its swipe menu. */
    static void swipeOpen(Activity activity, String name) {
        swipeLeft(activity.findViewById(R.id.groupMemberList), row(activity, name));
    }

    /** A finger's swipe to the left across half of a row of the list. */
    static void swipeLeft(RecyclerView list, View row) {
        long start = SystemClock.uptimeMillis();
        float x = row.getWidth() - 20f, y = row.getTop() + row.getHeight() / 2f;
        int dx = row.getWidth() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, x - dx * i / 6f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x - dx, y, 0));
        idle(0);
    }

    /** Taps the item under root that shows this text. */
    private static void tapText(View root, String text) {
        View item = LoginPages.find(root, text);
        assertNotNull("nothing shows " + text, item);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    private static void click(View view) {
        idle(1000);
        assertTrue(view.performClick());
        idle(0);
    }

    /** How many toasts have shown this text so far. */
    static int tips(String text) {
        int n = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && LoginPages.find(toast.getView(), text) != null) {
                n++;
            }
        }
        return n;
    }

    /** The engine's group of this name, as the engine stand-in lists it to the app, or null. */
    static Types.Group engineGroup(String name) throws Exception {
        for (Types.Group g : SLPocWrapper.instance().client().getGroupList(true)) {
            if (name.equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    /** The uids of a group's members as the engine stand-in lists them to the app. */
    static List<Long> engineMembers(long gid) throws Exception {
        List<Long> uids = new ArrayList<>();
        for (Types.Member m : SLPocWrapper.instance().client().getMemberList(gid, 0, 0, true)) {
            uids.add(m.user.uid);
        }
        return uids;
    }

    /** Another user of the platform calls the group server (form POST): the reply's data. */
    static String asOther(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + DispatchServer.configuredPort() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data").getAsString();
        }
    }

    /** Runs the main looper (ms of clock time) and lets background work go on. */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
