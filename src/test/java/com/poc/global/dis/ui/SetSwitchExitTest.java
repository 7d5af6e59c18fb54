package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.LoginPages.engineLoggedIn;
import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.SetPages.settings;
import static com.poc.global.dis.ui.SetPages.settingsTab;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galdetia.pocstar.common.ui.service.WatchDogService;
import com.ixlanex.slclient.SLPocService;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import harness.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Switch account returns to the login page logged out. Exit logs out, stops the app's services, closes every page
// and ends the process.
@RunWith(RobolectricTestRunner.class)
public class SetSwitchExitTest {

    @Test
    public void switchAccountLogsOutAndExitEndsTheApp() throws Exception {
        Activity main = settings();
        click(main, R.id.setSwitchAccount);
        Activity login = Start.settle();
        assertTrue("login page expected, got " + login, login instanceof XinDisLoginActivity);
        assertFalse(engineLoggedIn());

        main = settingsTab(logIn(login, "dispatcher", "123456"));
        assertTrue(Start.visibleTexts(main.getWindow().getDecorView()).contains("Exit"));
        // the exit ends the process: here System.exit is refused and the thread that called it ends instead
        Thread[] exiting = {null};
        SecurityManager system = System.getSecurityManager();
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exiting[0] = Thread.currentThread();
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(main, R.id.setExit);
            assertFalse(engineLoggedIn());
            waitFor("the process exit", () -> exiting[0] != null && !exiting[0].isAlive());
        } finally {
            System.setSecurityManager(system);
            Thread.setDefaultUncaughtExceptionHandler(crash);
        }
        assertTrue(main.isFinishing());
        Set<String> stopped = new HashSet<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(WatchDogService.class.getName()));
        assertTrue(stopped.toString(), stopped.contains(SLPocService.class.getName()));
    }
}
