package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Custom (transmit) messages between the platform and the terminal (cmds 113, 114, event 68).
 */
public class TransmitWrapper {

    private static volatile TransmitWrapper instance;

    private TransmitWrapper() {
    }

    public static TransmitWrapper instance() {
        if (instance == null) {
            synchronized (TransmitWrapper.class) {
                if (instance == null) {
                    instance = new TransmitWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * JSON body of a custom message event (68).
     */
    public String toJson(SlEvent event) {
        return event == null ? null : event.content();
    }

    public String type(String content) {
        return StringUtil.getStringValue(content, ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_MSG_TYPE_KEY);
    }

    public String serviceType(String content) {
        return StringUtil.getStringValue(content, ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_TYPE_KEY);
    }

    /**
     * Asks the engine for the platform's messages (done after each login).
     */
    public void registerCustomMessage() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            boolean external = c.registerCustomMessage(ExtraConstants.Transmit.Register.TRANSMIT_MSG_REGISTER_EXTERNAL, true);
            boolean multimedia = c.registerCustomMessage(ExtraConstants.Transmit.Register.TRANSMIT_MSG_REGISTER_MULTIMEDIA, true);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_TRANSMIT_MSG, "registerCustomMessage external=" + external + " multimedia=" + multimedia);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_TRANSMIT_MSG, e.getMessage());
        }
    }

    /**
     * Asks the platform for the missed audio of a group since the last request.
     */
    public void requestMissAudio(int gid) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        long last = SPStaticUtils.getLong(SpConstants.Session.MISCALL_MSG_LAST_REQUEST, 0);
        try {
            JSONObject json = new JSONObject();
            json.put(ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_TYPE_KEY,
                    ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_TYPE_VALUE_MISS_MSG);
            json.put(ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_MSG_TYPE_KEY, ExtraConstants.Message.serverMsgTypeMiscall);
            json.put("gid", gid);
            json.put("uid", AccountWrapper.instance().getMyselfUid());
            json.put("timestamp", last);
            boolean ret = c.sendCustomMessage(ExtraConstants.Transmit.Register.TRANSMIT_MSG_REGISTER_EXTERNAL,
                    json.toString().getBytes(StandardCharsets.UTF_8), true);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_TRANSMIT_MSG, "requestMissAudio " + json + " ret=" + ret);
            if (ret) {
                SPStaticUtils.put(SpConstants.Session.MISCALL_MSG_LAST_REQUEST, System.currentTimeMillis());
            }
        } catch (RemoteException | JSONException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_TRANSMIT_MSG, e.getMessage());
        }
    }

    /**
     * Leaving the group: what was missed until now is no longer asked for.
     */
    public void clearMissAudio() {
        SPStaticUtils.put(SpConstants.Session.MISCALL_MSG_LAST_REQUEST, System.currentTimeMillis());
    }
}
