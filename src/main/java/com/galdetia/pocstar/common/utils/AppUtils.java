/*
 * Static helpers about app and device state: a version label prefixed by screen type, the package
 * name, foreground, keyguard and screen state, waking and unlocking, whether the app is a home
 * launcher, and restarting through SplashActivity. wakeUpAndUnlock and lockScreen share
 * keyguardLock. The first stores the lock it disables, and the second re-enables and drops it.
 * lockScreen therefore has an effect only after an unlock in the same process.
 */
package com.galdetia.pocstar.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.List;

public class AppUtils {
    /**
     * Keyguard lock disabled by wakeUpAndUnlock; null when no unlock is pending.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    /**
     * The screen checks run in order and the first match wins; with no match the tag stays
     * "BSAPP_". A middle screen gives "MSAPP_" plus the version name. isScreenSmallXin is tested
     * before isScreenSmall, so a device matching both gets no prefix.
     */
    public synchronized static String getVersionName() {
        String tag = "BSAPP_";
        if (ConfigWrapper.instance().isScreenLarge()) {
            tag = "BSAPP_";
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            tag = "MSAPP_";
        } else if (ConfigWrapper.instance().isScreenSmallXin()) {
            tag = "";
        } else if (ConfigWrapper.instance().isScreenSmall()) {
            tag = "SSAPP_";
        } else if (ConfigWrapper.instance().isScreenNone()) {
            tag = "NSAPP_";
        }
        return tag + com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    /**
     * Reads the context's own package back through PackageManager; returns null if that lookup
     * throws.
     */
    public synchronized static String getPackageName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断当前APP是否位于前台
     *
     * @return true：前台
     */
    public static boolean isAppForeground() {
        return com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    /**
     * 判断当前APP是否位于后台
     *
     * @return true：后台
     */
    public static boolean isAppBackground() {
        return !isAppForeground();
    }

    public static boolean getLockScreen() {
        KeyguardManager mKeyguardManager = (KeyguardManager) BaseApplication.context().getSystemService(Context.KEYGUARD_SERVICE);
        boolean locked = mKeyguardManager.isKeyguardLocked();
        return locked;
    }

    public static boolean isScreenOff() {
        PowerManager pm = (PowerManager) BaseApplication.context().getSystemService(Context.POWER_SERVICE);
        return !pm.isScreenOn();
    }

    public static void wakeUpAndUnlock() {
        // The xin screen types delegate to XinScreenUtils and skip both the wake lock and the
        // keyguard steps.
        if (ConfigWrapper.instance().isScreenSmallXin()
                || ConfigWrapper.instance().isScreenXinDis()
                || ConfigWrapper.instance().isScreenXinNone()) {

            XinScreenUtils.getInstance().lightUpScreen();
        } else {
            //###检测屏幕是否锁定，如果锁定了则打开 ###
            PowerManager powerManager = (PowerManager) BaseApplication.context().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = powerManager.isScreenOn();
            // On API 20 and above, isInteractive replaces the isScreenOn reading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {//如果 API level 是大于等于 20 的
                //true if the device is in an interactive state
                isScreenOn = powerManager.isInteractive();
            }

            if (!isScreenOn) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired. The lock is
                // released at once, and the 1000 ms timeout bounds how long it could be held.
                PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, "pocstar:AppUtils-wakeUpAndUnlock");
                wl.acquire(1000); // 点亮屏幕
                wl.release(); // 任务结束后释放
                LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", "WakeLock acquire and release");
            }

            //### 屏幕解锁
            if (RWWrapper.isWakeupUnlockScreen() && getLockScreen()) {
                KeyguardManager km = (KeyguardManager) BaseApplication.context().getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = km.newKeyguardLock("unLock");
                //解锁
                keyguardLock.disableKeyguard();
            }
        }
    }

    public static void lockScreen() {
        // Runs on the UI thread. Clearing the field afterwards makes repeated calls do nothing.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keyguardLock != null) {
                    keyguardLock.reenableKeyguard();
                    keyguardLock = null;
                }
            }
        });
    }

    /**
     * Returns true if this app's package is among the activities that answer a HOME intent,
     * meaning it is registered as a launcher, whether or not it is the default one.
     */
    public static boolean isHome(Context context) {
        String appPackageName = com.blankj.utilcode.util.AppUtils.getAppPackageName();
        PackageManager mPackageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> mResolveInfoList = mPackageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : mResolveInfoList) {
            if (ObjectUtils.equals(resolveInfo.activityInfo.packageName, appPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs a Looper thread.
     * After 1000 ms it starts SplashActivity and kills the process.
     */
    public static void rebootAPPForLate() {
        new Handler().postDelayed(() -> {
            Context context = BaseApplication.context();
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.galdetia.pocstar.SplashActivity");
            // These flags clear the existing task, so SplashActivity starts on a fresh task stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            System.exit(0);
        }, 1000);
    }

    /**
     * Same restart as rebootAPPForLate, but runs at once on the caller's thread.
     */
    public static void rebootAPPForNow() {
        Context context = BaseApplication.context();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.galdetia.pocstar.SplashActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        System.exit(0);
    }
}
