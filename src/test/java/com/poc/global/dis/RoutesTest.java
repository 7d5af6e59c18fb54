package com.poc.global.dis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The XinDis routes as the code navigates to them (WatchDogService, AccountWrapper, SplashActivity): ARouter is
// initialised by the Application, its route classes come from arouter-compiler (found by the host's RouteScan).
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    private static Intent navigate(Postcard postcard) {
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // one test: ARouter keeps the first Application of the sandbox in statics
    @Test
    public void xinDisRoutesOpenTheLoginAndMainPages() {
        Intent login = navigate(ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl())
                .withBoolean("states", true).withString("reason", "kicked out").withLong("code", 7));
        Intent talk = navigate(ARouter.getInstance().build(ConfigWrapper.instance().groupARouterUrl()).withInt("type", 1));
        Intent watch = navigate(ARouter.getInstance().build(ConfigWrapper.instance().memberARouterUrl()).withInt("type", 2));
        Intent home = navigate(ARouter.getInstance().build(ConfigWrapper.instance().mainActivityUrl()));

        assertEquals(XinDisLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("states", false));
        assertEquals("kicked out", login.getStringExtra("reason"));
        assertEquals(7, login.getLongExtra("code", -1));
        assertEquals(XinDisMainActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals(1, talk.getIntExtra("type", 0));
        assertEquals(XinDisMainActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(2, watch.getIntExtra("type", 0));
        // the go-home path, replaced by XinDisPathReplaceService
        assertEquals("/xin_dis/module/ACTIVITY_INTENT_MAIN", ConfigWrapper.instance().mainActivityUrl());
        assertEquals(XinDisMainActivity.class.getName(), home.getComponent().getClassName());
    }
}
