package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.ixlanex.slclient.SlEvent;

/**
 * Fatal / session errors of the engine (events 6 and 7).
 */
public class FatalWrapper {

    // account disabled
    private static final int CODE_ACCOUNT_DISABLED = 605;
    // account taken over by another login
    private static final int CODE_KICKED = 603;

    private static volatile FatalWrapper instance;

    private FatalWrapper() {
    }

    public static FatalWrapper instance() {
        if (instance == null) {
            synchronized (FatalWrapper.class) {
                if (instance == null) {
                    instance = new FatalWrapper();
                }
            }
        }
        return instance;
    }

    public boolean isKickOut(int code) {
        return code == CODE_ACCOUNT_DISABLED || code == CODE_KICKED;
    }

    /**
     * The error of the event; msg is "code text". Null when the event carries no error.
     * Type 2 (the engine retries) for a disconnect, 1 for a fatal error.
     */
    public FatalEntity createFatal(SlEvent event) {
        if (event == null) {
            return null;
        }
        int code = (int) event.error();
        String what = event.what();
        if (code == 0 && StringUtils.isEmpty(what)) {
            return null;
        }
        FatalEntity fatal = new FatalEntity();
        fatal.code = code;
        fatal.type = event.id() == 6 ? 2 : 1;
        String prefix = code + " ";
        if (what == null) {
            fatal.msg = prefix;
        } else if (what.startsWith(prefix)) {
            fatal.msg = what;
        } else {
            fatal.msg = prefix + what;
        }
        return fatal;
    }

    /**
     * Shows the error text; a kick-out is shown by the login page it opens.
     */
    public void showFatal(SlEvent event) {
        FatalEntity fatal = createFatal(event);
        if (fatal == null) {
            return;
        }
        LogManger.print(Log.WARN, LogManger.LOG_TAG_COMM, "fatal " + fatal.code + " " + fatal.msg);
        if (isKickOut(fatal.code)) {
            return;
        }
        String text = fatal.msg.substring(String.valueOf(fatal.code).length() + 1);
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            SmallToastUtil.showToast(text);
        } else {
            ToastUtils.showShort(text);
        }
    }
}
