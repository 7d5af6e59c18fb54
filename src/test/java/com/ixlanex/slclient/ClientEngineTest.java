package com.ixlanex.slclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.EngineStandIn;

// The app's way in: Client starts and binds SLPocService (engine: the stand-in of stubs/engine),
// EventReceiver turns the engine's events into SlEvent posts on EventBus.
@RunWith(RobolectricTestRunner.class)
public class ClientEngineTest {
    private ServiceController<SLPocService> service;
    private SLPoc poc;
    private final Events events = new Events();

    public static class Events {
        final BlockingQueue<SlEvent> queue = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(SlEvent e) {
            queue.add(e);
        }

        // waits for every id (other events are skipped); the last event of each id
        Map<Integer, SlEvent> await(int... ids) throws InterruptedException {
            Map<Integer, SlEvent> seen = new HashMap<>();
            long end = System.currentTimeMillis() + 10_000;
            while (true) {
                boolean all = true;
                for (int id : ids) {
                    all &= seen.containsKey(id);
                }
                if (all) {
                    return seen;
                }
                SlEvent e = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (e == null) {
                    fail("events seen " + seen.keySet() + ", still waiting among " + java.util.Arrays.toString(ids));
                }
                seen.put(e.id(), e);
            }
        }
    }

    @Before
    public void startAsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Client.copyConfig(app, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Client client = Client.create(activity);
        client.start();

        // what the system does with the start request and the bind request
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(SLPocService.class, started).create().startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class),
                service.get().onBind(new Intent(SLPocService.ACTION_BIND)));

        EventBus.getDefault().register(events);
        boolean[] connected = {false};
        client.bind(bind -> connected[0] = bind);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        poc = client.getInterface();
        assertNotNull(poc);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(events);
        Client.destroy();
        service.destroy();
    }

    private void login(String account, String password) throws Exception {
        assertTrue(poc.setAccount(account, password, 0, false));
        assertTrue(poc.login(false));
    }

    @Test
    public void loginGivesTheSessionEvents() throws Exception {
        login("dispatcher", "123456");

        Map<Integer, SlEvent> e = events.await(5, 22, 37, 34, 36, 12);
        assertEquals(1001, e.get(22).uid());
        assertEquals(java.util.Arrays.asList("2001", "2002"), e.get(37).update_id_list());
        assertEquals(2001, e.get(34).gid());
        assertTrue(poc.isLogined(false));
        assertEquals("Dispatcher", poc.getMyself(false).name);
        assertEquals(2001, poc.getCurrentGroup(false).gid);
        assertEquals(2, poc.getGroupList(false).size());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        login("dispatcher", "654321");

        SlEvent refusal = events.await(7).get(7);
        assertEquals(101, refusal.error());
        assertEquals("101 wrong password", refusal.what());
        assertFalse(poc.isLogined(false));
    }

    @Test
    public void joinTalkAndSos() throws Exception {
        login("dispatcher", "123456");
        events.await(22, 12);

        assertTrue(poc.joinGroup(2002, false));
        assertEquals(2002, events.await(34).get(34).gid());

        assertTrue(poc.startSpeak(false));
        assertEquals(2002, events.await(53, 54).get(54).gid());
        assertTrue(poc.stopSpeak(false));
        assertEquals(2002, events.await(55).get(55).gid());

        // while another member has the floor, the engine refuses it
        assertTrue(EngineStandIn.setOnline(1002, true));
        assertTrue(EngineStandIn.otherSpeaks(1002, 2002, 500));
        assertEquals(1002, events.await(59).get(59).uid());
        poc.startSpeak(false);
        events.await(47, 60);

        assertTrue(poc.SOS(0, false));
        long uuid = events.await(95).get(95).uuid();
        assertEquals(1001, poc.getSOS(uuid, false).reporter);
        assertEquals(1, poc.getSOSList(false).size());
    }
}
