package com.obsatra.xin.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.bean.FenceAlarmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fence alarms waiting to be shown on the page in front, one at a time.
 */
public class FenceAlarmManager {

    private static volatile FenceAlarmManager instance;

    private final Object lock = new Object();
    private final List<FenceAlarmInfo> alarms = new ArrayList<>();
    private XinAdapterBaseActivity<?, ?> showActivity;

    private FenceAlarmManager() {
    }

    public static FenceAlarmManager getInstance() {
        if (instance == null) {
            synchronized (FenceAlarmManager.class) {
                if (instance == null) {
                    instance = new FenceAlarmManager();
                }
            }
        }
        return instance;
    }

    public void setShowActivity(XinAdapterBaseActivity<?, ?> activity) {
        showActivity = activity;
        showToActivity();
    }

    public void onActivityDestroy(XinAdapterBaseActivity<?, ?> activity) {
        if (ObjectUtils.equals(showActivity, activity)) {
            showActivity = null;
        }
    }

    /**
     * The oldest alarm not shown yet, or null.
     */
    public FenceAlarmInfo getCurrentFence() {
        synchronized (lock) {
            for (FenceAlarmInfo alarm : alarms) {
                if (!alarm.isHasShow()) {
                    return alarm;
                }
            }
            return null;
        }
    }

    /**
     * A fence alarm pushed by the platform (ElectronicFenceWrapper): queued, shown when its turn comes.
     */
    public void onFenceAlarm(FenceAlarmInfo alarm) {
        synchronized (lock) {
            alarms.add(alarm);
        }
        showToActivity();
    }

    /**
     * The user closed the overlay: the current alarm is done, the next one shows.
     */
    public void onFenceClose() {
        synchronized (lock) {
            FenceAlarmInfo current = getCurrentFence();
            if (current != null) {
                current.setHasShow(true);
                alarms.remove(current);
            }
        }
        MediaPlayManager.getInstance().stopFence();
        showToActivity();
    }

    private void showToActivity() {
        if (showActivity != null && showActivity.checkShowFenceLay() != null) {
            MediaPlayManager.getInstance().playFence();
        }
    }
}
