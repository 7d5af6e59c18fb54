package com.ixlanex.slclient;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

import org.zeromq.ZFrame;
import org.zeromq.ZMsg;

// The one-frame encoding SlCommand and SlEvent share: the UTF-8 JSON of the object's fields.
final class JsonFrame {
    private static final Gson s_gson = new Gson();

    private JsonFrame() {
    }

    static String toJSON(Object o) {
        return s_gson.toJson(o);
    }

    // null when the text is not a JSON object
    static <T> T fromJSON(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return s_gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            Log.e(SlCommand.TAG, type.getSimpleName() + " parse fail: " + e.getMessage());
            return null;
        }
    }

    static ZMsg send(Object o) {
        ZMsg msg = new ZMsg();
        msg.add(toJSON(o).getBytes(StandardCharsets.UTF_8));
        return msg;
    }

    // decodes (and pops) the first frame; null when there is none or it is bad
    static <T> T recv(ZMsg msg, Class<T> type) {
        if (msg == null) {
            return null;
        }
        ZFrame frame = msg.pop();
        if (frame == null || frame.getData() == null || frame.size() == 0) {
            return null;
        }
        return fromJSON(new String(frame.getData(), StandardCharsets.UTF_8), type);
    }

    static int intOf(Integer v) {
        return v == null ? 0 : v;
    }

    static long longOf(Long v) {
        return v == null ? 0 : v;
    }
}
