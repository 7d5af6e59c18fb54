/*
 * Keeps the screen on through a lazily created singleton that holds a bright-screen wakelock and a
 * handler on its own background thread. lightUpScreen cancels any pending release, acquires the
 * lock with a 60-second timeout, and then calls the custom light intent. release posts the lock
 * release to the handler, either at once or after a delay. The lock is not reference counted, so
 * one release undoes any number of acquires.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import com.galdetia.pocstar.base.base.BaseApplication;

public class XinScreenUtils {

    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile XinScreenUtils instance;

    private final Handler powerHan;
    private final PowerManager.WakeLock screenLock;

    public static XinScreenUtils getInstance() {
        if (instance == null) {
            synchronized (XinScreenUtils.class) {
                if (instance == null) {
                    instance = new XinScreenUtils();
                }
            }
        }
        return instance;
    }

    private XinScreenUtils() {
        // The thread is started here and never quit, so it lives as long as the process.
        final HandlerThread thread = new HandlerThread("XinPoc_SCREEN");
        thread.start();
        powerHan = new Handler(thread.getLooper());
        final PowerManager pm = (PowerManager) BaseApplication.appContext().getSystemService(Context.POWER_SERVICE);
        screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "XinPoc_SCREEN");
        screenLock.setReferenceCounted(false);
    }

    public void lightUpScreen() {
        if (screenLock != null) {
            // Drops any release scheduled earlier, so it cannot turn the screen off right after
            // this new wake.
            powerHan.removeCallbacksAndMessages(null);
            // 60,000 ms timeout: the lock drops by itself even if release is never called.
            screenLock.acquire(60 * 1000L);
        }

        ClientAssetsUtils.getInstance().customLightIntent();
    }

    public void release(){
        release(ClientAssetsUtils.getInstance().getLockDelay());
    }

    public void release(final long delay){
        if (screenLock != null) {
            powerHan.removeCallbacksAndMessages(null);
            // Delays under 10 ms, including zero or negative values, release at once. Example: a
            // delay of 5000 releases after five seconds unless lightUpScreen runs first and
            // cancels it.
            if (delay < 10) {
                powerHan.post(screenLock::release);
            } else {
                powerHan.postDelayed(screenLock::release, delay);
            }
        }
    }
}
