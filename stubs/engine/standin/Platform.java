// Stands in for the PoC platform's server data, since the maker's server is not available here:
// accounts, users, groups and their members, seeded from the classpath resource /platform.json
// (stubs/data/platform.json, which the dispatch server stand-in reads too), plus the SOS alarms
// raised while it runs. Objects leave it as JSON with the public field names of
// com.ixlanex.slclient.Types (User, Group, Member, Alarm).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Platform {
    static final class Account {
        String account;
        String password;
        long uid;
        // end of the account's validity, epoch seconds; 0: none
        long expiry;
    }

    static final class User {
        long uid;
        String name;
        String account;
        int role;
        // not in the data file: the account's audio, set by the platform
        boolean audio_enabled = true;
        // not in the data file: session state
        boolean online;
        long current_group;
    }

    static final class Group {
        long gid;
        String name;
        int type;
        long owner;
        List<Long> members = new ArrayList<>();
    }

    List<Account> accounts = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    // Types.Alarm objects, oldest first
    transient List<JsonObject> alarms = new ArrayList<>();

    static Platform load() {
        try (InputStream in = Platform.class.getResourceAsStream("/platform.json")) {
            if (in == null) {
                throw new IllegalStateException("no /platform.json on the classpath");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, Platform.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Account account(String name) {
        for (Account a : accounts) {
            if (a.account.equals(name)) {
                return a;
            }
        }
        return null;
    }

    User user(long uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    Group group(long gid) {
        for (Group g : groups) {
            if (g.gid == gid) {
                return g;
            }
        }
        return null;
    }

    List<Group> groupsOf(long uid) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) {
            if (g.members.contains(uid)) {
                list.add(g);
            }
        }
        return list;
    }

    long firstGroupOf(long uid) {
        List<Group> list = groupsOf(uid);
        return list.isEmpty() ? 0 : list.get(0).gid;
    }

    long nextGid() {
        long max = 0;
        for (Group g : groups) {
            max = Math.max(max, g.gid);
        }
        return max + 1;
    }

    JsonObject alarm(long uuid) {
        for (JsonObject a : alarms) {
            if (a.get("uuid").getAsLong() == uuid) {
                return a;
            }
        }
        return null;
    }

    // Types.User
    static JsonObject json(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("department", 0);
        o.addProperty("name", u.name);
        o.addProperty("role", u.role);
        o.addProperty("online", u.online);
        o.addProperty("audio_enabled", u.audio_enabled);
        o.addProperty("location_enabled", true);
        o.addProperty("current_group", u.current_group);
        return o;
    }

    // Types.Group
    static JsonObject json(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("type", g.type);
        o.addProperty("name", g.name);
        o.addProperty("priority", 0);
        o.addProperty("creator", g.owner);
        o.addProperty("encrypt", "");
        return o;
    }

    // Types.Member: a member is in the group when online with it as current group
    static JsonObject member(User u, Group g) {
        JsonObject o = new JsonObject();
        o.add("user", json(u));
        o.addProperty("ingroup", u.online && u.current_group == g.gid);
        o.addProperty("audio_enabled", true);
        o.addProperty("priority", 0);
        return o;
    }
}
