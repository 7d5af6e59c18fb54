// Stands in for the PoC engine (the maker's native libslclient) and its server, which are not
// available here. stubs/engine/slclient.c forwards each native of com.ixlanex.slclient.Engine to the
// static method of the same name below. Commands (SlCommand frames) are answered from the state
// kept here and in Platform; events (SlEvent frames) go out on one XPUB socket on 127.0.0.1 as
// ["EVENT", frame], from one thread. The public hooks at the end let a test or the start harness act
// as the other users of the platform.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixlanex.slclient.SlCommand;
import com.ixlanex.slclient.SlEvent;

import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;
import org.zeromq.ZMsg;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.dispatch.DispatchServer;

public final class EngineStandIn {
    private static final String VERSION = "slclient stand-in 1.0";
    private static final int REPLY_OK = 4;
    // not an id the app checks: any id but the expected one means "refused"
    private static final int REPLY_FAIL = 5;
    // wrong password / unknown account (the app groups 100 and 101 as login failures), account disabled
    private static final long ERR_PASSWORD = 101, ERR_ACCOUNT = 100, ERR_DISABLED = 605;
    // Types.GROUP_TYPE_TEMPORARY / _CRITICAL
    private static final int TEMPORARY = 2, CRITICAL = 3;
    // an account without expiry: a date past 2035, which the app shows as "forever"
    private static final long NO_EXPIRY = 4102444800L;

    private static final Object LOCK = new Object();

    // server side, kept while the process lives
    private static Platform platform;
    private static long seq = 1;

    // engine side (guarded by LOCK)
    private static JsonObject config = new JsonObject(), input = new JsonObject();
    private static boolean started;
    private static String account, password, loginMode;
    private static long role;
    private static boolean autoLogin;
    private static Platform.User me;
    private static long current;
    private static final Set<Long> watched = new LinkedHashSet<>();
    private static final Set<Long> contacts = new LinkedHashSet<>();
    private static final Map<Long, Long> speakers = new HashMap<>();
    private static final Map<Long, Long> speakSince = new HashMap<>();
    private static final Set<String> customNames = new LinkedHashSet<>();
    // keys that the device's input.json binds to a custom status (bindCustomKey), read by sendEvent
    private static final Map<Integer, String> customKeys = new java.util.concurrent.ConcurrentHashMap<>();
    private static final List<String> played = new ArrayList<>();
    private static final Map<String, String> variables = new HashMap<>();
    private static final List<JsonObject> invites = new ArrayList<>();
    private static final List<JsonObject> speeches = new ArrayList<>();
    private static final List<JsonObject> broadcasts = new ArrayList<>();
    private static JsonObject lastRecord, lastLocation;
    private static long recordSince;
    private static int volume = 50;

    // publisher: the socket and the queue belong to the pub thread
    private static ScheduledExecutorService pubThread;
    private static ZContext zctx;
    private static ZMQ.Socket pub;
    private static final List<byte[]> pending = new ArrayList<>();
    private static boolean subscribed, flushScheduled;

    private EngineStandIn() {
    }

    // ---- natives of Engine ----

