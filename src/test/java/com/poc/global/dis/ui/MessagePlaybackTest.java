package com.poc.global.dis.ui;

import static com.poc.global.dis.ui.LoginPages.logIn;
import static com.poc.global.dis.ui.LoginPages.loginPage;
import static com.poc.global.dis.ui.LoginPages.waitFor;
import static com.poc.global.dis.ui.MainPages.pressKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.DbSdk;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.poc.global.dis.ui.activity.XinDisMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EngineStandIn;

// Messages from the platform reach the message store: missed calls and group voice messages (transmitted, 68) and a
// broadcast (39). The device's playback keys (custom statuses of its input.json) play them back through the engine:
// the missed calls newest first, one after the other, then the group's voice message.
@RunWith(RobolectricTestRunner.class)
public class MessagePlaybackTest {

    // a transmitted message of Patrol 1 in the group Dispatch: serviceType (null for a multimedia one) and the file
    private static String message(String serviceType, long id, String path) {
        return "{" + (serviceType == null ? "" : "\"serviceType\":\"" + serviceType + "\",\"type\":\"1\",")
                + "\"id\":" + id + ",\"gid\":2001,\"gname\":\"Dispatch\",\"uid\":1002,\"uname\":\"Patrol 1\",\"path\":\"" + path + "\"}";
    }

    @Test
    public void receivedMessagesAreStoredAndPlayedBackByTheKeys() throws Exception {
        Activity main = logIn(loginPage(), "dispatcher", "123456");
        assertTrue("main page expected, got " + main, main instanceof XinDisMainActivity);

        String[] missed = {"/record/9001.amr", "/record/9002.amr"};
        for (int i = 0; i < missed.length; i++) {
            int stored = i + 1;
            assertTrue(EngineStandIn.customMessage("ptt.serv.ExternalServMsg", message("media_recorderType", 9001 + i, missed[i])));
            waitFor("missed call " + stored + " stored", () -> CommUtils.getMissCallList().size() == stored);
            Thread.sleep(5); // the next one is newer
        }
        assertTrue(EngineStandIn.customMessage("ptt.serv.MultimediaMessage", message(null, 9003, "/record/9003.amr")));
        waitFor("group voice message stored", () -> CommUtils.getRecordList().size() == 1);
        long broadcast = EngineStandIn.otherBroadcast(1002, 2001, "Gate 3 is closed");
        waitFor("broadcast stored", () -> DbSdk.instance().getDaoSession().getMsgEntityDao().load(broadcast) != null);
        MsgEntity text = DbSdk.instance().getDaoSession().getMsgEntityDao().load(broadcast);
        assertEquals(Arrays.asList(MsgModeEnum.DISPATCH, "Patrol 1", "Dispatch", "Gate 3 is closed"),
                Arrays.asList(text.msgMode, text.fromName, text.sessionName, text.msgContent));

        EngineStandIn.bindCustomKey(KeyEvent.KEYCODE_F3, "miss_call_playback");
        EngineStandIn.bindCustomKey(KeyEvent.KEYCODE_F4, "record_playback");
        pressKey(main, KeyEvent.KEYCODE_F3);
        waitFor("missed calls played", () -> EngineStandIn.playedFiles().size() >= 2);
        pressKey(main, KeyEvent.KEYCODE_F4);
        waitFor("group voice message played", () -> EngineStandIn.playedFiles().size() >= 3);
        assertEquals(Arrays.asList(missed[1], missed[0], "/record/9003.amr"), EngineStandIn.playedFiles());
    }
}
