package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.click;
import static com.poc.global.dis.ui.SetPages.flip;
import static com.poc.global.dis.ui.SetPages.floating;
import static com.poc.global.dis.ui.SetPages.settings;
import static com.poc.global.dis.ui.SetPages.touch;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.poc.global.dis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

// The floating PTT and SOS buttons: switched on with the overlay permission granted, their services show them over
// the screen; holding the PTT button talks in the current group; switched off they go.
@RunWith(RobolectricTestRunner.class)
public class SetFloatButtonsTest {

    @Test
    public void floatingButtonsShowTalkAndGo() throws Exception {
        Activity main = settings();
        click(main, R.id.setShowLay);
        ShadowSettings.setCanDrawOverlays(true);
        flip(main, R.id.setFlowPttEnable);
        waitFor("the floating PTT button", () -> floating().size() == 1);
        ImageView ptt = floating().get(0);

        long gid = GroupWrapper.instance().getCurrentGroup().gid;
        touch(ptt, true);
        waitFor("talking in the current group", () -> SLPocWrapper.instance().client().getGroupStatus(gid, false).get(0).speaking);
        touch(ptt, false);
        waitFor("the talk to end", () -> "idle".equals(SLPocWrapper.instance().client().getUiStatus(false)));

        flip(main, R.id.setFlowSosEnable);
        waitFor("the floating SOS button", () -> floating().size() == 2);
        flip(main, R.id.setFlowPttEnable);
        waitFor("the PTT button to go", () -> floating().size() == 1);
        ImageView sos = floating().get(0);
        assertEquals(R.drawable.xin_dis_float_sos, shadowOf(sos.getDrawable()).getCreatedFromResId());
        flip(main, R.id.setFlowSosEnable);
        waitFor("the SOS button to go", () -> floating().isEmpty());
    }
}
