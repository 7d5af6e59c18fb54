package com.galdetia.pocstar.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Police alert light of Lolaage devices; switched off after the alarm time.
 * The device light interface is not part of this build, so only the state is kept.
 */
public class LolaageManager {

    private static volatile LolaageManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable offRunnable = () -> startAlertLight(false);
    private int alarmSeconds;
    private boolean alertLightOn = false;

    private LolaageManager(int alarmSeconds) {
        this.alarmSeconds = alarmSeconds;
    }

    public static LolaageManager getInstance(int alarmSeconds) {
        if (instance == null) {
            synchronized (LolaageManager.class) {
                if (instance == null) {
                    instance = new LolaageManager(alarmSeconds);
                }
            }
        }
        instance.alarmSeconds = alarmSeconds;
        return instance;
    }

    public void startAlertLight(boolean on) {
        alertLightOn = on;
        handler.removeCallbacks(offRunnable);
        if (on) {
            handler.postDelayed(offRunnable, alarmSeconds * 1000L);
        }
    }

    public boolean isAlertLightOn() {
        return alertLightOn;
    }
}
