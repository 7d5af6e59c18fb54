package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.text;
import static com.poc.global.dis.ui.SetPages.settingsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.poc.global.dis.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EngineStandIn;

// My account on the settings tab: name, account and the expiry the platform gives it, in red 15 days or less before.
@RunWith(RobolectricTestRunner.class)
public class SetAccountTest {

    @Test
    public void showsNameAccountAndTheCloseExpiryInRed() throws Exception {
        Activity login = loginPage();
        long expiry = System.currentTimeMillis() / 1000 + 10 * 24 * 3600;
        assertTrue(EngineStandIn.setExpiry("dispatcher", expiry));
        Activity main = settingsTab(logIn(login, "dispatcher", "123456"));

        assertEquals("Dispatcher", text(main, R.id.setUserName));
        assertEquals("Account: dispatcher", text(main, R.id.setUserAccount));
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(expiry * 1000));
        CharSequence shown = ((TextView) main.findViewById(R.id.setUserExpire)).getText();
        assertEquals("Valid until: " + date + " (expires soon)", shown.toString());
        ForegroundColorSpan[] spans = ((Spanned) shown).getSpans(shown.length() - 1, shown.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, spans[spans.length - 1].getForegroundColor());
    }
}
