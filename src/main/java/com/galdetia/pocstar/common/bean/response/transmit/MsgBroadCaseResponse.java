package com.galdetia.pocstar.common.bean.response.transmit;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * Broadcast message of event 39, and the message of a transmitted one (68): a media file JSON (fields of Types.MediaFile).
 */
public class MsgBroadCaseResponse {

    public long id;
    public long gid;
    public String gname;
    public long uid;
    public String uname;
    public String text;
    public String path;

    // null when the content is not a broadcast JSON
    public static MsgBroadCaseResponse fromJson(String json) {
        try {
            return GsonUtils.fromJson(json, MsgBroadCaseResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    // a text broadcast, or a voice broadcast stored by its file path
    public MsgEntity getMsgEntity() {
        return getMsgEntity(MsgModeEnum.DISPATCH);
    }

    // the same for a transmitted message of the given mode; without an id the store gives one
    public MsgEntity getMsgEntity(MsgModeEnum mode) {
        boolean isText = TextUtils.isEmpty(path);
        return new MsgEntity(id == 0 ? null : id, mode, isText ? MsgTypeEnum.TEXT : MsgTypeEnum.AUDIO,
                gname, uname, isText ? text : path, System.currentTimeMillis());
    }
}
