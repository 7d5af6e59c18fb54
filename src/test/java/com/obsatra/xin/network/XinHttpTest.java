package com.obsatra.xin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.Client;
import com.ixlanex.slclient.SLPocService;
import com.obsatra.xin.bean.LocTrajectoryInfo;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.bean.CreateGroupInfo;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.obsatra.xin.network.adapter.SimpleObserver;
import com.obsatra.xin.network.bean.CompanyConfigInfo;
import com.obsatra.xin.network.bean.FenceAlarmDetail;
import com.obsatra.xin.network.bean.FenceAlarmDetailList;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.network.bean.LastLocationInfo;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.bean.SoundRecordData;
import com.obsatra.xin.network.bean.UserServiceBean;
import com.obsatra.xin.network.listener.HttpDownLoadListener;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import standin.dispatch.DispatchServer;

/**
 * The dispatch HTTP calls of the app (XinHttpUtils, GroupBuildWrapper over HttpManager and OkGo)
 * against the dispatch server stand-in, with the base URLs read through the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// the root of the app's Application chain, which the wrappers read the context from
@Config(application = BaseApplication.class)
public class XinHttpTest {

    private static final long ME = 1001, P1 = 1002, P2 = 1003, P3 = 1004;

    /** What a call delivered: data, or an error code and message. */
    private static final class Result<T> {
        boolean done;
        T data;
        Integer code;
        String msg;
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the engine stand-in, bound as the app binds it, logged in as the dispatcher
        if (SLPocWrapper.instance().client() == null) {
            Client.copyConfig(app, true);
            SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
            Intent bind = new Intent(app, SLPocService.class).setAction("com.ixlanex.slclient.SLPocService.bind");
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, SLPocService.class), service.onBind(bind));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Client.create(activity).bind(null);
            idleUntil(() -> SLPocWrapper.instance().client() != null);
        }
        assertTrue(SLPocWrapper.instance().client().setAccount("dispatcher", "123456", 3, false));
        assertTrue(SLPocWrapper.instance().client().login(false));
        AccountWrapper.instance().setMyself(null);
        assertEquals(ME, AccountWrapper.instance().getMyselfUid());
        // the server listens where slclient.json's profile points
        DispatchServer.stop();
        int port = DispatchServer.start();
        assertEquals("http://127.0.0.1:" + port,
                RWWrapper.getConfigString("profile", "group_host", true, false));
    }

    private static void idleUntil(java.util.function.BooleanSupplier ready) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!ready.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", ready.getAsBoolean());
    }

    /** Runs one HttpStateListener call and waits for its result on the main looper. */
    private static <T> Result<T> http(Consumer<HttpStateListener<T>> call) throws InterruptedException {
        Result<T> r = new Result<>();
        call.accept(new HttpStateListener.Adapter<T>() {
            @Override
            public void onSuccess(T t) {
                r.data = t;
                r.done = true;
            }

            @Override
            public void onError(int code, String msg) {
                r.code = code;
                r.msg = msg;
                r.done = true;
            }
        });
        idleUntil(() -> r.done);
        return r;
    }

    /** Runs one GroupBuildWrapper call and waits for its result. */
    private static <T> Result<T> group(Consumer<OnGroupListener<T>> call) throws InterruptedException {
        Result<T> r = new Result<>();
        call.accept(new OnGroupListener<T>() {
            @Override
            public void onGetData(T data) {
                r.data = data;
                r.done = true;
            }

            @Override
            public void onError(int code, String msg) {
                r.code = code;
                r.msg = msg;
                r.done = true;
            }
        });
        idleUntil(() -> r.done);
        return r;
    }

    private static <T> T ok(Result<T> r) {
        assertNull("error " + r.code + " " + r.msg, r.code);
        return r.data;
    }

    public static final class ConfigSubscriber {
        CompanyConfigInfo config;

        @Subscribe
        public void onConfig(CompanyConfigInfo c) {
            config = c;
        }
    }

    @Test
    public void groupsAndCompanyConfig() throws Exception {
        GroupBuildWrapper groups = GroupBuildWrapper.getInstance();

        // company config: fetched once after login, posted, then read by canBuildGroup/hasSosService
        ConfigSubscriber subscriber = new ConfigSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            XinHttpUtils.getInstance().requestPhoneNum(null, "dispatcher");
            idleUntil(() -> subscriber.config != null);
            assertEquals("dispatcher", subscriber.config.getAccount());
            assertTrue(groups.canBuildGroup());
            assertTrue(XinHttpUtils.getInstance().hasSosService());
            DispatchServer.setCompanyConfig(false, false, false);
            subscriber.config = null;
            XinHttpUtils.getInstance().requestPhoneNum(null, "dispatcher");
            idleUntil(() -> subscriber.config != null);
            assertFalse(groups.canBuildGroup());
            assertFalse(XinHttpUtils.getInstance().hasSosService());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }

        // create, and a name that exists is refused with 1003
        CreateGroupInfo created = ok(XinHttpTest.<CreateGroupInfo>group(l ->
                groups.createGroup(null, "Night Shift", l, P1, P2)));
        long gid = created.getGroupId();
        assertEquals("Night Shift", created.getGroupName());
        assertEquals(6, created.getInviteCode().length());
        assertEquals(Arrays.asList(ME, P1, P2), DispatchServer.groupMembers(gid));
        // the platform's engine knows the new group too
        assertEquals("Night Shift", SLPocWrapper.instance().client().getGroup(gid, false).name);
        Result<CreateGroupInfo> same = group(l -> groups.createGroup(null, "night shift", l, P3));
        assertEquals(Integer.valueOf(DispatchServer.ERR_GROUP_NAME_EXISTS), same.code);
        Result<String> renameTaken = group(l -> groups.modifyGroupName(null, "Patrol A", gid, l));
        assertEquals(Integer.valueOf(1003), renameTaken.code);

        // rename, members in and out, invite code, transfer, leave, join back, delete
        ok(XinHttpTest.<String>group(l -> groups.modifyGroupName(null, "Night", gid, l)));
        assertEquals("Night", DispatchServer.groupName(gid));
        ok(XinHttpTest.<String>group(l -> groups.addGroupMember(null, gid, l, P3)));
        ok(XinHttpTest.<String>group(l -> groups.removeGroupMember(null, gid, l, P2)));
        assertEquals(Arrays.asList(ME, P1, P3), DispatchServer.groupMembers(gid));
        String code = ok(XinHttpTest.<String>group(l -> groups.questInviteCode(null, gid, l)));
        assertEquals(created.getInviteCode(), code);
        ok(XinHttpTest.<String>group(l -> groups.changeGroupLeader(null, gid, P1, l)));
        assertEquals(P1, DispatchServer.groupOwner(gid));
        ok(XinHttpTest.<String>group(l -> groups.exitGroup(null, gid, l)));
        assertFalse(DispatchServer.groupMembers(gid).contains(ME));
        ok(XinHttpTest.<String>group(l -> groups.joinGroupByCode(null, code, l)));
        assertTrue(DispatchServer.groupMembers(gid).contains(ME));
        Result<String> notOwner = group(l -> groups.deleteGroup(null, gid, l));
        assertNotNull(notOwner.code);
        long mine = ok(XinHttpTest.<CreateGroupInfo>group(l -> groups.createGroup(null, "Temp", l, P1)))
                .getGroupId();
        ok(XinHttpTest.<String>group(l -> groups.deleteGroup(null, mine, l)));
        assertNull(DispatchServer.groupName(mine));

        // a success that carries no data (data null) is a success too
        DispatchServer.stop();
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), DispatchServer.configuredPort()), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"msg\":\"success\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            assertNull(ok(XinHttpTest.<String>group(l -> groups.addGroupMember(null, gid, l, P2))));
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void servicesLocationsAndFences() throws Exception {
        XinHttpUtils http = XinHttpUtils.getInstance();

        // user services, all five flags
        DispatchServer.setUserServices(P2, true, true, true, false, false);
        List<UserServiceBean> services = ok(XinHttpTest.<List<UserServiceBean>>http(l -> http.queryUserService(P1 + "," + P2, l)));
        assertEquals(2, services.size());
        assertEquals(Long.valueOf(P2), services.get(1).getUserId());
        assertFalse(services.get(1).getServices().getEnclosure());
        assertTrue(services.get(0).getServices().getSos());

        // last locations, tracks and the address of a position
        long t = 1_700_000_000_000L;
        DispatchServer.reportLocation(P1, 22.50, 114.00, t);
        DispatchServer.reportLocation(P1, 22.51, 114.01, t + 60_000);
        DispatchServer.reportLocation(P1, 22.52, 114.02, t + 120_000);
        DispatchServer.reportLocation(P2, 22.60, 114.10, t + 30_000);
        List<LastLocationInfo> last = ok(XinHttpTest.<List<LastLocationInfo>>http(l -> http.queryUserLastLocation(P1 + "," + P2 + "," + P3, l)));
        assertEquals(2, last.size());
        assertEquals(P1, last.get(0).getUserId());
        assertEquals(22.52, last.get(0).getLat(), 1e-9);
        assertEquals(t + 120_000, last.get(0).getReceiveTimeStamp());
        assertEquals(Integer.valueOf(2), ok(XinHttpTest.<Integer>http(l -> http.queryUserTrack(P1, t + 1, t + 120_000, l))));
        List<LocTrajectoryInfo> track = http.getTrajectoryList();
        assertEquals(2, track.size());
        assertEquals(new LatLng(22.51, 114.01), track.get(0).getGoogleLatLng());
        track.add(track.get(0));
        assertEquals(2, http.getTrajectoryList().size());
        http.clearTrajectory();
        assertTrue(http.getTrajectoryList().isEmpty());
        DispatchServer.addPlace(22.5201, 114.0201, "North Gate");
        assertEquals("North Gate", ok(XinHttpTest.<String>http(l -> http.queryAddressByLatLng(new LatLng(22.52, 114.02), l))));

        // fences: add (a name that exists answers 511), list and search, detail, members, update, delete
        FenceDetail fence = new FenceDetail();
        fence.setFenceName("Yard");
        fence.setFenceType(1);
        fence.setPointList("114.0,22.5|114.1,22.5|114.1,22.6");
        FenceMember member = new FenceMember();
        member.setUserId(P1);
        fence.setMemberList(new ArrayList<>(Arrays.asList(member)));
        FenceDetail added = ok(XinHttpTest.<FenceDetail>http(l -> http.modifyFenceInfo(fence, null, true, l)));
        long efId = added.getFenceId();
        assertTrue(efId > 0);
        assertEquals(1, added.getUserCount());
        Result<FenceDetail> twice = http(l -> http.modifyFenceInfo(fence, null, true, l));
        assertEquals(Integer.valueOf(511), twice.code);
        assertEquals(1, ok(XinHttpTest.<List<FenceDetail>>http(l -> http.queryFenceList("yar", null, l))).size());
        assertEquals(0, ok(XinHttpTest.<List<FenceDetail>>http(l -> http.queryFenceList("gate", null, l))).size());
        FenceDetail detail = ok(XinHttpTest.<FenceDetail>http(l -> http.queryFenceDetail(efId, null, l)));
        assertEquals("Yard", detail.getFenceName());
        assertEquals("114.0,22.5|114.1,22.5|114.1,22.6", detail.getPointList());
        List<FenceMember> service = ok(XinHttpTest.<List<FenceMember>>http(l -> http.queryFenceServiceMember(null, l)));
        assertEquals(3, service.size()); // P2 has no fence service
        List<FenceMember> chosen = new ArrayList<>();
        for (FenceMember m : service) {
            if (m.getUserId() != ME) {
                chosen.add(m);
            }
        }
        ok(XinHttpTest.<Object>http(l -> http.modifyFenceMember(efId, chosen, null, l)));
        List<FenceMember> members = ok(XinHttpTest.<List<FenceMember>>http(l -> http.queryFenceMember(efId, null, l)));
        assertEquals(2, members.size());
        assertEquals("Patrol 1", members.get(0).getUserName());
        detail.setFenceName("Depot");
        ok(XinHttpTest.<FenceDetail>http(l -> http.modifyFenceInfo(detail, null, false, l)));
        assertEquals("Depot", ok(XinHttpTest.<FenceDetail>http(l -> http.queryFenceDetail(efId, null, l))).getFenceName());

        // fence alarms: current until relieved, then history
        long alarm = DispatchServer.fenceAlarm(efId, P1, 0, t);
        FenceAlarmDetailList current = ok(XinHttpTest.<FenceAlarmDetailList>http(l -> http.queryFenceAlarmList(1, false, 0, 0, null, l)));
        assertEquals(1, current.getTotal());
        FenceAlarmDetail a = current.getFenceDetailList().get(0);
        assertEquals("Depot", a.getFenceName());
        assertEquals(0, a.getType());
        assertEquals("Patrol 1", a.getUserName());
        assertEquals("", a.getRelieveTimeStr());
        assertTrue(DispatchServer.relieveFenceAlarm(alarm, t + 60_000));
        assertEquals(0, ok(XinHttpTest.<FenceAlarmDetailList>http(l -> http.queryFenceAlarmList(1, false, 0, 0, null, l))).getTotal());
        FenceAlarmDetailList history = ok(XinHttpTest.<FenceAlarmDetailList>http(l -> http.queryFenceAlarmList(1, true, efId, P1, null, l)));
        assertEquals(1, history.getFenceDetailList().size());
        assertFalse(history.getFenceDetailList().get(0).getRelieveTimeStr().isEmpty());

        ok(XinHttpTest.<Object>http(l -> http.deleteFence(efId, null, l)));
        assertTrue(ok(XinHttpTest.<List<FenceDetail>>http(l -> http.queryFenceList("", null, l))).isEmpty());
    }

    @Test
    public void sosAudioAndNetworkError() throws Exception {
        XinHttpUtils http = XinHttpUtils.getInstance();
        long t = 1_700_000_000_000L;

        // SOS records: open ones, detail with its position, handled ones, mine
        long sosId = DispatchServer.raiseSos(P1, 2001, 22.5, 114.0, t);
        SosWarnItem.WarnBean open = ok(XinHttpTest.<SosWarnItem.WarnBean>http(l -> http.querySosRecords(1, 0, 0, 0, null, l)));
        assertEquals(1, open.getPageNum());
        assertEquals(1, open.getSosDetailList().size());
        SosDetailBean sos = ok(XinHttpTest.<SosDetailBean>http(l -> http.querySosDetail(sosId, null, l)));
        assertEquals(P1, sos.getSosFromId());
        assertEquals("Patrol 1", sos.getSosSendName());
        assertEquals(new LatLng(22.5, 114.0), sos.getLocation().getGoogleLatLng());
        assertTrue(DispatchServer.handleSos(sosId, ME, t + 5000));
        assertTrue(ok(XinHttpTest.<SosWarnItem.WarnBean>http(l -> http.querySosRecords(1, 0, 0, 0, null, l))).getSosDetailList().isEmpty());
        SosDetailBean handled = ok(XinHttpTest.<SosWarnItem.WarnBean>http(l -> http.querySosRecords(1, 2, 2001, P1, null, l)))
                .getSosDetailList().get(0);
        assertEquals(2, handled.getSosStatus());
        assertEquals(ME, handled.getSosHandlerId());
        assertEquals(t + 5000, handled.getSosHandlerTime());
        assertTrue(ok(XinHttpTest.<SosWarnItem.WarnBean>http(http::queryMyUnHandleRecord)).getSosDetailList().isEmpty());
        long mine = DispatchServer.raiseSos(ME, 2001, 22.5, 114.0, t + 9000);
        List<SosDetailBean> myOpen = ok(XinHttpTest.<SosWarnItem.WarnBean>http(http::queryMyUnHandleRecord)).getSosDetailList();
        assertEquals(1, myOpen.size());
        assertEquals(mine, myOpen.get(0).getSosMsgId());
        assertTrue(myOpen.get(0).isFromMe());

        // audio records: the list, then the file as WAV
        byte[] pcm = new byte[1600];
        pcm[10] = 7;
        DispatchServer.addAudioRecord(P1, 2002, 1, t, pcm);
        DispatchServer.addAudioRecord(P2, 2001, 1, t + 1000, new byte[800]);
        List<SoundRecordData> records = ok(XinHttpTest.<List<SoundRecordData>>http(l -> http.queryAudioRecord(1, t - 1, t + 500, 0, P1, null, l)));
        assertEquals(1, records.size());
        SoundRecordData record = records.get(0);
        assertEquals(2002, record.getGroupId());
        assertEquals(100, record.getMilliSecond());
        assertEquals(2, ok(XinHttpTest.<List<SoundRecordData>>http(l -> http.queryAudioRecord(1, 0, t + 5000, 0, 0, null, l))).size());
        String[] got = new String[2];
        http.downLoadAudio(record, new HttpDownLoadListener() {
            @Override
            public void onDownFinish(String filePath, String wavPath) {
                got[0] = filePath;
                got[1] = wavPath;
            }

            @Override
            public void onDownError(String filePath, String wavPath) {
                got[0] = filePath;
            }
        });
        idleUntil(() -> got[0] != null);
        assertEquals(record.getPath(), got[0]);
        byte[] wav = Files.readAllBytes(new File(got[1]).toPath());
        assertEquals(44 + pcm.length, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(7, wav[44 + 10]);

        // an unreachable server gives the network error
        DispatchServer.stop();
        Result<List<LastLocationInfo>> down = http(l -> http.queryUserLastLocation(String.valueOf(P1), l));
        assertEquals(Integer.valueOf(SimpleObserver.ERROR_NETWORK), down.code);
        Result<String> groupDown = group(l -> GroupBuildWrapper.getInstance().questInviteCode(null, 2001, l));
        assertEquals(Integer.valueOf(SimpleObserver.ERROR_NETWORK), groupDown.code);
    }
}
