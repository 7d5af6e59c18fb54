package com.ixlanex.slclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// What SLPocService offers other apps: its binder (bind action) and the broadcasts
// com.ixlanex.register and com.ixlanex.command (EngineBroadcastReceiver).
@RunWith(RobolectricTestRunner.class)
public class SLPocServiceJobsTest {
    private Application app;
    private ServiceController<SLPocService> service;
    private SLPoc poc;

    @Before
    public void bind() {
        app = RuntimeEnvironment.getApplication();
        Client.copyConfig(app, true);
        Intent bind = new Intent(SLPocService.ACTION_BIND).setPackage(app.getPackageName());
        service = Robolectric.buildService(SLPocService.class, bind).create();
        poc = SLPoc.Stub.asInterface(service.get().onBind(bind));
        assertNotNull(poc);
    }

    @After
    public void stop() {
        service.destroy();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void binderCallsWork() throws Exception {
        assertNotNull(poc.getServerVersion());
        assertEquals("http://127.0.0.1:8090", poc.getConfigString("profile", "group_host", false));
        assertTrue(poc.setConfigNumber("power", "period_sec", 45, false, false));
        assertEquals(45, poc.getConfigNumber("power", "period_sec", 20, false));
        assertEquals(7, poc.getConfigNumber("power", "no_such_key", 7, false));
        assertEquals("Dispatch", poc.getGroup(2001, false).name);
        assertEquals(4, poc.getAllUser(false).size());
    }

    @Test
    public void registerBroadcastLogsTheAccountIn() throws Exception {
        broadcast(new Intent(EngineBroadcastReceiver.REGISTER_INTENT_ACTION)
                .putExtra("account", "patrol1").putExtra("password", "111111"));

        assertTrue(poc.isLogined(false));
        assertEquals("patrol1", poc.getAccount(false));
        assertEquals(1002, poc.getMyself(false).uid);
        assertTrue(poc.isAutoLogin(false));
    }

    @Test
    public void commandBroadcastRunsItsCommand() throws Exception {
        assertTrue(poc.setAccount("dispatcher", "123456", 0, false));
        assertTrue(poc.login(false));
        SlCommand join = new SlCommand(34);
        join.setGid(2002);

        broadcast(new Intent(EngineBroadcastReceiver.COMMAND_INTENT_ACTION).putExtra("command", join.toJSON()));

        assertEquals(2002, poc.getCurrentGroup(false).gid);
    }
}
