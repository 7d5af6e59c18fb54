package com.ixlanex.slclient;

import java.util.ArrayList;
import java.util.List;

import org.zeromq.ZMsg;

// Event published by the engine (or posted to it by the app).
// Travels as one frame: the UTF-8 JSON of the fields below; a field is only present when set.
public class SlEvent {
    public static final String TAG = "SLPocService";

    // the JSON keys are the field names
    private int id;

    private String name;
    private String status;
    private String action;
    private String content;
    private String what;
    private String key;
    private String msgname;

    private Integer code;
    private Integer priority;

    private Long gid;
    private Long uid;
    private Long uuid;
    private Long error;
    private Long valueint;

    private List<String> update_id_list;
    private List<String> join_id_list;
    private List<String> left_id_list;
    private List<String> remove_id_list;

    public SlEvent(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String getIdName() {
        return "EVT_" + id;
    }

    public String toJSON() {
        return JsonFrame.toJSON(this);
    }

    // null when the text is not a JSON object
    public static SlEvent fromJSON(String json) {
        return JsonFrame.fromJSON(json, SlEvent.class);
    }

    // one-frame message
    public ZMsg send() {
        return JsonFrame.send(this);
    }

    // decodes (and pops) the first frame, i.e. the one after "EVENT"; null when there is none or it is bad
    public static SlEvent recv(ZMsg msg) {
        return JsonFrame.recv(msg, SlEvent.class);
    }

    private static List<String> listOf(List<String> v) {
        return v == null ? new ArrayList<>() : v;
    }

    private static List<String> copyOf(List<String> v) {
        return v == null ? null : new ArrayList<>(v);
    }

    // getters; the lists are never null

    public String name() {
        return name;
    }

    public String status() {
        return status;
    }

    public String action() {
        return action;
    }

    public String content() {
        return content;
    }

    public String what() {
        return what;
    }

    public String key() {
        return key;
    }

    public String msgname() {
        return msgname;
    }

    public int code() {
        return JsonFrame.intOf(code);
    }

    public int priority() {
        return JsonFrame.intOf(priority);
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

    public long error() {
        return JsonFrame.longOf(error);
    }

    public long valueint() {
        return JsonFrame.longOf(valueint);
    }

    public List<String> update_id_list() {
        return listOf(update_id_list);
    }

    public List<String> join_id_list() {
        return listOf(join_id_list);
    }

    public List<String> left_id_list() {
        return listOf(left_id_list);
    }

    public List<String> remove_id_list() {
        return listOf(remove_id_list);
    }

    // setters

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMsgname(String msgname) {
        this.msgname = msgname;
    }

    // key code of events 8 / 9
    public void setCode(int code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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

    public void setError(long error) {
        this.error = error;
    }

    public void setValueint(long valueint) {
        this.valueint = valueint;
    }

    public void setUpdate_Id_List(List<String> update_id_list) {
        this.update_id_list = copyOf(update_id_list);
    }

    public void setJoin_Id_List(List<String> join_id_list) {
        this.join_id_list = copyOf(join_id_list);
    }

    public void setLeft_Id_List(List<String> left_id_list) {
        this.left_id_list = copyOf(left_id_list);
    }

    public void setRemove_Id_List(List<String> remove_id_list) {
        this.remove_id_list = copyOf(remove_id_list);
    }
}
