package com.galdetia.pocstar.common.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import harness.Start;
import standin.EngineStandIn;

// WatchDogService started as the app starts it (the launcher), on the engine stand-in:
// the engine's events come back as the typed events the screens subscribe to.
@RunWith(RobolectricTestRunner.class)
public class WatchDogServiceTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(SessionEvent e) { events.add(e); }

    @Subscribe
    public void on(GroupEvent e) { events.add(e); }

    @Subscribe
    public void on(SpeakEvent e) { events.add(e); }

    @Subscribe
    public void on(KickOutEvent e) { events.add(e); }

    private <T> T await(Class<T> type, int slEventId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (type.isInstance(e) && id(e) == slEventId) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            Thread.sleep(20);
        }
        fail("no " + type.getSimpleName() + " " + slEventId);
        return null;
    }

    private static int id(Object e) {
        if (e instanceof SessionEvent) return ((SessionEvent) e).slEvent().id();
        if (e instanceof GroupEvent) return ((GroupEvent) e).slEvent().id();
        if (e instanceof SpeakEvent) return ((SpeakEvent) e).slEvent().id();
        return ((KickOutEvent) e).slEvent().id();
    }

    @Test
    public void engineEventsReachTheWrappersAndTheScreens() throws Exception {
        Start.launch();
        EventBus.getDefault().register(this);

        assertTrue(LoginWrapper.instance().accountLogin("dispatcher", "123456"));
        await(SessionEvent.class, 22);
        assertEquals(2001, await(GroupEvent.class, 34).slEvent().gid());
        assertEquals("Dispatcher", AccountWrapper.instance().getMyself().name);
        assertEquals(2001, GroupWrapper.instance().getCurrentGroupGid());
        assertFalse(MemberWrapper.instance().getCurrentGroupMemberList(false).isEmpty());

        assertTrue(GroupWrapper.instance().joinGroup(GroupWrapper.instance().getGroup(2002)));
        await(GroupEvent.class, 34);
        assertEquals(2002, GroupWrapper.instance().getCurrentGroupGid());

        assertTrue(EngineStandIn.setOnline(1002, true));
        assertTrue(EngineStandIn.otherSpeaks(1002, 2002, 3000));
        assertEquals(1002, await(SpeakEvent.class, 59).slEvent().uid());
        assertEquals(1002, SpeakingStatusWrapper.instance().topLevelSpeaking().userId);

        assertTrue(EngineStandIn.kickOut());
        assertEquals(605, await(KickOutEvent.class, 7).slEvent().error());
        EventBus.getDefault().unregister(this);
    }
}
