package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static com.poc.global.dis.ui.SetPages.flip;
import static com.poc.global.dis.ui.SetPages.floating;
import static com.poc.global.dis.ui.SetPages.settingsTab;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginSetActivity;
import com.poc.global.dis.ui.activity.XinDisModifyPassActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// What the settings refuse, each with its tip: an empty login server address; a password change with an empty field,
// a confirmation that differs, a new password equal to the old or a wrong old one (the engine's refusal); the
// floating PTT button without the overlay permission (the system's permission screen is opened instead).
@RunWith(RobolectricTestRunner.class)
public class SetRefusalsTest {

    @Test
    public void refusalsShowTheirTips() throws Exception {
        Activity login = loginPage();
        click(login, R.id.xinDisLoginSet);
        Activity server = Start.settle();
        assertTrue(server instanceof XinDisLoginSetActivity);
        click(server, R.id.loginSetSave);
        assertTrue(toasts().toString(), toasts().contains("Please enter the server address"));
        click(server, R.id.loginSetTitleReturn);

        Activity main = settingsTab(logIn(Start.settle(), "dispatcher", "123456"));
        click(main, R.id.setModifyPass);
        Activity page = Start.settle();
        assertTrue(page instanceof XinDisModifyPassActivity);
        change(page, "123456", "", "", "Please enter your password");
        change(page, "123456", "654321", "654320", "The new passwords do not match");
        change(page, "123456", "123456", "123456", "The new password is the same as the old one");
        change(page, "000000", "654321", "654321", "Password not changed: check the current password");
        assertSame(page, Start.settle());
        click(page, R.id.modifyPassReturn);

        assertSame(main, Start.settle());
        click(main, R.id.setShowLay);
        flip(main, R.id.setFlowPttEnable);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(XinSpUtils.getFloatPtt());
        assertTrue(floating().isEmpty());
    }

    private static void change(Activity page, String old, String neu, String confirm, String tip) throws Exception {
        type(page, R.id.modifyPassOldInput, old);
        type(page, R.id.modifyPassNewInput, neu);
        type(page, R.id.modifyPassConfirmInput, confirm);
        click(page, R.id.modifyPassSubmit);
        waitFor(tip, () -> toasts().contains(tip));
    }
}
