package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * Login with an account through the engine.
 */
public class LoginWrapper {

    private static volatile LoginWrapper instance;

    private LoginWrapper() {
    }

    public static LoginWrapper instance() {
        if (instance == null) {
            synchronized (LoginWrapper.class) {
                if (instance == null) {
                    instance = new LoginWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the account (cmd 24), turns auto-login on (cmd 30) and logs in (cmd 21);
     * the result arrives as session events.
     */
    public boolean accountLogin(String account, String password) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            LogManger.print(Log.WARN, LogManger.LOG_TAG_LOGIN, "accountLogin: no engine");
            return false;
        }
        try {
            boolean set = c.setAccount(account, password, 0, false);
            c.setAutoLogin(false);
            boolean ret = c.login(false);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_LOGIN, "accountLogin " + account + " setAccount=" + set + " login=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_LOGIN, e.getMessage());
        }
        return false;
    }

    /**
     * The account was removed: no auto-login with it any more (cmd 31).
     */
    public void cleanAccount(boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.clearAutoLogin(background);
            LogManger.print(Log.INFO, LogManger.LOG_TAG_LOGIN, "cleanAccount");
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_LOGIN, e.getMessage());
        }
    }
}
