package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.bean.response.transmit.MsgBroadCaseResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.db.DbSdk;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * Media messages (group, missed call, dispatch, session) and their local store.
 */
public class MediaWrapper {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    private static volatile MediaWrapper instance;

    private MediaWrapper() {
    }

    public static MediaWrapper instance() {
        if (instance == null) {
            synchronized (MediaWrapper.class) {
                if (instance == null) {
                    instance = new MediaWrapper();
                }
            }
        }
        return instance;
    }

    public void msgGroupReceive(String content) {
        LogManger.print(LogManger.D, TAG, "group message: " + content);
        msgReceive(MsgModeEnum.GROUP, content);
    }

    public void msgMiscallReceive(String content) {
        LogManger.print(LogManger.D, TAG, "missed call message: " + content);
        msgReceive(MsgModeEnum.MISCALL, content);
    }

    public void msgDispatchReceive(String content) {
        LogManger.print(LogManger.D, TAG, "dispatch message: " + content);
        msgReceive(MsgModeEnum.DISPATCH, content);
    }

    public void msgSessionReceive(String content) {
        LogManger.print(LogManger.D, TAG, "session message: " + content);
        msgReceive(MsgModeEnum.SESSION, content);
    }

    // a transmitted message carries the fields of a media file, as a broadcast does (event 39)
    private void msgReceive(MsgModeEnum mode, String content) {
        MsgBroadCaseResponse response = MsgBroadCaseResponse.fromJson(content);
        if (response != null) {
            msgInsertOrReplace(response.getMsgEntity(mode));
        }
    }

    /**
     * Stores the message (table MSG_ENTITY).
     */
    public void msgInsertOrReplace(MsgEntity msg) {
        DbSdk db = DbSdk.instance();
        if (msg == null || db == null) {
            LogManger.print(LogManger.W, TAG, "msgInsertOrReplace skipped, db=" + db);
            return;
        }
        try {
            db.getDaoSession().getMsgEntityDao().insertOrReplace(msg);
        } catch (Exception e) {
            LogManger.print(LogManger.E, TAG, "msgInsertOrReplace: " + e.getMessage());
        }
    }

    /**
     * Plays a stored voice message.
     */
    public void playVoiceMsg(MsgEntity msg) {
        if (msg == null || msg.msgType != MsgTypeEnum.AUDIO) {
            return;
        }
        TalkWrapper.instance().playRecord(msg.msgContent, (int) RWWrapper.getMsgVoicePriority());
    }

    public void stopVoiceMsg() {
        TalkWrapper.instance().stopPlayFile();
    }
}
