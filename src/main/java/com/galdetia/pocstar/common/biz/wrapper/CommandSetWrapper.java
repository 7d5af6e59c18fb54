package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlCommand;
import com.ixlanex.slclient.Types;

/**
 * Raw engine commands and small command shortcuts.
 */
public class CommandSetWrapper {

    /**
     * Sends a command as it is; returns the engine's reply, null without engine.
     */
    public static SlCommand doCommand(SlCommand command) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null || command == null) {
            return null;
        }
        try {
            Types.CommandHolder reply = c.doCommand(new Types.CommandHolder(command));
            return reply == null ? null : reply.getCommand();
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_COMMAND, e.getMessage());
        }
        return null;
    }

    /**
     * Device light (cmd 140): name of the light state, status value.
     */
    public static void ledControl(String name, long status) {
        LogManger.print(Log.DEBUG, LogManger.LOG_TAG_LED, "ledControl " + name + " " + status);
        SlCommand sl = new SlCommand(140);
        sl.setName(name);
        sl.setValueint(status);
        doCommand(sl);
    }

    /**
     * Fetch the group list from the server again (cmd 150); event 37 follows.
     */
    public static void syncGroupList() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.synchGroupList(true);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_COMMAND, e.getMessage());
        }
    }

    /**
     * Engine volume (cmd 84).
     */
    public static boolean setTtsVolume(int volume) {
        return TtsWrapper.instance().setTtsVolume(volume);
    }
}
