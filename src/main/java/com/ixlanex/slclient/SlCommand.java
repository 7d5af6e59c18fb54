package com.ixlanex.slclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.zeromq.ZMsg;

// Command / reply exchanged with the engine.
// Travels as one frame: the UTF-8 JSON of the fields below; a field is only present when set.
public class SlCommand {
    public static final String TAG = "SLPocService";

    // the JSON keys are the field names
    private int id;

    private String version;
    private String section;
    private String key;
    private String content;
    private String account;
    private String password;
    private String name;
    private String oldpass;
    private String newpass;
    private String file;
    private String paytype;
    private String method;
    private String msgname;

    private Integer background;
    private Integer global;
    private Integer realtime;
    private Integer begin;
    private Integer count;
    private Integer online;
    private Integer singleton;
    private Integer sostype;
    private Integer priority;
    private Integer duration;
    private Integer freq;
    private Integer amplitude;
    private Integer persist;

    private Long valueint;
    private Long valueint8;
    private Long gid;
    private Long uid;
    private Long uuid;
    private Long refuse_reason;
    private Long role;

    private byte[] chunk;
    private List<String> items;
    private List<String> id_list;

    public SlCommand(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String getIdName() {
        return "CMD_" + id;
    }

    public String toJSON() {
        return JsonFrame.toJSON(this);
    }

    // null when the text is not a JSON object
    public static SlCommand fromJSON(String json) {
        return JsonFrame.fromJSON(json, SlCommand.class);
    }

    // one-frame message
    public ZMsg send() {
        return JsonFrame.send(this);
    }

    // decodes (and pops) the first frame; null when there is none or it is bad
    public static SlCommand recv(ZMsg msg) {
        return JsonFrame.recv(msg, SlCommand.class);
    }

    // getters

    public String version() {
        return version;
    }

    public String section() {
        return section;
    }

    public String key() {
        return key;
    }

    public String content() {
        return content;
    }

    public String account() {
        return account;
    }

    public String password() {
        return password;
    }

    public String name() {
        return name;
    }

    public String oldpass() {
        return oldpass;
    }

    public String newpass() {
        return newpass;
    }

    public String file() {
        return file;
    }

    public String paytype() {
        return paytype;
    }

    public String method() {
        return method;
    }

    public String msgname() {
        return msgname;
    }

    public int background() {
        return JsonFrame.intOf(background);
    }

    public int global() {
        return JsonFrame.intOf(global);
    }

    public int realtime() {
        return JsonFrame.intOf(realtime);
    }

    public int begin() {
        return JsonFrame.intOf(begin);
    }

    public int count() {
        return JsonFrame.intOf(count);
    }

    public int online() {
        return JsonFrame.intOf(online);
    }

    public int singleton() {
        return JsonFrame.intOf(singleton);
    }

    public int sostype() {
        return JsonFrame.intOf(sostype);
    }

    public int priority() {
        return JsonFrame.intOf(priority);
    }

    public int duration() {
        return JsonFrame.intOf(duration);
    }

    public int freq() {
        return JsonFrame.intOf(freq);
    }

    public int amplitude() {
        return JsonFrame.intOf(amplitude);
    }

    public int persist() {
        return JsonFrame.intOf(persist);
    }

    public long valueint() {
        return JsonFrame.longOf(valueint);
    }

    public long valueint8() {
        return JsonFrame.longOf(valueint8);
    }

    public long gid() {
        return JsonFrame.longOf(gid);
    }

    public long uid() {
        return JsonFrame.longOf(uid);
    }

    public long uuid() {
        return JsonFrame.longOf(uuid);
    }

    public long refuse_reason() {
        return JsonFrame.longOf(refuse_reason);
    }

    public long role() {
        return JsonFrame.longOf(role);
    }

    public byte[] chunk() {
        return chunk;
    }

    // never null
    public List<String> items() {
        return items == null ? new ArrayList<>() : items;
    }

    // never null
    public List<String> id_list() {
        return id_list == null ? new ArrayList<>() : id_list;
    }

    // setters

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldpass(String oldpass) {
        this.oldpass = oldpass;
    }

    public void setNewpass(String newpass) {
        this.newpass = newpass;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsgname(String msgname) {
        this.msgname = msgname;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setSingleton(int singleton) {
        this.singleton = singleton;
    }

    public void setSostype(int sostype) {
        this.sostype = sostype;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setAmplitude(int amplitude) {
        this.amplitude = amplitude;
    }

    public void setPersist(int persist) {
        this.persist = persist;
    }

    // long: XinCommandWrapper passes a long status
    public void setValueint(long valueint) {
        this.valueint = valueint;
    }

    public void setValueint8(long valueint8) {
        this.valueint8 = valueint8;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setRefuse_Reason(long refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public void setChunk(byte[] chunk) {
        this.chunk = chunk;
    }

    public void setItems(List<String> items) {
        this.items = items == null ? null : new ArrayList<>(items);
    }

    public void setId_List(List<String> id_list) {
        this.id_list = id_list == null ? null : new ArrayList<>(id_list);
    }

    // literal: config values may contain '%'
    public void appendItems(String item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    // ROOT locale keeps "%d" in ASCII digits
    public void appendId_List(String format, Object... args) {
        if (id_list == null) {
            id_list = new ArrayList<>();
        }
        id_list.add(String.format(Locale.ROOT, format, args));
    }
}
