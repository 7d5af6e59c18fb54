package com.poc.global.dis.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import harness.Start;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps of the login tests, on the app started as the launcher starts it (harness.Start) with the engine
 * stand-in and the accounts of stubs/data/platform.json. One test per class: the app's singletons and the
 * engine session outlive a test inside a sandbox, and surefire gives each class its own JVM.
 */
final class LoginPages {

    private LoginPages() {
    }

    static Activity loginPage() throws Exception {
        Activity top = Start.launch();
        assertTrue("login page expected, got " + top, top instanceof XinDisLoginActivity);
        return top;
    }

    static Activity logIn(Activity login, String account, String password) throws Exception {
        type(login, R.id.xinDisLoginAccountInput, account);
        type(login, R.id.xinDisLoginPassInput, password);
        click(login, R.id.xinDisLoginButton);
        return Start.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the app's buttons ignore a second tap within their debounce time. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from other threads), at most 30 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The first view under root that shows this text, in visible views only. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of the toasts shown so far (blankj ToastUtils puts its text in a view of its own). */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                texts.addAll(allTexts(toast.getView()));
            }
        }
        String latest = ShadowToast.getTextOfLatestToast();
        if (latest != null && !latest.isEmpty()) {
            texts.add(latest);
        }
        return texts;
    }

    private static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean engineLoggedIn() throws Exception {
        return SLPocWrapper.instance().client().isLogined(false);
    }
}