    public static String nativeStart(String configFile) {
        synchronized (LOCK) {
            if (platform == null) {
                platform = Platform.load();
            }
            config = readConfig(configFile);
            input = readConfig(Paths.get(configFile).resolveSibling("input.json").toString());
            JsonElement mode = value("profile", "login_mode");
            loginMode = mode != null && mode.isJsonPrimitive() ? mode.getAsString() : "account";
            endSession();
            started = false;
        }
        nativeStop();
        ScheduledExecutorService t = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread th = new Thread(r, "slclient-standin-pub");
            th.setDaemon(true);
            return th;
        });
        try {
            String endpoint = t.submit(() -> {
                zctx = new ZContext();
                pub = zctx.createSocket(SocketType.XPUB);
                int port = pub.bindToRandomPort("tcp://127.0.0.1");
                pending.clear();
                subscribed = false;
                flushScheduled = false;
                return "tcp://127.0.0.1:" + port;
            }).get();
            pubThread = t;
            return endpoint;
        } catch (InterruptedException | ExecutionException e) {
            t.shutdownNow();
            return null;
        }
    }

    public static int nativeStop() {
        ScheduledExecutorService t = pubThread;
        pubThread = null;
        if (t != null) {
            try {
                t.submit(() -> zctx.close()).get();
            } catch (InterruptedException | ExecutionException ignored) {
            }
            t.shutdownNow();
        }
        synchronized (LOCK) {
            endSession();
            speakers.clear(); // the pub thread that would end the other users' talks is gone
        }
        return 0;
    }

    public static byte[] sendCommand(byte[] data) {
        ZMsg msg = new ZMsg();
        msg.add(data);
        SlCommand cmd = SlCommand.recv(msg);
        SlCommand reply;
        if (cmd == null) {
            reply = fail("bad command");
        } else {
            synchronized (LOCK) {
                try {
                    reply = handle(cmd);
                } catch (RuntimeException e) { // never leave the caller without a reply
                    reply = fail(e.toString());
                }
            }
        }
        return reply.send().getFirst().getData();
    }

    public static void sendEvent(byte[] data) {
        ZMsg msg = new ZMsg();
        msg.add(data);
        SlEvent e = SlEvent.recv(msg);
        if (e == null) {
            return;
        }
        switch (e.id()) {
            case 18: // intent
            case 20: // timer tick
                publish(e);
                break;
            case 8: // key up / down: a bound custom status, the stdkey of input.json with that key, else the PTT key
            case 9: {
                String custom = customKeys.get(e.code());
                if (custom != null) { // a key bound to a custom status enters it when pressed
                    if (e.id() == 9) {
                        SlEvent enter = new SlEvent(85);
                        enter.setName(custom);
                        enter.setStatus("down");
                        publish(enter);
                    }
                    break;
                }
                String name = stdKey(e.code(), e.id() == 8);
                if (name == null) {
                    name = e.id() == 9 ? "ptt_down" : "ptt_up";
                }
                if (!name.isEmpty()) {
                    SlEvent key = new SlEvent(10);
                    key.setName(name);
                    key.setStatus(e.id() == 9 ? "down" : "up");
                    key.setCode(e.code());
                    publish(key);
                }
                break;
            }
            default:
                break;
        }
    }

    // input.json's stdkey {"name": {"key": code}} for a key going up (names ending in _up) or down: the name, "" when
    // the key has only names for the other way, null when input.json does not name it
    private static String stdKey(int code, boolean up) {
        synchronized (LOCK) {
            JsonElement keys = input.get("stdkey");
            if (keys == null || !keys.isJsonObject()) {
                return null;
            }
            String name = null;
            for (Map.Entry<String, JsonElement> k : keys.getAsJsonObject().entrySet()) {
                JsonElement c = k.getValue().isJsonObject() ? k.getValue().getAsJsonObject().get("key") : null;
                if (c != null && c.getAsInt() == code) {
                    if (k.getKey().endsWith("_up") == up) {
                        return k.getKey();
                    }
                    name = "";
                }
            }
            return name;
        }
    }

    public static void sendLocation(String json) {
        synchronized (LOCK) {
            try {
                lastLocation = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public static void sendBlerss(String json) {
    }

    public static void sendAccelerometer(String json) {
    }

    public static int startup() {
        synchronized (LOCK) {
            started = true;
            if (autoLogin && account != null && me == null) {
                login();
            }
        }
        return 0;
    }

    public static int shutdown() {
        synchronized (LOCK) {
            logout();
            started = false;
        }
        return 0;
    }

    // silence: the stand-in carries no audio
    public static byte[] readPlayData(int size) {
        return null;
    }

    public static boolean sendTtsDone() {
        return true;
    }

    public static void writeRecordData(byte[] data) {
    }

    // ---- commands ----

    private static SlCommand handle(SlCommand c) {
        switch (c.id()) {
            case 2:
            case 3: {
                SlCommand r = new SlCommand(1);
                r.setVersion(VERSION);
                return r;
            }
            case 10: // intent actions to listen to: none beyond Engine's own
                return list(new ArrayList<>());
            case 13:
                return setConfig(c, new JsonPrimitive(c.valueint() != 0));
            case 15:
                return setConfig(c, new JsonPrimitive(c.valueint8()));
            case 16:
                return setConfig(c, c.content() == null ? JsonNull.INSTANCE : new JsonPrimitive(c.content()));
            case 17: {
                JsonArray a = new JsonArray();
                c.items().forEach(a::add);
                return setConfig(c, a);
            }
            case 18:
                return getConfig(c.section(), c.key());
            case 20:
                return bool(started);
            case 21:
                return login();
            case 22:
                return logout();
            case 24:
                account = c.account();
                password = c.password();
                role = c.role();
                return ok();
            case 25: {
                SlCommand r = new SlCommand(23);
                r.setAccount(account);
                r.setRole(me != null ? me.role : role);
                return r;
            }
            case 27:
                return text(26, loginMode);
            case 28:
                loginMode = c.content();
                return ok();
            case 29:
                return password == null ? fail("no account") : text(9, md5(password));
            case 30:
                autoLogin = true;
                return ok();
            case 31:
                autoLogin = false;
                return ok();
            case 32:
                return bool(autoLogin);
            case 34:
                return join(c.gid());
            case 35:
                return leave();
            case 36:
            case 38:
                return contacts(ids(c.id_list()), c.id() == 36);
            case 37:
            case 39:
                return contacts(uidsOf(c.id_list()), c.id() == 37);
            case 40:
            case 41: // contacts are added at once, so no contact invite is ever pending
                return fail("no such contact invite");
            case 44:
                return answer(invite(c.uuid()), "accept");
            case 45:
            case 57:
                return answer(invite(c.uuid()), c.id() == 45 ? "refuse" : "cancel");
            case 46:
            case 47:
                return answer(lastInvite("incoming", 0), c.id() == 46 ? "accept" : "refuse");
            case 48:
            case 49:
                return answer(lastInvite("incoming", c.uid()), c.id() == 48 ? "accept" : "refuse");
            case 50:
                return answer(lastInvite("outgoing", c.uid()), "cancel");
            case 51:
                return startSpeak();
            case 52:
                return stopSpeak();
            case 54:
            case 56:
                return sendInvite(c.uid(), c.content(), c.realtime() != 0);
            case 55:
                return call(Collections.singletonList(c.uid()), TEMPORARY);
            case 58:
            case 60:
                return call(ids(c.id_list()), c.id() == 60 ? CRITICAL : TEMPORARY);
            case 59:
                return hangUp(c.gid());
            case 61:
            case 62:
                return watch(ids(c.id_list()), c.id() == 61);
            case 63:
                return changeName(c.name());
            case 64:
                return changePassword(c.oldpass(), c.newpass());
            case 65: {
                Platform.Group g = platform.group(c.gid());
                return g == null ? fail("no such group") : object(Platform.json(g));
            }
            case 66: {
                Platform.User u = platform.user(c.uid());
                return u == null ? fail("no such user") : object(Platform.json(u));
            }
            case 67: {
                List<JsonObject> users = new ArrayList<>();
                platform.users.forEach(u -> users.add(Platform.json(u)));
                return list(users);
            }
            case 68: {
                Platform.Group g = platform.group(current);
                return me == null || g == null ? fail("no current group") : object(Platform.json(g));
            }
            case 71:
                return me == null ? fail("offline") : object(Platform.json(me));
            case 72:
                return bool(me != null);
            case 73:
                return bool(me != null && me.audio_enabled);
            case 138:
                return bool(me != null && speakers.get(current) == null);
            case 74:
                return groupList(me == null ? new ArrayList<>() : gids(platform.groupsOf(me.uid)));
            case 75:
                return groupList(me == null ? new ArrayList<>() : new ArrayList<>(watched));
            case 76:
                return members(c.gid(), c.begin(), c.count(), c.online() != 0);
            case 77: {
                List<JsonObject> users = new ArrayList<>();
                if (me != null) {
                    for (long uid : contacts) {
                        users.add(Platform.json(platform.user(uid)));
                    }
                }
                return list(users);
            }
            case 78:
                return list(broadcasts);
            case 79:
                return list(new ArrayList<>());
            case 80:
                return list(callInvites(c.singleton() != 0));
            case 81: { // the speeches of one group; gid 0 lists every group's
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : speeches) {
                    if (c.gid() == 0 || s.get("gid").getAsLong() == c.gid()) {
                        list.add(s);
                    }
                }
                return list(list);
            }
            case 83: {
                SlCommand r = new SlCommand(82);
                r.setValueint(volume);
                return r;
            }
            case 84:
                return setVolume((int) c.valueint());
            case 85:
                return setVolume(volume + 10);
            case 86:
                return setVolume(volume - 10);
            case 87:
                return sos();
            case 88:
                return processSos(c.uuid());
            case 89:
                return closeSos(c.uuid());
            case 90: {
                JsonObject a = platform.alarm(c.uuid());
                return a == null ? fail("no such SOS") : object(a);
            }
            case 91:
                return list(platform.alarms);
            case 99: // playFoolishFile: no sound here, the file ends as it starts (51, 52)
                if (c.file() == null || c.file().isEmpty()) {
                    return fail("no file");
                }
                played.add(c.file());
                publish(new SlEvent(51));
                publish(new SlEvent(52));
                return ok();
            case 103:
                recordSince = System.currentTimeMillis();
                return ok();
            case 104:
                return stopRecord();
            case 105:
                return lastRecord == null ? fail("no record") : object(lastRecord);
            case 107:
                return broadcast(c.gid(), new ArrayList<>(), null);
            case 109:
            case 110:
            case 111:
            case 112:
                return broadcast(c.gid(), ids(c.id_list()), c.content());
            case 113:
                if (c.msgname() != null) {
                    customNames.add(c.msgname());
                }
                return ok();
            case 114:
                return me == null ? fail("offline") : ok();
            case 142:
                return groupStatus(c.gid());
            case 143:
            case 144: // no remote service: the app then uses the profile hosts of slclient.json
                return list(new ArrayList<>());
            case 145: {
                Platform.Account a = account == null ? null : platform.account(account);
                SlCommand r = new SlCommand(7);
                r.setValueint(a != null && a.expiry > 0 ? a.expiry : NO_EXPIRY);
                return r;
            }
            case 146: {
                String v = variables.get(c.name());
                return v == null ? fail("no such variable") : text(9, v);
            }
            case 147: {
                try {
                    SlCommand r = new SlCommand(8);
                    r.setValueint8(Long.parseLong(variables.get(c.name())));
                    return r;
                } catch (NumberFormatException e) {
                    return fail("no such number");
                }
            }
            case 148:
                variables.put(c.name(), c.content());
                return ok();
            case 149:
                return text(9, uiStatus());
            case 162:
                return text(9, uiStatus().equals("idle") || uiStatus().equals("offline") ? "idle" : "busy");
            case 150:
                if (me != null) {
                    SlEvent e = new SlEvent(37);
                    e.setUpdate_Id_List(strings(gids(platform.groupsOf(me.uid))));
                    publish(e);
                }
                return ok();
            case 151:
                if (me != null) {
                    SlEvent e = new SlEvent(31);
                    e.setUpdate_Id_List(strings(new ArrayList<>(watched)));
                    publish(e);
                }
                return ok();
            case 153: {
                Platform.Group g = platform.group(c.gid());
                if (me == null || g == null) {
                    return fail("no such group");
                }
                SlEvent e = new SlEvent(36);
                e.setGid(g.gid);
                e.setUpdate_Id_List(strings(g.members));
                publish(e);
                return ok();
            }
            default: // play, TTS, vibrate, LED, report, active ...: nothing to keep
                return ok();
        }
    }

    // ---- session ----

    private static SlCommand login() {
        if (account == null) {
            return fail("no account");
        }
        if (me != null) {
            logout();
        }
        if (!serverHere()) { // the engine keeps trying a server it cannot reach: no session, no answer
            return ok();
        }
        Platform.Account a = platform.account(account);
        if (a == null || !a.password.equals(password)) {
            long code = a == null ? ERR_ACCOUNT : ERR_PASSWORD;
            publish(fatal(code, a == null ? "unknown account" : "wrong password"));
            return ok();
        }
        me = platform.user(a.uid);
        me.online = true;
        current = platform.firstGroupOf(me.uid);
        me.current_group = current;
        contacts.clear();
        for (Platform.Group g : platform.groupsOf(me.uid)) {
            for (long uid : g.members) {
                if (uid != me.uid) {
                    contacts.add(uid);
                }
            }
        }
        publish(new SlEvent(5));
        SlEvent connected = new SlEvent(22);
        connected.setUid(me.uid);
        publish(connected);
        SlEvent groups = new SlEvent(37);
        groups.setUpdate_Id_List(strings(gids(platform.groupsOf(me.uid))));
        publish(groups);
        if (current != 0) {
            SlEvent joined = new SlEvent(34);
            joined.setGid(current);
            publish(joined);
            SlEvent members = new SlEvent(36);
            members.setGid(current);
            members.setJoin_Id_List(strings(Collections.singletonList(me.uid)));
            publish(members);
        }
        SlEvent battery = new SlEvent(12);
        battery.setValueint(100);
        publish(battery);
        return ok();
    }

    // profile.dns names the server: the stand-in is the one on this machine (127.x, localhost), no other is reached
    private static boolean serverHere() {
        JsonElement dns = value("profile", "dns");
        if (dns != null && dns.isJsonArray()) {
            for (JsonElement d : dns.getAsJsonArray()) {
                String host = d.getAsString().trim().replaceFirst(":\\d+$", "");
                if (host.equals("localhost") || host.startsWith("127.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static SlCommand logout() {
        if (me != null) {
            endSession();
            publish(new SlEvent(24));
        }
        return ok();
    }

    private static void endSession() {
        if (me != null) {
            me.online = false;
            me.current_group = 0;
            speakers.values().remove(me.uid);
        }
        me = null;
        current = 0;
        watched.clear();
    }

    private static SlEvent fatal(long code, String text) {
        SlEvent e = new SlEvent(7);
        e.setError(code);
        e.setWhat(code + " " + text);
        return e;
    }

    // ---- groups ----

    private static SlCommand join(long gid) {
        Platform.Group g = platform.group(gid);
        if (me == null || g == null || !g.members.contains(me.uid)) {
            return fail("not a member");
        }
        enter(gid);
        return ok();
    }

    private static void enter(long gid) {
        if (current != gid) {
            speakers.remove(current, me.uid);
        }
        current = gid;
        me.current_group = gid;
        SlEvent e = new SlEvent(34);
        e.setGid(gid);
        publish(e);
    }

    private static SlCommand leave() {
        if (me == null || current == 0) {
            return fail("in no group");
        }
        speakers.remove(current, me.uid);
        SlEvent e = new SlEvent(35);
        e.setGid(current);
        publish(e);
        Platform.Group g = platform.group(current);
        current = 0;
        me.current_group = 0;
        if (g != null && g.type >= TEMPORARY) { // a call's group ends when I leave it
            hangUp(g.gid);
        }
        return ok();
    }

    private static SlCommand watch(List<Long> gids, boolean on) {
        if (me == null || gids.isEmpty()) {
            return fail("nothing to watch");
        }
        for (long gid : gids) {
            if (platform.group(gid) == null) {
                return fail("no such group");
            }
        }
        if (on) {
            watched.addAll(gids);
        } else {
            watched.removeAll(gids);
        }
        SlEvent e = new SlEvent(31);
        e.setUpdate_Id_List(strings(gids));
        publish(e);
        return ok();
    }

    // a call makes a temporary group of me and the callees, then joins it
    private static SlCommand call(List<Long> callees, int type) {
        if (me == null) {
            return fail("offline");
        }
        Platform.Group g = new Platform.Group();
        g.members.add(me.uid);
        List<String> names = new ArrayList<>();
        for (long uid : callees) {
            Platform.User u = platform.user(uid);
            if (u != null && uid != me.uid && !g.members.contains(uid)) {
                g.members.add(uid);
                names.add(u.name);
            }
        }
        if (names.isEmpty()) {
            return fail("no callee");
        }
        g.gid = platform.nextGid();
        g.type = type;
        g.owner = me.uid;
        g.name = String.join(", ", names);
        platform.groups.add(g);
        for (long uid : g.members) { // the online callees are pulled into the call
            Platform.User u = platform.user(uid);
            if (u.online && uid != me.uid) {
                u.current_group = g.gid;
            }
        }
        SlEvent list = new SlEvent(37);
        list.setUpdate_Id_List(strings(Collections.singletonList(g.gid)));
        publish(list);
        enter(g.gid);
        return ok();
    }

    private static SlCommand hangUp(long gid) {
        Platform.Group g = platform.group(gid);
        if (me == null || g == null || g.type < TEMPORARY || !g.members.contains(me.uid)) {
            return fail("no such call");
        }
        if (current == gid) {
            leave();
        }
        platform.groups.remove(g);
        watched.remove(gid);
        SlEvent list = new SlEvent(37);
        list.setRemove_Id_List(strings(Collections.singletonList(gid)));
        publish(list);
        return ok();
    }

    private static SlCommand groupList(List<Long> gids) {
        List<JsonObject> list = new ArrayList<>();
        for (long gid : gids) {
            Platform.Group g = platform.group(gid);
            if (g != null) {
                list.add(Platform.json(g));
            }
        }
        return list(list);
    }

    private static SlCommand members(long gid, int begin, int count, boolean onlineOnly) {
        Platform.Group g = platform.group(gid);
        if (g == null) {
            return fail("no such group");
        }
        List<JsonObject> list = new ArrayList<>();
        for (long uid : g.members) {
            Platform.User u = platform.user(uid);
            if (u != null && (!onlineOnly || u.online)) {
                list.add(Platform.member(u, g));
            }
        }
        int from = Math.min(Math.max(begin, 0), list.size());
        int to = count > 0 ? Math.min(from + count, list.size()) : list.size();
        return list(list.subList(from, to));
    }

    private static SlCommand groupStatus(long gid) {
        Platform.Group g = platform.group(gid);
        if (g == null) {
            return fail("no such group");
        }
        JsonObject s = new JsonObject();
        int online = 0, in = 0;
        for (long uid : g.members) {
            Platform.User u = platform.user(uid);
            if (u != null && u.online) {
                online++;
                in += u.current_group == gid ? 1 : 0;
            }
        }
        Long speaker = speakers.get(gid);
        boolean mine = me != null && speaker != null && speaker == me.uid;
        s.addProperty("gid", gid);
        s.addProperty("member_num", g.members.size());
        s.addProperty("online_num", online);
        s.addProperty("ingroup_num", in);
        s.addProperty("speaking", mine);
        s.addProperty("listening", speaker != null && !mine);
        s.addProperty("playing", speaker != null && !mine);
        if (speaker != null) {
            s.add("speaker", Platform.member(platform.user(speaker), g));
        }
        return list(Collections.singletonList(s));
    }

    // ---- talking ----

    private static SlCommand startSpeak() {
        Long speaker = speakers.get(current);
        if (me != null && speaker != null && speaker == me.uid) {
            return ok();
        }
        if (me == null || current == 0 || speaker != null) {
            SlEvent refused = new SlEvent(47);
            refused.setGid(current);
            publish(refused);
            return ok();
        }
        speakers.put(current, me.uid);
        speakSince.put(current, System.currentTimeMillis());
        SlEvent begin = new SlEvent(53);
        begin.setGid(current);
        begin.setUid(me.uid);
        publish(begin);
        SlEvent floor = new SlEvent(54);
        floor.setGid(current);
        publish(floor);
        return ok();
    }

    private static SlCommand stopSpeak() {
        if (me == null || !speakers.remove(current, me.uid)) {
            return ok();
        }
        speeches.add(speech(me, current));
        SlEvent e = new SlEvent(55);
        e.setGid(current);
        publish(e);
        return ok();
    }

    // Types.MediaFile of a finished talk
    private static JsonObject speech(Platform.User u, long gid) {
        Long since = speakSince.remove(gid);
        long now = System.currentTimeMillis();
        JsonObject m = media(u, gid, 1);
        m.addProperty("duration", (int) ((now - (since == null ? now : since)) / 1000));
        return m;
    }

    private static JsonObject media(Platform.User u, long gid, int mime) {
        Platform.Group g = platform.group(gid);
        long now = System.currentTimeMillis();
        long id = seq++;
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("mime", mime);
        m.addProperty("paytype", 0);
        m.addProperty("gid", gid);
        m.addProperty("gname", g == null ? "" : g.name);
        m.addProperty("uid", u.uid);
        m.addProperty("uname", u.name);
        m.addProperty("text", "");
        m.addProperty("time", time(now));
        m.addProperty("timestamp", now);
        JsonElement dir = value("record", "path");
        m.addProperty("path", (dir == null ? "" : dir.getAsString()) + "/" + id + ".wav");
        m.addProperty("duration", 0);
        return m;
    }

    private static SlCommand stopRecord() {
        if (recordSince == 0 || me == null) {
            return fail("not recording");
        }
        lastRecord = media(me, current, 1);
        lastRecord.addProperty("duration", (int) ((System.currentTimeMillis() - recordSince) / 1000));
        recordSince = 0;
        return object(lastRecord);
    }

    // 107 (last record to a group) and 109-112 (a speech file or text to a group or to users)
    private static SlCommand broadcast(long gid, List<Long> uids, String content) {
        if (me == null || (gid != 0 && platform.group(gid) == null) || (gid == 0 && uids.isEmpty())) {
            return fail("no target");
        }
        JsonObject m;
        if (content != null) {
            m = media(me, gid, 0);
            m.addProperty("text", content);
        } else if (lastRecord != null) {
            m = lastRecord.deepCopy();
            m.addProperty("gid", gid);
        } else {
            return fail("no record");
        }
        broadcasts.add(m);
        return ok();
    }

    // ---- call invites (Types.Invite) ----

    private static SlCommand sendInvite(long uid, String msg, boolean realtime) {
        Platform.User u = platform.user(uid);
        if (me == null || u == null) {
            return fail("no such user");
        }
        long now = System.currentTimeMillis();
        JsonObject i = new JsonObject();
        i.addProperty("id", seq++);
        i.addProperty("direct", "outgoing");
        i.addProperty("response", "unprocess");
        i.addProperty("inviter", me.uid);
        i.addProperty("inviter_name", me.name);
        i.addProperty("invitee", u.uid);
        i.addProperty("invitee_name", u.name);
        i.addProperty("msg", msg == null ? "" : msg);
        i.addProperty("time", time(now));
        i.addProperty("timestamp", now);
        i.addProperty("realtime", realtime);
        i.addProperty("is_full_duplex_call", false);
        invites.add(i);
        SlEvent e = new SlEvent(43);
        e.setUuid(i.get("id").getAsLong());
        e.setContent(i.toString());
        publish(e);
        return ok();
    }

    private static boolean mine(JsonObject i) {
        return me != null && (i.get("inviter").getAsLong() == me.uid || i.get("invitee").getAsLong() == me.uid);
    }

    private static JsonObject invite(long id) {
        for (JsonObject i : invites) {
            if (mine(i) && i.get("id").getAsLong() == id) {
                return i;
            }
        }
        return null;
    }

    // the newest unanswered invite of that direction, from or to uid (0: anyone)
    private static JsonObject lastInvite(String direct, long uid) {
        for (int n = invites.size() - 1; n >= 0; n--) {
            JsonObject i = invites.get(n);
            long peer = i.get(direct.equals("outgoing") ? "invitee" : "inviter").getAsLong();
            if (mine(i) && i.get("direct").getAsString().equals(direct)
                    && i.get("response").getAsString().equals("unprocess") && (uid == 0 || peer == uid)) {
                return i;
            }
        }
        return null;
    }

    private static SlCommand answer(JsonObject invite, String response) {
        if (invite == null || !invite.get("response").getAsString().equals("unprocess")) {
            return fail("no such invite");
        }
        invite.addProperty("response", response);
        return ok();
    }

    // singleton: only the newest invite per peer
    private static List<JsonObject> callInvites(boolean singleton) {
        Map<String, JsonObject> byPeer = new LinkedHashMap<>();
        for (JsonObject i : invites) {
            if (mine(i)) {
                String peer = singleton ? i.get("inviter").getAsString() + "/" + i.get("invitee").getAsString()
                        : i.get("id").getAsString();
                byPeer.put(peer, i);
            }
        }
        return new ArrayList<>(byPeer.values());
    }

    // ---- account ----

    private static SlCommand contacts(List<Long> uids, boolean add) {
        if (me == null || uids.isEmpty()) {
            return fail("no such user");
        }
        for (long uid : uids) {
            if (platform.user(uid) == null || uid == me.uid) {
                return fail("no such user");
            }
        }
        if (add) {
            contacts.addAll(uids);
        } else {
            contacts.removeAll(uids);
        }
        return ok();
    }

    private static SlCommand changeName(String name) {
        if (me == null) {
            return fail("offline");
        }
        me.name = name;
        SlEvent e = new SlEvent(32);
        e.setUpdate_Id_List(strings(Collections.singletonList(me.uid)));
        publish(e);
        return ok();
    }

    private static SlCommand changePassword(String oldpass, String newpass) {
        Platform.Account a = me == null ? null : platform.account(me.account);
        if (a == null || !a.password.equals(oldpass)) {
            return fail("wrong password");
        }
        a.password = newpass;
        password = newpass;
        return ok();
    }

    private static SlCommand setVolume(int v) {
        volume = Math.max(0, Math.min(100, v));
        SlEvent e = new SlEvent(108);
        e.setKey("volume");
        e.setValueint(volume);
        publish(e);
        return ok();
    }

    private static String uiStatus() {
        if (me == null) {
            return "offline";
        }
        Long speaker = speakers.get(current);
        return speaker == null ? "idle" : speaker == me.uid ? "speaking" : "listening";
    }

    // ---- SOS (Types.Alarm) ----

    private static JsonObject newAlarm(Platform.User reporter, long gid, JsonObject location) {
        Platform.Group g = platform.group(gid);
        JsonObject a = new JsonObject();
        a.addProperty("uuid", seq++);
        a.addProperty("status", 1);
        a.addProperty("reporter", reporter.uid);
        a.addProperty("gid", gid);
        a.addProperty("processer", 0);
        a.addProperty("report_epoch", System.currentTimeMillis() / 1000);
        a.addProperty("process_epoch", 0);
        a.addProperty("close_epoch", 0);
        if (location != null) {
            a.add("location", location);
        }
        a.add("reporter_user", Platform.json(reporter));
        if (g != null) {
            a.add("group", Platform.json(g));
        }
        platform.alarms.add(a);
        long uuid = a.get("uuid").getAsLong(), at = System.currentTimeMillis();
        sosToServer(() -> DispatchServer.sosSent(uuid, reporter.uid, gid, at), "sosTranssparentType");
        return a;
    }

    // The platform records an SOS (or its handling) on the dispatch server and tells the logged-in user with a
    // transmit message (68) holding the record. Run on the pub thread, off LOCK: the dispatch server calls in
    // here (groupChanged, customMessage) under its own lock.
    private static void sosToServer(Supplier<JsonObject> record, String serviceType) {
        ScheduledExecutorService t = pubThread;
        try {
            t.execute(() -> {
                JsonObject sos = record.get();
                if (sos != null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("serviceType", serviceType);
                    m.addProperty("type", "0");
                    m.addProperty("msgId", sos.get("sosMsgId").getAsLong());
                    m.add("sosContent", sos);
                    customMessage("ptt.serv.ExternalServMsg", m.toString());
                }
            });
        } catch (RuntimeException ignored) { // not started, or stopped meanwhile
        }
    }

    private static SlCommand sos() {
        if (me == null) {
            return fail("offline");
        }
        JsonObject a = newAlarm(me, current != 0 ? current : platform.firstGroupOf(me.uid), lastLocation);
        SlEvent e = new SlEvent(95);
        e.setUuid(a.get("uuid").getAsLong());
        e.setGid(a.get("gid").getAsLong());
        e.setContent(a.toString());
        publish(e);
        return ok();
    }

    private static SlCommand processSos(long uuid) {
        JsonObject a = platform.alarm(uuid);
        if (me == null || a == null || a.get("status").getAsInt() == 3) {
            return fail("no open SOS");
        }
        a.addProperty("status", 2);
        a.addProperty("processer", me.uid);
        a.addProperty("process_epoch", System.currentTimeMillis() / 1000);
        a.add("processer_user", Platform.json(me));
        return ok();
    }

    private static SlCommand closeSos(long uuid) {
        JsonObject a = platform.alarm(uuid);
        if (me == null || a == null || a.get("status").getAsInt() == 3) {
            return fail("no open SOS");
        }
        a.addProperty("status", 3);
        a.addProperty("close_epoch", System.currentTimeMillis() / 1000);
        SlEvent e = new SlEvent(100);
        e.setUuid(uuid);
        publish(e);
        long by = me.uid, at = System.currentTimeMillis();
        sosToServer(() -> DispatchServer.sosClosed(uuid, by, at), "sosTranssparentTypeEx");
        return ok();
    }

    // ---- config (slclient.json: sections of keys) ----

    private static JsonObject readConfig(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (Exception e) {
            System.err.println("slclient stand-in: cannot read " + file + ": " + e);
            return new JsonObject();
        }
    }

    private static JsonElement value(String section, String key) {
        JsonElement s = section == null ? null : config.get(section);
        JsonElement v = s != null && s.isJsonObject() && key != null ? s.getAsJsonObject().get(key) : null;
        return v == null || v.isJsonNull() ? null : v;
    }

    private static SlCommand getConfig(String section, String key) {
        JsonElement v = value(section, key);
        if (v == null) {
            return fail("no such key");
        }
        SlCommand r = new SlCommand(19);
        r.setSection(section);
        r.setKey(key);
        if (v.isJsonArray()) {
            List<String> items = new ArrayList<>();
            v.getAsJsonArray().forEach(i -> items.add(i.isJsonPrimitive() ? i.getAsString() : i.toString()));
            r.setItems(items);
        } else if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean() || p.isNumber()) {
                long n = p.isBoolean() ? (p.getAsBoolean() ? 1 : 0) : p.getAsLong();
                r.setValueint(n);
                r.setValueint8(n);
            }
            r.setContent(p.getAsString());
        } else {
            r.setContent(v.toString());
        }
        return r;
    }

    private static SlCommand setConfig(SlCommand c, JsonElement v) {
        if (c.section() == null || c.key() == null) {
            return fail("no section or key");
        }
        JsonElement s = config.get(c.section());
        if (s == null || !s.isJsonObject()) {
            s = new JsonObject();
            config.add(c.section(), s);
        }
        s.getAsJsonObject().add(c.key(), v);
        return ok();
    }

    // ---- replies ----

    private static SlCommand ok() {
        return new SlCommand(REPLY_OK);
    }

    private static SlCommand fail(String why) {
        SlCommand r = new SlCommand(REPLY_FAIL);
        r.setContent(why);
        return r;
    }

    private static SlCommand bool(boolean b) {
        SlCommand r = new SlCommand(6);
        r.setValueint(b ? 1 : 0);
        return r;
    }

    private static SlCommand text(int id, String s) {
        SlCommand r = new SlCommand(id);
        r.setContent(s);
        return r;
    }

    private static SlCommand object(JsonObject o) {
        return text(11, o.toString());
    }

    private static SlCommand list(List<JsonObject> objects) {
        List<String> items = new ArrayList<>();
        objects.forEach(o -> items.add(o.toString()));
        SlCommand r = new SlCommand(12);
        r.setItems(items);
        return r;
    }

    // ---- helpers ----

    private static List<Long> ids(List<String> list) {
        List<Long> ids = new ArrayList<>();
        for (String s : list) {
            try {
                ids.add(Long.parseLong(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    private static List<Long> uidsOf(List<String> accounts) {
        List<Long> ids = new ArrayList<>();
        for (String name : accounts) {
            Platform.Account a = platform.account(name);
            if (a != null) {
                ids.add(a.uid);
            }
        }
        return ids;
    }

    private static List<Long> gids(List<Platform.Group> groups) {
        List<Long> ids = new ArrayList<>();
        groups.forEach(g -> ids.add(g.gid));
        return ids;
    }

    private static List<String> strings(List<Long> ids) {
        List<String> list = new ArrayList<>();
        ids.forEach(id -> list.add(Long.toString(id)));
        return list;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- publisher (slow joiner: events wait until a subscriber has joined) ----

    private static void publish(SlEvent e) {
        byte[] frame = e.send().getFirst().getData();
        ScheduledExecutorService t = pubThread;
        if (t == null) {
            return;
        }
        try {
            t.execute(() -> {
                pending.add(frame);
                flush(t);
            });
        } catch (RuntimeException ignored) { // stopped meanwhile
        }
    }

    // runs on the pub thread
    private static void flush(ScheduledExecutorService t) {
        flushScheduled = false;
        byte[] sub;
        while ((sub = pub.recv(ZMQ.DONTWAIT)) != null) {
            if (sub.length > 0) {
                subscribed = sub[0] == 1;
            }
        }
        if (!subscribed) {
            if (!pending.isEmpty() && !t.isShutdown()) {
                flushScheduled = true;
                t.schedule(() -> flush(t), 20, TimeUnit.MILLISECONDS);
            }
            return;
        }
        for (byte[] f : pending) {
            pub.sendMore("EVENT");
            pub.send(f);
        }
        pending.clear();
    }

    // ---- hooks: the other users of the platform, for tests and the start harness ----

    // uid talks in gid for millis: 59 now, 60 at the end; false when uid cannot take the floor
    public static boolean otherSpeaks(long uid, long gid, long millis) {
        ScheduledExecutorService t = pubThread;
        Platform.Group g;
        synchronized (LOCK) {
            Platform.User u = platform == null ? null : platform.user(uid);
            g = u == null ? null : platform.group(gid);
            if (t == null || g == null || !u.online || !g.members.contains(uid) || speakers.containsKey(gid)
                    || (me != null && me.uid == uid)) {
                return false;
            }
            speakers.put(gid, uid);
            speakSince.put(gid, System.currentTimeMillis());
            if (visible(g)) {
                publish(talk(59, gid, uid));
            }
        }
        t.schedule(() -> {
            synchronized (LOCK) {
                if (speakers.remove(gid, uid)) {
                    speeches.add(speech(platform.user(uid), gid));
                    if (visible(g)) {
                        publish(talk(60, gid, uid));
                    }
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
        return true;
    }

    // the platform tells a group's talks to its members and watchers
    private static boolean visible(Platform.Group g) {
        return me != null && (g.members.contains(me.uid) || watched.contains(g.gid));
    }

    private static SlEvent talk(int id, long gid, long uid) {
        SlEvent e = new SlEvent(id);
        e.setGid(gid);
        e.setUid(uid);
        return e;
    }

    // uid goes online (into its first group) or offline: 32 for the user, 36 for each group we share
    public static boolean setOnline(long uid, boolean online) {
        synchronized (LOCK) {
            Platform.User u = platform == null ? null : platform.user(uid);
            if (u == null || (me != null && me.uid == uid)) {
                return false;
            }
            u.online = online;
            u.current_group = online ? platform.firstGroupOf(uid) : 0;
            if (!online) {
                speakers.values().remove(uid);
            }
            if (me != null) {
                List<String> who = strings(Collections.singletonList(uid));
                SlEvent user = new SlEvent(32);
                user.setUpdate_Id_List(who);
                publish(user);
                for (Platform.Group g : platform.groupsOf(uid)) {
                    if (g.members.contains(me.uid)) {
                        SlEvent member = new SlEvent(36);
                        member.setGid(g.gid);
                        member.setUpdate_Id_List(who);
                        publish(member);
                    }
                }
            }
            return true;
        }
    }

    // the platform lets a user talk or not (account audio): 32 for the user
    public static boolean setAudioEnabled(long uid, boolean enabled) {
        synchronized (LOCK) {
            Platform.User u = platform == null ? null : platform.user(uid);
            if (u == null) {
                return false;
            }
            u.audio_enabled = enabled;
            if (me != null) {
                SlEvent user = new SlEvent(32);
                user.setUpdate_Id_List(strings(Collections.singletonList(uid)));
                publish(user);
            }
            return true;
        }
    }

    // the dispatch server changed (or deleted, members null) a group: the engine's group list follows, and
    // the logged-in user hears of it (37 group list, 36 members) as from the platform; false before nativeStart
    public static boolean groupChanged(long gid, String name, int type, long owner, List<Long> members) {
        synchronized (LOCK) {
            if (platform == null) {
                return false;
            }
            Platform.Group g = platform.group(gid);
            boolean had = g != null && me != null && g.members.contains(me.uid);
            if (members == null) {
                platform.groups.remove(g);
            } else {
                if (g == null) {
                    g = new Platform.Group();
                    g.gid = gid;
                    platform.groups.add(g);
                }
                g.name = name;
                g.type = type;
                g.owner = owner;
                g.members = new ArrayList<>(members);
            }
            boolean has = members != null && me != null && members.contains(me.uid);
            if (had && !has && current == gid) { // taken out of my current group: I leave it, as the platform does
                leave();
            }
            if (had || has) {
                List<String> which = strings(Collections.singletonList(gid));
                SlEvent list = new SlEvent(37);
                if (has) {
                    list.setUpdate_Id_List(which);
                } else {
                    list.setRemove_Id_List(which);
                }
                publish(list);
                if (has) {
                    SlEvent member = new SlEvent(36);
                    member.setGid(gid);
                    member.setUpdate_Id_List(strings(members));
                    publish(member);
                }
            }
            return true;
        }
    }

    // uid raises an SOS in its current (or first) group: listed by 91, published as 101; returns its uuid, 0 if none
    public static long otherSos(long uid) {
        synchronized (LOCK) {
            Platform.User u = platform == null ? null : platform.user(uid);
            if (u == null || (me != null && me.uid == uid)) {
                return 0;
            }
            JsonObject a = newAlarm(u, u.current_group != 0 ? u.current_group : platform.firstGroupOf(uid), null);
            if (me != null) {
                SlEvent e = new SlEvent(101);
                e.setUuid(a.get("uuid").getAsLong());
                e.setUid(uid);
                e.setGid(a.get("gid").getAsLong());
                e.setContent(a.toString());
                publish(e);
            }
            return a.get("uuid").getAsLong();
        }
    }

    // a custom (transmit) message reaches the app as 68 if it registered the name (cmd 113)
    public static boolean customMessage(String msgname, String content) {
        synchronized (LOCK) {
            if (me == null || !customNames.contains(msgname)) {
                return false;
            }
            SlEvent e = new SlEvent(68);
            e.setMsgname(msgname);
            e.setContent(content);
            publish(e);
            return true;
        }
    }

    // the connection to the platform is lost (no network): the session ends with 6 (disconnect)
    public static boolean disconnect() {
        synchronized (LOCK) {
            if (me == null) {
                return false;
            }
            endSession();
            publish(new SlEvent(6));
            return true;
        }
    }

    // the platform sets the end of an account's validity (epoch seconds, 0: none); false for no such account
    public static boolean setExpiry(String name, long epochSeconds) {
        synchronized (LOCK) {
            Platform.Account a = platform == null ? null : platform.account(name);
            if (a == null) {
                return false;
            }
            a.expiry = epochSeconds;
            return true;
        }
    }

    // uid sends a text (a voice message when text is null) to gid, as 107/109 do: listed by 78 and, for the
    // logged-in user in or watching gid, published as 39; returns its id, 0 if uid or gid is unknown
    public static long otherBroadcast(long uid, long gid, String text) {
        synchronized (LOCK) {
            Platform.User u = platform == null ? null : platform.user(uid);
            Platform.Group g = u == null ? null : platform.group(gid);
            if (g == null || (me != null && me.uid == uid)) {
                return 0;
            }
            JsonObject m = media(u, gid, text == null ? 1 : 0);
            if (text != null) {
                m.addProperty("text", text);
                m.addProperty("path", "");
            }
            broadcasts.add(m);
            if (visible(g)) {
                SlEvent e = new SlEvent(39);
                e.setContent(m.toString());
                publish(e);
            }
            return m.get("id").getAsLong();
        }
    }

    // the device's input.json binds keyCode to the custom status name (e.g. miss_call_playback)
    public static void bindCustomKey(int keyCode, String name) {
        customKeys.put(keyCode, name);
    }

    // the files played (99) so far, in order
    public static List<String> playedFiles() {
        synchronized (LOCK) {
            return new ArrayList<>(played);
        }
    }

    // the platform disables the logged-in account's session: 7 with error 605
    public static boolean kickOut() {
        synchronized (LOCK) {
            if (me == null) {
                return false;
            }
            endSession();
            publish(fatal(ERR_DISABLED, "account disabled"));
            return true;
        }
    }
}
