package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

/**
 * The logged-in account and its own user (cached; cleared by WatchDogService, reloaded on next use).
 */
public class AccountWrapper {

    private static volatile AccountWrapper instance;

    private AccountWrapper() {
    }

    public static AccountWrapper instance() {
        if (instance == null) {
            synchronized (AccountWrapper.class) {
                if (instance == null) {
                    instance = new AccountWrapper();
                }
            }
        }
        return instance;
    }

    private volatile Types.User myself;
    // first join after a login asks for the missed audio
    private volatile boolean onlyLogin = false;
    // out of the electronic fence
    private volatile boolean overStep = false;

    public Types.User getMyself() {
        return getMyself(false);
    }

    /**
     * Own user, from the cache or the engine (cmd 71) when the cache is empty.
     */
    public Types.User getMyself(boolean background) {
        Types.User user = myself;
        if (user != null) {
            return user;
        }
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return null;
        }
        try {
            user = c.getMyself(background);
            myself = user;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return user;
    }

    /**
     * Only null is set: the cache is cleared and reloaded on next use.
     */
    public void setMyself(Types.User user) {
        myself = user;
    }

    public long getMyselfUid() {
        return getMyselfUid(false);
    }

    public long getMyselfUid(boolean background) {
        Types.User user = getMyself(background);
        return user == null ? 0 : user.uid;
    }

    public String getMyselfUidString() {
        return getMyselfUidString(false);
    }

    public String getMyselfUidString(boolean background) {
        Types.User user = getMyself(background);
        return user == null ? "" : String.valueOf(user.uid);
    }

    public String getMyselfName() {
        Types.User user = getMyself();
        return user == null || user.name == null ? "" : user.name;
    }

    public boolean isMySelf(Types.Member member) {
        if (member == null || member.user == null) {
            return false;
        }
        Types.User user = getMyself();
        return user != null && user.uid == member.user.uid;
    }

    /**
     * Account name of the engine (cmd 25).
     */
    public String getAccount() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return "";
        }
        try {
            String account = c.getAccount(false);
            return account == null ? "" : account;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return "";
    }

    /**
     * Role of the account (cmd 25), 3 = dispatcher.
     */
    public int getRole() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return 0;
        }
        try {
            return c.getRole(false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return 0;
    }

    /**
     * Own user has the dispatcher role (as members are judged in the lists).
     */
    public boolean isDispatcher() {
        Types.User user = getMyself();
        return user != null && user.role == ExtraConstants.Role.ROLE_DISPATCHER;
    }

    public boolean isLogined(boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.isLogined(background);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return false;
    }

    /**
     * The account may talk (cmd 73).
     */
    public boolean isAudioEnable(boolean background) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            return c.isAudioEnabled(background);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return false;
    }

    /**
     * Expiry of the account in seconds (cmd 145).
     */
    public long getAccountExpiredTime() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return 0;
        }
        try {
            return c.getAccountExpiredTime(false);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
        }
        return 0;
    }

    public boolean isOnlyLogin() {
        return onlyLogin;
    }

    public void setOnlyLogin(boolean onlyLogin) {
        this.onlyLogin = onlyLogin;
    }

    public boolean isOverStep() {
        return overStep;
    }

    public void setOverStep(boolean overStep) {
        this.overStep = overStep;
    }

    /**
     * The platform moved the account: log out and go back to the login page.
     */
    public void accountTransfer() {
        LogManger.print(Log.INFO, LogManger.LOG_TAG_ACCOUNT, "account transfer, log out");
        SLPoc c = SLPocWrapper.instance().client();
        if (c != null) {
            try {
                c.logout(false);
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, LogManger.LOG_TAG_ACCOUNT, e.getMessage());
            }
        }
        setMyself(null);
        GroupWrapper.instance().setCurrentGroup(null);
        ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean(ExtraConstants.Extra.ACCOUNT_TRANSFER, true)
                .navigation();
    }
}
