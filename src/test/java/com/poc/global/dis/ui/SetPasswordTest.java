package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.toasts;
import static com.poc.global.dis.ui.LoginPages.type;
import static com.poc.global.dis.ui.SetPages.settings;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;
import com.poc.global.dis.ui.activity.XinDisModifyPassActivity;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Change password: the engine changes it, the success dialog leads back to the login page, where the old password
// is refused and the new one logs in.
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        click(settings(), R.id.setModifyPass);
        Activity page = Start.settle();
        assertTrue("password page expected, got " + page, page instanceof XinDisModifyPassActivity);
        type(page, R.id.modifyPassOldInput, "123456");
        type(page, R.id.modifyPassNewInput, "654321");
        type(page, R.id.modifyPassConfirmInput, "654321");
        click(page, R.id.modifyPassSubmit);
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(Start.visibleTexts(success.getWindow().getDecorView()).contains("Password changed, please log in again"));
        success.findViewById(R.id.modifyPassConfirm).performClick();

        Activity login = Start.settle();
        assertTrue("login page expected, got " + login, login instanceof XinDisLoginActivity);
        assertTrue(logIn(login, "dispatcher", "123456") instanceof XinDisLoginActivity);
        assertTrue(toasts().toString(), toasts().contains("wrong password"));
        assertFalse(LoginPages.engineLoggedIn());
        assertTrue(logIn(login, "dispatcher", "654321") instanceof XinDisMainActivity);
    }
}
