// Replaces the dispatch server (group, company, location, fence, SOS, audio-record and patrol HTTP APIs) for runs and tests, since the maker's server is not available here.
// A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) with its state in memory, seeded from the
// classpath resource /platform.json (stubs/data/platform.json, which the engine stand-in reads too). Its port is
// the one of the profile hosts in slclient.json. The public static hooks at the end let tests and the start
// harness act as the other users of the platform (locations, tracks, fence alarms, SOS, audio records, patrol jobs).
// Replies use the envelope {"code","msg","data"}: success is 0 on the group paths, 200 elsewhere.
package standin.dispatch;

import standin.EngineStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DispatchServer {
    // success codes
    private static final int GROUP_OK = 0, OK = 200;
    // refusals: the two the app knows, then this server's own
    public static final int ERR_GROUP_NAME_EXISTS = 1003, ERR_FENCE_NAME_EXISTS = 511;
    public static final int ERR_BAD_REQUEST = 400, ERR_NOT_FOUND = 404, ERR_NOT_ALLOWED = 403, ERR_STATE = 409;

    // where slclient.json is looked for when -Dxin.slclient is not set
    private static final String SLCLIENT_JSON = "src/main/assets/slclient.json";

    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static ExecutorService executor;
    private static final Random RANDOM = new Random();

    // ---- state ----
    private static final class User {
        long uid;
        String name;
        String account;
        int role;
    }

    private static final class Group {
        long gid;
        String name;
        int type;
        long owner;
        List<Long> members = new ArrayList<>();
    }

    private static final class Seed {
        List<JsonObject> accounts = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
    }

    private static final class Point {
        long uid;
        double lat, lng;
        long time;
    }

    // a patrol job of a user: the NFC codes of its points, and those clocked in
    private static final class PatrolJob {
        String jobId, name;
        long uid;
        List<String> points = new ArrayList<>(), checked = new ArrayList<>();
    }

    private static final class Audio {
        long tId, groupId, userId, createAt, milliSecond;
        int groupType;
        byte[] data;
    }

    private static final Map<Long, User> users = new LinkedHashMap<>();
    private static final Map<Long, Group> groups = new LinkedHashMap<>();
    private static final Map<Long, String> inviteCodes = new HashMap<>();
    private static JsonObject companyConfig;
    // uid -> services flags (soundRecording, gps, sos, enclosure, video)
    private static final Map<Long, JsonObject> services = new HashMap<>();
    private static final Map<Long, List<Point>> tracks = new HashMap<>();
    // named places for the address of a position
    private static final List<Object[]> places = new ArrayList<>();
    private static final Map<Long, JsonObject> fences = new LinkedHashMap<>();
    private static final Map<Long, Set<Long>> fenceMembers = new HashMap<>();
    private static final List<JsonObject> fenceAlarms = new ArrayList<>();
    private static final Map<Long, JsonObject> sos = new LinkedHashMap<>();
    private static final List<Audio> audios = new ArrayList<>();
    private static final Map<String, PatrolJob> patrolJobs = new LinkedHashMap<>();
    private static long nextFenceId, nextAlarmId, nextSosId, nextAudioId;

    private DispatchServer() {
    }

    // =====================================================================================
    // start / stop

    /** Starts on the port of slclient.json's profile hosts; returns the port. Does nothing when running. */
    public static int start() {
        return start(configuredPort());
    }

    public static int start(int port) {
        synchronized (LOCK) {
            if (server != null) {
                return server.getAddress().getPort();
            }
            reset();
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", DispatchServer::serve);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "dispatch-server");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.start();
                server = s;
                return s.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("dispatch server cannot listen on 127.0.0.1:" + port, e);
            }
        }
    }

    /** Runs the server alone: java -cp ... standin.dispatch.DispatchServer [port] */
    public static void main(String[] args) {
        int port = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("dispatch server on 127.0.0.1:" + port);
    }

    public static void stop() {
        synchronized (LOCK) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                server = null;
                executor = null;
            }
        }
    }

    /** The port of the group_host of slclient.json (path from -Dxin.slclient, else src/main/assets/slclient.json). */
    public static int configuredPort() {
        File file = new File(System.getProperty("xin.slclient", SLCLIENT_JSON));
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject profile = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("profile");
            return URI.create(profile.get("group_host").getAsString()).getPort();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("no profile.group_host port in " + file.getAbsolutePath(), e);
        }
    }

    /** Back to the seeded state: the data file's users and groups, no fences, alarms, SOS, tracks or records. */
    public static void reset() {
        synchronized (LOCK) {
            Seed seed;
            try (InputStream in = DispatchServer.class.getResourceAsStream("/platform.json")) {
                if (in == null) {
                    throw new IllegalStateException("no /platform.json on the classpath");
                }
                seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            users.clear();
            groups.clear();
            inviteCodes.clear();
            services.clear();
            tracks.clear();
            places.clear();
            fences.clear();
            fenceMembers.clear();
            fenceAlarms.clear();
            sos.clear();
            audios.clear();
            patrolJobs.clear();
            for (User u : seed.users) {
                users.put(u.uid, u);
                services.put(u.uid, flags(true, true, true, true, true));
            }
            for (Group g : seed.groups) {
                groups.put(g.gid, g);
            }
            companyConfig = new JsonObject();
            companyConfig.addProperty("isDenoise", 0);
            companyConfig.addProperty("speechRecognition", 0);
            companyConfig.addProperty("celllocationSwitch", 0);
            companyConfig.addProperty("FullDuplexAudioTime", 0);
            companyConfig.addProperty("isBinding", 0);
            companyConfig.addProperty("isFullDuplex", 0);
            companyConfig.addProperty("selfBuiltGroup", 1);
            companyConfig.addProperty("sosSwitch", 1);
            nextFenceId = 3001;
            nextAlarmId = 1;
            nextSosId = 5001;
            nextAudioId = 7001;
        }
    }

    // =====================================================================================
    // HTTP

    private static final class Reply {
        int http = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (LOCK) {
                reply = route(path, p, host, body(ex));
            }
        } catch (RuntimeException e) {
            reply = new Reply();
            reply.http = 500;
            reply.type = "text/plain;charset=utf-8";
            reply.body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.http, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // the query string; route() adds a form body
    private static Map<String, String> params(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), map);
        return map;
    }

    private static void decode(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Reply route(String path, Map<String, String> p, String host, String body) {
        JsonObject json = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            json = JsonParser.parseString(trimmed).getAsJsonObject();
        } else {
            decode(trimmed, p);
        }
        switch (path) {
            // group server
            case "/group/addGroup": return addGroup(p);
            case "/group/updateGroupName": return renameGroup(p);
            case "/group/addMembers": return addMembers(p);
            case "/group/removeMember": return removeMembers(p);
            case "/group/updateOwner": return transferOwner(p);
            case "/group/deleteGroup": return deleteGroup(p);
            case "/group/autoExit": return exitGroup(p);
            case "/code/getCode": return inviteCode(p);
            case "/code/joinGroup": return joinGroup(p);
            // company and users
            case "/terminal/config": return companyConfig(p);
            case "/user/services": return userServices(p);
            // patrol (the newpatrol service)
            case "/patrol/clockIn": return clockIn(p);
            // locations
            case "/location/last": return lastLocations(p);
            case "/location/track": return track(p);
            case "/location/address": return address(p);
            // fences
            case "/fence/list": return fenceList(p);
            case "/fence/detail": return fenceDetail(p);
            case "/fence/add": return saveFence(json, true);
            case "/fence/update": return saveFence(json, false);
            case "/fence/delete": return deleteFence(p);
            case "/fence/members": return fenceMemberList(p);
            case "/fence/serviceMembers": return fenceServiceMembers();
            case "/fence/updateMembers": return updateFenceMembers(p);
            case "/fence/alarms": return fenceAlarmList(p);
            // SOS
            case "/sos/list": return sosList(p);
            case "/sos/detail": return sosDetail(p);
            case "/sos/handle": return sosHandle(p);
            // audio records
            case "/audio/list": return audioList(p, host);
            default:
                if (path.startsWith("/audio/file/")) {
                    return audioFile(path.substring("/audio/file/".length()));
                }
                Reply r = new Reply();
                r.http = 404;
                r.type = "text/plain;charset=utf-8";
                r.body = ("no such path " + path).getBytes(StandardCharsets.UTF_8);
                return r;
        }
    }

    private static Reply envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return json(o);
    }

    private static Reply json(JsonObject o) {
        Reply r = new Reply();
        r.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static Reply ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    private static Reply groupOk(JsonElement data) {
        return envelope(GROUP_OK, "success", data);
    }

    // refusals carry no data: the app parses data with the type of a success, and "" is no bean
    private static Reply fail(int code, String msg) {
        return envelope(code, msg, JsonNull.INSTANCE);
    }

    private static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    private static long num(Map<String, String> p, String key, long def) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double dbl(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static List<Long> ids(String csv) {
        List<Long> list = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                s = s.trim();
                if (!s.isEmpty()) {
                    try {
                        list.add(Long.parseLong(s));
                    } catch (NumberFormatException ignored) {
                        // not an id
                    }
                }
            }
        }
        return list;
    }

    // =====================================================================================
    // groups (success code 0)

    private static boolean nameTaken(String name, long exceptGid) {
        for (Group g : groups.values()) {
            if (g.gid != exceptGid && g.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static String unknownUser(List<Long> uids) {
        for (long uid : uids) {
            if (!users.containsKey(uid)) {
                return "no user " + uid;
            }
        }
        return null;
    }

    private static Reply addGroup(Map<String, String> p) {
        long creator = num(p, "creator", 0);
        if (!users.containsKey(creator)) {
            return fail(ERR_NOT_FOUND, "no user " + creator);
        }
        List<Long> members = ids(p.get("members"));
        String unknown = unknownUser(members);
        if (unknown != null) {
            return fail(ERR_NOT_FOUND, unknown);
        }
        List<Long> all = new ArrayList<>();
        all.add(creator);
        for (long uid : members) {
            if (!all.contains(uid)) {
                all.add(uid);
            }
        }
        String name = p.get("groupName");
        if (name == null || name.trim().isEmpty()) {
            // unnamed: the members' names, made unique
            StringBuilder sb = new StringBuilder();
            for (long uid : all) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(users.get(uid).name);
            }
            name = sb.toString();
            String base = name;
            for (int n = 2; nameTaken(name, 0); n++) {
                name = base + " (" + n + ")";
            }
        } else {
            name = name.trim();
            if (nameTaken(name, 0)) {
                return fail(ERR_GROUP_NAME_EXISTS, "group name exists");
            }
        }
        Group g = new Group();
        g.gid = 2001;
        for (long gid : groups.keySet()) {
            g.gid = Math.max(g.gid, gid + 1);
        }
        g.name = name;
        g.type = 1;
        g.owner = creator;
        g.members.addAll(all);
        groups.put(g.gid, g);
        JsonObject data = new JsonObject();
        data.addProperty("cgId", g.gid);
        data.addProperty("inviteCode", code(g.gid));
        data.addProperty("cgName", g.name);
        toEngine(g, false);
        return groupOk(data);
    }

    // the group and a check that uid may change it
    private static Object ownedGroup(Map<String, String> p, String uidKey) {
        Group g = groups.get(num(p, "cgId", 0));
        if (g == null) {
            return fail(ERR_NOT_FOUND, "no group " + p.get("cgId"));
        }
        if (g.owner != num(p, uidKey, 0)) {
            return fail(ERR_NOT_ALLOWED, "not the owner of the group");
        }
        return g;
    }

    private static Reply renameGroup(Map<String, String> p) {
        Object o = ownedGroup(p, "creator");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Group g = (Group) o;
        String name = p.get("groupName");
        if (name == null || name.trim().isEmpty()) {
            return fail(ERR_BAD_REQUEST, "no group name");
        }
        name = name.trim();
        if (nameTaken(name, g.gid)) {
            return fail(ERR_GROUP_NAME_EXISTS, "group name exists");
        }
        g.name = name;
        toEngine(g, false);
        return groupOk(str("success"));
    }

    private static Reply addMembers(Map<String, String> p) {
        Group g = groups.get(num(p, "cgId", 0));
        if (g == null) {
            return fail(ERR_NOT_FOUND, "no group " + p.get("cgId"));
        }
        if (!g.members.contains(num(p, "creator", 0))) {
            return fail(ERR_NOT_ALLOWED, "not a member of the group");
        }
        List<Long> add = ids(p.get("members"));
        String unknown = unknownUser(add);
        if (unknown != null) {
            return fail(ERR_NOT_FOUND, unknown);
        }
        if (add.isEmpty()) {
            return fail(ERR_BAD_REQUEST, "no members");
        }
        for (long uid : add) {
            if (!g.members.contains(uid)) {
                g.members.add(uid);
            }
        }
        toEngine(g, false);
        return groupOk(str("success"));
    }

    private static Reply removeMembers(Map<String, String> p) {
        Object o = ownedGroup(p, "creator");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Group g = (Group) o;
        List<Long> remove = ids(p.get("members"));
        if (remove.contains(g.owner)) {
            return fail(ERR_STATE, "the owner cannot be removed");
        }
        g.members.removeAll(remove);
        toEngine(g, false);
        return groupOk(str("success"));
    }

    private static Reply transferOwner(Map<String, String> p) {
        Object o = ownedGroup(p, "creator");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Group g = (Group) o;
        long next = num(p, "newCreator", 0);
        if (!g.members.contains(next)) {
            return fail(ERR_STATE, "the new owner is not a member");
        }
        g.owner = next;
        toEngine(g, false);
        return groupOk(str("success"));
    }

    private static Reply deleteGroup(Map<String, String> p) {
        Object o = ownedGroup(p, "creator");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Group g = (Group) o;
        groups.remove(g.gid);
        inviteCodes.remove(g.gid);
        toEngine(g, true);
        return groupOk(str("success"));
    }

    private static Reply exitGroup(Map<String, String> p) {
        Group g = groups.get(num(p, "cgId", 0));
        long uid = num(p, "uId", 0);
        if (g == null) {
            return fail(ERR_NOT_FOUND, "no group " + p.get("cgId"));
        }
        if (!g.members.contains(uid)) {
            return fail(ERR_STATE, "not a member of the group");
        }
        if (g.owner == uid) {
            return fail(ERR_STATE, "the owner cannot leave; transfer or delete the group");
        }
        g.members.remove(uid);
        toEngine(g, false);
        return groupOk(str("success"));
    }

    // A group change (or deletion) is handed on to the engine stand-in (groupChanged), so that its group events follow.
    private static void toEngine(Group g, boolean deleted) {
        EngineStandIn.groupChanged(g.gid, g.name, g.type, g.owner, deleted ? null : g.members);
    }

    // a group's invite code, made once: 6 characters, unique
    private static String code(long gid) {
        String code = inviteCodes.get(gid);
        if (code == null) {
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
                }
                code = sb.toString();
            } while (inviteCodes.containsValue(code));
            inviteCodes.put(gid, code);
        }
        return code;
    }

    private static Reply inviteCode(Map<String, String> p) {
        Group g = groups.get(num(p, "cgId", 0));
        if (g == null) {
            return fail(ERR_NOT_FOUND, "no group " + p.get("cgId"));
        }
        if (!g.members.contains(num(p, "uId", 0))) {
            return fail(ERR_NOT_ALLOWED, "not a member of the group");
        }
        return groupOk(str(code(g.gid)));
    }

    private static Reply joinGroup(Map<String, String> p) {
        long uid = num(p, "uId", 0);
        String code = p.get("code") == null ? "" : p.get("code").trim().toUpperCase(Locale.ROOT);
        if (!users.containsKey(uid)) {
            return fail(ERR_NOT_FOUND, "no user " + uid);
        }
        for (Map.Entry<Long, String> e : inviteCodes.entrySet()) {
            if (e.getValue().equals(code)) {
                Group g = groups.get(e.getKey());
                if (!g.members.contains(uid)) {
                    g.members.add(uid);
                    toEngine(g, false);
                }
                return groupOk(str(g.name));
            }
        }
        return fail(ERR_NOT_FOUND, "invalid invite code");
    }

    // =====================================================================================
    // company config and user services

    private static User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.account != null && u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    // flat reply: the envelope and the config side by side
    private static Reply companyConfig(Map<String, String> p) {
        String account = p.get("account");
        if (userByAccount(account) == null) {
            return fail(ERR_NOT_FOUND, "no account " + account);
        }
        JsonObject o = companyConfig.deepCopy();
        o.addProperty("code", OK);
        o.addProperty("msg", "success");
        o.addProperty("data", "");
        o.addProperty("account", account);
        return json(o);
    }

    private static JsonObject flags(boolean soundRecording, boolean gps, boolean sos, boolean enclosure, boolean video) {
        JsonObject o = new JsonObject();
        o.addProperty("soundRecording", soundRecording);
        o.addProperty("gps", gps);
        o.addProperty("sos", sos);
        o.addProperty("enclosure", enclosure);
        o.addProperty("video", video);
        return o;
    }

    private static Reply userServices(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (long uid : ids(p.get("userIds"))) {
            if (!users.containsKey(uid)) {
                continue;
            }
            JsonObject s = services.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("user_audiostatus", 1);
            o.addProperty("user_gpsswitch", s.get("gps").getAsBoolean() ? 1 : 0);
            o.addProperty("user_gpsfrequency", 30);
            o.addProperty("video_drag", 0);
            o.addProperty("video_echo", 0);
            o.addProperty("full_duplex", 0);
            o.addProperty("speech_recognition", 0);
            o.addProperty("celllocation_switch", false);
            o.addProperty("video_call", s.get("video").getAsBoolean() ? 1 : 0);
            o.addProperty("isBeyond", false);
            o.add("services", s.deepCopy());
            list.add(o);
        }
        return ok(list);
    }

    // =====================================================================================
    // patrol

    // flat reply {"result","jobId","list"}: 1 clocked in, 7 the point is in several jobs (list: choose one with
    // jobId), 2 no job of the user has the point
    private static Reply clockIn(Map<String, String> p) {
        String jobId = p.getOrDefault("jobId", "");
        String nfc = p.get("nfc");
        List<PatrolJob> found = new ArrayList<>();
        for (PatrolJob j : patrolJobs.values()) {
            if (String.valueOf(j.uid).equals(p.get("uid")) && j.points.contains(nfc)
                    && (jobId.isEmpty() || j.jobId.equals(jobId))) {
                found.add(j);
            }
        }
        JsonObject o = new JsonObject();
        if (found.size() == 1) {
            found.get(0).checked.add(nfc);
            o.addProperty("result", 1);
            o.addProperty("jobId", found.get(0).jobId);
        } else if (found.size() > 1) {
            JsonArray list = new JsonArray();
            for (PatrolJob j : found) {
                JsonObject job = new JsonObject();
                job.addProperty("jobId", j.jobId);
                job.addProperty("name", j.name);
                list.add(job);
            }
            o.addProperty("result", 7);
            o.add("list", list);
        } else {
            o.addProperty("result", 2);
        }
        return json(o);
    }

    // =====================================================================================
    // locations

    private static Reply lastLocations(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (long uid : ids(p.get("userIds"))) {
            List<Point> track = tracks.get(uid);
            if (track != null && !track.isEmpty()) {
                Point last = track.get(track.size() - 1);
                JsonObject o = new JsonObject();
                o.addProperty("userId", uid);
                o.addProperty("lat", last.lat);
                o.addProperty("lng", last.lng);
                o.addProperty("receiveTimeStamp", last.time);
                list.add(o);
            }
        }
        return ok(list);
    }

    private static Reply track(Map<String, String> p) {
        long uid = num(p, "userId", 0);
        long start = num(p, "startTime", 0);
        long end = num(p, "endTime", 0);
        if (end <= 0) {
            end = System.currentTimeMillis();
        }
        JsonArray list = new JsonArray();
        List<Point> track = tracks.get(uid);
        if (track != null) {
            for (Point pt : track) {
                if (pt.time >= start && pt.time <= end) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", uid);
                    o.addProperty("lat", pt.lat);
                    o.addProperty("lng", pt.lng);
                    o.addProperty("reportTime", pt.time);
                    list.add(o);
                }
            }
        }
        return ok(list);
    }

    // the nearest named place within 2 km, else the coordinates written out
    private static Reply address(Map<String, String> p) {
        double lat = dbl(p, "lat"), lng = dbl(p, "lng");
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return fail(ERR_BAD_REQUEST, "bad position");
        }
        String best = null;
        double bestKm = 2;
        for (Object[] place : places) {
            double km = distanceKm(lat, lng, (Double) place[0], (Double) place[1]);
            if (km <= bestKm) {
                bestKm = km;
                best = (String) place[2];
            }
        }
        if (best == null) {
            best = String.format(Locale.ROOT, "%.5f°%s, %.5f°%s", Math.abs(lat), lat < 0 ? "S" : "N",
                    Math.abs(lng), lng < 0 ? "W" : "E");
        }
        return ok(str(best));
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // =====================================================================================
    // fences

    // the names of FenceDetail that a client may set
    private static final String[] FENCE_FIELDS = {"efName", "ddyId", "pointList", "validStartTime", "validEndTime",
            "periodType", "periodData", "efType", "effectiveTimes", "timeOffset", "efRemark"};

    private static JsonObject fenceOut(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.addProperty("userCount", fenceMembers.get(f.get("efId").getAsLong()).size());
        return o;
    }

    private static boolean fenceNameTaken(String name, long exceptId) {
        for (JsonObject f : fences.values()) {
            if (f.get("efId").getAsLong() != exceptId && f.get("efName").getAsString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static Reply fenceList(Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject f : fences.values()) {
            if (f.get("efName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(fenceOut(f));
            }
        }
        return ok(list);
    }

    private static Reply fenceDetail(Map<String, String> p) {
        JsonObject f = fences.get(num(p, "efId", 0));
        if (f == null) {
            return fail(ERR_NOT_FOUND, "no fence " + p.get("efId"));
        }
        return ok(fenceOut(f));
    }

    private static Reply saveFence(JsonObject body, boolean add) {
        if (body == null) {
            return fail(ERR_BAD_REQUEST, "no fence");
        }
        String name = body.has("efName") && !body.get("efName").isJsonNull() ? body.get("efName").getAsString().trim() : "";
        if (name.isEmpty()) {
            return fail(ERR_BAD_REQUEST, "no fence name");
        }
        JsonObject f;
        long id;
        if (add) {
            id = nextFenceId++;
            f = new JsonObject();
            f.addProperty("efId", id);
        } else {
            id = body.has("efId") ? body.get("efId").getAsLong() : 0;
            f = fences.get(id);
            if (f == null) {
                return fail(ERR_NOT_FOUND, "no fence " + id);
            }
        }
        if (fenceNameTaken(name, id)) {
            if (add) {
                nextFenceId--;
            }
            return fail(ERR_FENCE_NAME_EXISTS, "fence name exists");
        }
        for (String key : FENCE_FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                f.add(key, body.get(key));
            }
        }
        f.addProperty("efName", name);
        fences.put(id, f);
        Set<Long> members = fenceMembers.computeIfAbsent(id, k -> new LinkedHashSet<>());
        // the members chosen in the detail form travel with the fence
        if (body.has("memberList") && body.get("memberList").isJsonArray()) {
            members.clear();
            for (JsonElement m : body.getAsJsonArray("memberList")) {
                JsonObject mo = m.getAsJsonObject();
                long uid = mo.has("User_ID") ? mo.get("User_ID").getAsLong() : mo.has("uid") ? mo.get("uid").getAsLong() : 0;
                if (users.containsKey(uid)) {
                    members.add(uid);
                }
            }
        }
        return ok(fenceOut(f));
    }

    private static Reply deleteFence(Map<String, String> p) {
        long id = num(p, "efId", 0);
        if (fences.remove(id) == null) {
            return fail(ERR_NOT_FOUND, "no fence " + id);
        }
        fenceMembers.remove(id);
        return ok(str("success"));
    }

    private static JsonObject fenceMember(User u, long efId) {
        JsonObject o = new JsonObject();
        o.addProperty("User_ID", u.uid);
        o.addProperty("User_Name", u.name);
        o.addProperty("User_Account", u.account);
        o.addProperty("efId", efId);
        return o;
    }

    private static Reply fenceMemberList(Map<String, String> p) {
        long id = num(p, "efId", 0);
        if (!fences.containsKey(id)) {
            return fail(ERR_NOT_FOUND, "no fence " + id);
        }
        JsonArray list = new JsonArray();
        for (long uid : fenceMembers.get(id)) {
            list.add(fenceMember(users.get(uid), id));
        }
        return ok(list);
    }

    private static Reply fenceServiceMembers() {
        JsonArray list = new JsonArray();
        for (User u : users.values()) {
            if (services.get(u.uid).get("enclosure").getAsBoolean()) {
                list.add(fenceMember(u, 0));
            }
        }
        return ok(list);
    }

    private static Reply updateFenceMembers(Map<String, String> p) {
        long id = num(p, "efId", 0);
        if (!fences.containsKey(id)) {
            return fail(ERR_NOT_FOUND, "no fence " + id);
        }
        List<Long> uids = ids(p.get("userIds"));
        String unknown = unknownUser(uids);
        if (unknown != null) {
            return fail(ERR_NOT_FOUND, unknown);
        }
        Set<Long> members = fenceMembers.get(id);
        members.clear();
        members.addAll(uids);
        return ok(str("success"));
    }

    private static JsonObject page(Map<String, String> p, List<JsonObject> rows) {
        long pageNum = Math.max(1, num(p, "pageNum", 1));
        long pageSize = Math.max(1, num(p, "pageSize", 10));
        JsonArray out = new JsonArray();
        for (long i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            out.add(rows.get((int) i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", rows.size());
        o.add("rows", out);
        return o;
    }

    // newest first; history = relieved alarms, else the current ones
    private static Reply fenceAlarmList(Map<String, String> p) {
        boolean history = num(p, "history", 0) == 1;
        long efId = num(p, "efId", 0), uid = num(p, "userId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = fenceAlarms.size() - 1; i >= 0; i--) {
            JsonObject a = fenceAlarms.get(i);
            boolean relieved = a.get("relieveTime").getAsLong() > 0;
            if (relieved == history && (efId <= 0 || a.get("efId").getAsLong() == efId)
                    && (uid <= 0 || a.get("userId").getAsLong() == uid)) {
                rows.add(a);
            }
        }
        return ok(page(p, rows));
    }

    // =====================================================================================
    // SOS

    private static Reply sosList(Map<String, String> p) {
        long status = num(p, "sosStatus", -1), cgId = num(p, "cgId", 0), from = num(p, "sosFromId", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(sos.values());
        Collections.reverse(all);
        for (JsonObject s : all) {
            if ((status < 0 || s.get("sosStatus").getAsLong() == status)
                    && (cgId <= 0 || s.get("cgId").getAsLong() == cgId)
                    && (from <= 0 || s.get("sosFromId").getAsLong() == from)) {
                rows.add(s);
            }
        }
        return ok(page(p, rows));
    }

    private static Reply sosDetail(Map<String, String> p) {
        JsonObject s = sos.get(num(p, "sosMsgId", 0));
        if (s == null) {
            return fail(ERR_NOT_FOUND, "no SOS " + p.get("sosMsgId"));
        }
        return ok(s.deepCopy());
    }

    private static Reply sosHandle(Map<String, String> p) {
        long id = num(p, "sosMsgId", 0);
        String refusal = handle(id, num(p, "handlerId", 0), System.currentTimeMillis());
        if (refusal != null) {
            return fail(refusal.startsWith("no ") ? ERR_NOT_FOUND : ERR_STATE, refusal);
        }
        return ok(sos.get(id).deepCopy());
    }

    // closes an open SOS; the refusal, or null
    private static String handle(long id, long handler, long timeMs) {
        JsonObject s = sos.get(id);
        if (s == null) {
            return "no SOS " + id;
        }
        if (!users.containsKey(handler)) {
            return "no user " + handler;
        }
        if (s.get("sosStatus").getAsInt() != 0) {
            return "the SOS is already handled";
        }
        s.addProperty("sosStatus", 2);
        s.addProperty("sosProcessorId", handler);
        s.addProperty("sosProcessorName", users.get(handler).name);
        s.addProperty("sosEtamp", timeMs);
        return null;
    }

    // =====================================================================================
    // audio records

    private static Reply audioList(Map<String, String> p, String host) {
        long start = num(p, "startTime", 0), end = num(p, "endTime", 0);
        long gid = num(p, "groupId", 0), uid = num(p, "userId", 0);
        if (end <= 0) {
            end = Long.MAX_VALUE;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = audios.size() - 1; i >= 0; i--) {
            Audio a = audios.get(i);
            if (a.createAt >= start && a.createAt <= end && (gid <= 0 || a.groupId == gid)
                    && (uid <= 0 || a.userId == uid)) {
                JsonObject o = new JsonObject();
                o.addProperty("tId", a.tId);
                o.addProperty("groupId", a.groupId);
                o.addProperty("orgId", 1);
                o.addProperty("groupType", a.groupType);
                o.addProperty("userId", a.userId);
                o.addProperty("createAt", a.createAt);
                o.addProperty("milliSecond", a.milliSecond);
                o.addProperty("path", "http://" + host + "/audio/file/" + a.tId);
                o.addProperty("codeFormat", "pcm");
                Group g = groups.get(a.groupId);
                o.addProperty("groupName", a.groupType == 2 ? "TEMP" : g == null ? "" : g.name);
                User u = users.get(a.userId);
                o.addProperty("userName", u == null ? "" : u.name);
                rows.add(o);
            }
        }
        return ok(page(p, rows).getAsJsonArray("rows"));
    }

    private static Reply audioFile(String id) {
        Reply r = new Reply();
        for (Audio a : audios) {
            if (String.valueOf(a.tId).equals(id)) {
                r.type = "application/octet-stream";
                r.body = a.data;
                return r;
            }
        }
        r.http = 404;
        r.type = "text/plain;charset=utf-8";
        r.body = ("no record " + id).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    // =====================================================================================
    // hooks: what the other users of the platform produce

    /** A position reported by a user (ms); it becomes the last location and a point of the track. */
    public static void reportLocation(long uid, double lat, double lng, long timeMs) {
        synchronized (LOCK) {
            Point pt = new Point();
            pt.uid = uid;
            pt.lat = lat;
            pt.lng = lng;
            pt.time = timeMs;
            List<Point> track = tracks.computeIfAbsent(uid, k -> new ArrayList<>());
            int i = track.size();
            while (i > 0 && track.get(i - 1).time > timeMs) {
                i--;
            }
            track.add(i, pt);
        }
    }

    /** A named place used for the address of nearby positions. */
    public static void addPlace(double lat, double lng, String name) {
        synchronized (LOCK) {
            places.add(new Object[]{lat, lng, name});
        }
    }

    /** Sets the company config switches the app reads. */
    public static void setCompanyConfig(boolean selfBuiltGroup, boolean sosSwitch, boolean denoise) {
        synchronized (LOCK) {
            companyConfig.addProperty("selfBuiltGroup", selfBuiltGroup ? 1 : 0);
            companyConfig.addProperty("sosSwitch", sosSwitch ? 1 : 0);
            companyConfig.addProperty("isDenoise", denoise ? 1 : 0);
        }
    }

    /** Sets the services of a user. */
    public static void setUserServices(long uid, boolean soundRecording, boolean gps, boolean sos, boolean enclosure,
            boolean video) {
        synchronized (LOCK) {
            services.put(uid, flags(soundRecording, gps, sos, enclosure, video));
        }
    }

    /** A patrol job of a user over the points with these NFC codes. */
    public static void addPatrolJob(String jobId, String name, long uid, String... nfcCodes) {
        synchronized (LOCK) {
            PatrolJob j = new PatrolJob();
            j.jobId = jobId;
            j.name = name;
            j.uid = uid;
            j.points.addAll(java.util.Arrays.asList(nfcCodes));
            patrolJobs.put(jobId, j);
        }
    }

    /** The points of a patrol job clocked in so far, in order (empty when there is no such job). */
    public static List<String> patrolClockIns(String jobId) {
        synchronized (LOCK) {
            PatrolJob j = patrolJobs.get(jobId);
            return j == null ? new ArrayList<>() : new ArrayList<>(j.checked);
        }
    }

    /** Another dispatcher creates a fence (as POST /fence/add): efType 1 join / 0 leave, points "lng,lat|..."; its id. */
    public static long addFence(String name, int efType, String pointList, long... memberUids) {
        synchronized (LOCK) {
            JsonObject body = new JsonObject();
            body.addProperty("efName", name);
            body.addProperty("efType", efType);
            body.addProperty("pointList", pointList);
            JsonArray members = new JsonArray();
            for (long uid : memberUids) {
                JsonObject m = new JsonObject();
                m.addProperty("User_ID", uid);
                members.add(m);
            }
            body.add("memberList", members);
            if (fenceNameTaken(name, 0)) {
                throw new IllegalArgumentException("fence name exists: " + name);
            }
            saveFence(body, true);
            return nextFenceId - 1;
        }
    }

    /** A fence as this server holds it (a copy, plus "members": the uids), or null. */
    public static JsonObject fence(String name) {
        synchronized (LOCK) {
            for (JsonObject f : fences.values()) {
                if (f.get("efName").getAsString().equals(name)) {
                    JsonObject o = fenceOut(f);
                    JsonArray uids = new JsonArray();
                    fenceMembers.get(f.get("efId").getAsLong()).forEach(uids::add);
                    o.add("members", uids);
                    return o;
                }
            }
            return null;
        }
    }

    /** A user crosses a fence (type 0 left, 1 entered); returns the alarm id. */
    public static long fenceAlarm(long efId, long uid, int type, long timeMs) {
        synchronized (LOCK) {
            JsonObject f = fences.get(efId);
            User u = users.get(uid);
            if (f == null || u == null) {
                throw new IllegalArgumentException("no fence " + efId + " or user " + uid);
            }
            JsonObject a = new JsonObject();
            a.addProperty("alarmId", nextAlarmId);
            a.addProperty("efId", efId);
            a.addProperty("efName", f.get("efName").getAsString());
            a.addProperty("userId", uid);
            a.addProperty("userName", u.name);
            a.addProperty("type", type);
            a.addProperty("triggerTime", timeMs);
            a.addProperty("relieveTime", 0);
            fenceAlarms.add(a);
            fenceToEngine(a);
            return nextAlarmId++;
        }
    }

    // the platform pushes the alarm to the logged-in user as a transmit message (serviceType "enclosure");
    // a current alarm has no relieveTime
    private static void fenceToEngine(JsonObject alarm) {
        JsonObject m = alarm.deepCopy();
        if (m.get("relieveTime").getAsLong() == 0) {
            m.remove("relieveTime");
        }
        m.addProperty("serviceType", "enclosure");
        EngineStandIn.customMessage("ptt.serv.ExternalServMsg", m.toString());
    }

    /** The alarm ends: it moves to the history. */
    public static boolean relieveFenceAlarm(long alarmId, long timeMs) {
        synchronized (LOCK) {
            for (JsonObject a : fenceAlarms) {
                if (a.get("alarmId").getAsLong() == alarmId && a.get("relieveTime").getAsLong() == 0) {
                    a.addProperty("relieveTime", timeMs);
                    fenceToEngine(a);
                    return true;
                }
            }
            return false;
        }
    }

    /** A user raises an SOS in a group (gid 0 = temporary); returns its id (sosMsgId). */
    public static long raiseSos(long uid, long gid, double lat, double lng, long timeMs) {
        synchronized (LOCK) {
            User u = users.get(uid);
            if (u == null) {
                throw new IllegalArgumentException("no user " + uid);
            }
            Point at = new Point();
            at.lat = lat;
            at.lng = lng;
            long id = nextSosId++;
            recordSos(id, u, gid, at, timeMs);
            return id;
        }
    }

    // an open SOS of u at a position (none: null); returns a copy of the record
    private static JsonObject recordSos(long id, User u, long gid, Point at, long timeMs) {
        Group g = groups.get(gid);
        JsonObject s = new JsonObject();
        s.addProperty("sosMsgId", id);
        s.addProperty("sosFromId", u.uid);
        s.addProperty("sosSendName", u.name);
        s.addProperty("cgId", gid);
        s.addProperty("cgName", g == null ? "TEMP" : g.name);
        JsonObject loc = new JsonObject();
        if (at != null) {
            loc.addProperty("lat", at.lat);
            loc.addProperty("lng", at.lng);
        }
        // a JSON string, as the app's SosDetailBean reads it
        s.addProperty("sosLocationAt", at == null ? "" : loc.toString());
        s.addProperty("sosStamp", timeMs);
        s.addProperty("sosStatus", 0);
        s.addProperty("sosProcessorId", 0);
        s.addProperty("sosProcessorName", "");
        s.addProperty("sosEtamp", 0);
        sos.put(id, s);
        return s.deepCopy();
    }

    /** The engine stand-in sent an SOS (its uuid): recorded under that id at the user's last position; the record, or null. */
    public static JsonObject sosSent(long uuid, long uid, long gid, long timeMs) {
        synchronized (LOCK) {
            User u = users.get(uid);
            if (u == null) {
                return null;
            }
            List<Point> track = tracks.get(uid);
            Point at = track == null || track.isEmpty() ? null : track.get(track.size() - 1);
            return recordSos(uuid, u, gid, at, timeMs);
        }
    }

    /** The engine stand-in closed an SOS: handled by that user; the record, or null when it cannot be. */
    public static JsonObject sosClosed(long uuid, long handlerUid, long timeMs) {
        synchronized (LOCK) {
            return handle(uuid, handlerUid, timeMs) == null ? sos.get(uuid).deepCopy() : null;
        }
    }

    /** Someone handles an SOS (as POST /sos/handle); false when it is unknown or already handled. */
    public static boolean handleSos(long sosMsgId, long handlerUid, long timeMs) {
        synchronized (LOCK) {
            return handle(sosMsgId, handlerUid, timeMs) == null;
        }
    }

    /** An SOS record as this server holds it, or null. */
    public static JsonObject sosRecord(long sosMsgId) {
        synchronized (LOCK) {
            JsonObject s = sos.get(sosMsgId);
            return s == null ? null : s.deepCopy();
        }
    }

    /** A talk recording (16-bit mono PCM at 8 kHz) of a user in a group; groupType 2 = temporary. Returns its id. */
    public static long addAudioRecord(long uid, long gid, int groupType, long createAtMs, byte[] pcm) {
        synchronized (LOCK) {
            Audio a = new Audio();
            a.tId = nextAudioId++;
            a.userId = uid;
            a.groupId = gid;
            a.groupType = groupType;
            a.createAt = createAtMs;
            a.milliSecond = pcm.length / 16;
            a.data = pcm.clone();
            audios.add(a);
            return a.tId;
        }
    }

    /** The members of a group as this server holds them (empty when it does not exist). */
    public static List<Long> groupMembers(long gid) {
        synchronized (LOCK) {
            Group g = groups.get(gid);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
        }
    }

    /** The name of a group, or null. */
    public static String groupName(long gid) {
        synchronized (LOCK) {
            Group g = groups.get(gid);
            return g == null ? null : g.name;
        }
    }

    public static long groupOwner(long gid) {
        synchronized (LOCK) {
            Group g = groups.get(gid);
            return g == null ? 0 : g.owner;
        }
    }
}
