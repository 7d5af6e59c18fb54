/*
 * Shows and hides two floating overlay services by starting or stopping them with intents built
 * once from the application context. One is a push-to-talk service whose class is passed to init,
 * and the other is the SOS service. init must run before any show or dismiss call; until then the
 * intents are null and those calls do nothing. Showing also needs the matching stored preference
 * and overlay permission. From API 23 that permission is read through Settings.canDrawOverlays,
 * and below that level through a reflective AppOps check.
 */
package com.poc.global.dis.manager;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.service.FloatSosService;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.List;

public class FloatWindowManager {
    /**
     * volatile plus the double null check in getInstance lets threads share one lazily built
     * instance without taking the lock after it is created.
     */
    private volatile static FloatWindowManager singleton;

    public static FloatWindowManager getInstance() {
        if (singleton == null) {
            synchronized (FloatWindowManager.class) {
                if (singleton == null) {
                    singleton = new FloatWindowManager();
                }
            }
        }
        return singleton;
    }

    /**
     * These are static, so a later init call replaces the intents for the whole process.
     */
    private static Intent pocIntent;
    private static Intent sosIntent;

    public void init(Class<?> clazz) {
        pocIntent = new Intent(getContext(), clazz);
        sosIntent = new Intent(getContext(), FloatSosService.class);
    }

    private FloatWindowManager() {
    }

    private Context getContext() {
        return BaseApplication.context().getApplicationContext();
    }

    /**
     * 悬浮按钮
     */
    public void showFloatPtt() {
        if (pocIntent != null && isShowPtt()) {
            getContext().startService(pocIntent);
        }
    }


    public void showFloatSos() {
        // Besides the preference and permission, SOS also needs XinRwWrapper.getSosEnable(), so
        // turning off any one of the three keeps it hidden.
        if (sosIntent != null && isShowSos() && XinRwWrapper.getSosEnable()) {
            getContext().startService(sosIntent);
        }
    }


    public void dismissPtt() {
        if (null != pocIntent) {
            getContext().stopService(pocIntent);
        }
    }

    public void dismissSos() {
        if (null != sosIntent) {
            getContext().stopService(sosIntent);
        }
    }

    /**
     * 关闭所有浮窗
     */
    public void dismissAll() {
        dismissPtt();
        dismissSos();
    }


    public boolean isShowPtt() {
        // Permission is checked only when the preference is on; with the preference off the result
        // is false whatever the permission.
        if (XinSpUtils.getFloatPtt()) {
            return checkPermission();
        }
        return false;
    }


    public boolean isShowSos() {
        if (XinSpUtils.getFloatSos()) {
            return checkPermission();
        }
        return false;
    }


    /**
     * 检查悬浮窗的授权
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(getContext());
        } else {
            return checkOps(getContext());
        }

    }

    /**
     * 检测是否有辅助功能权限
     */
    public boolean checkAccessibility() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> serviceInfos = accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo info : serviceInfos) {
            // Matches on a substring of the service id, so any enabled accessibility service whose
            // id contains this package name counts.
            if (info.getId().contains(getContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }


    public void gotoApplyPermission() {
        // Below API 23 nothing opens, since the overlay settings action exists only from that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
            ActivityUtils.startActivity(intent);
        }
    }


    /**
     * Looks up checkOp(int, int, String) by reflection and calls it for this app. A mode of 0
     * returns true. A nonzero mode returns false only on the ROMs listed in isDomesticSpecialRom
     * and true on any other device, so mode 1 on an unlisted device still counts as granted. A
     * missing service, a non-Integer result or any exception returns false.
     */
    private boolean checkOps(Context context) {
        try {
            Object appOps = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return false;
            }
            Class appOpsClass = appOps.getClass();
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;
            Method method = appOpsClass.getMethod("checkOp", parameterTypes);
            // 24 = AppOpsManager.OP_SYSTEM_ALERT_WINDOW
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(24);
            args[1] = Binder.getCallingUid();
            args[2] = AppUtils.getAppPackageName();
            Object mode = method.invoke(appOps, args);
            if (mode instanceof Integer) {
                if ((((Integer) mode).intValue() != 0) && isDomesticSpecialRom()) {
                    return false;
                } else {
                    return true;
                }

            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * True when RomUtils reports any of the ten listed ROMs; only checkOps uses this result.
     */
    private boolean isDomesticSpecialRom() {
        return RomUtils.isXiaomi() || RomUtils.isHuawei() || RomUtils.isMeizu() || RomUtils.is360() || RomUtils.isOppo()
                || RomUtils.isVivo() || RomUtils.isLeeco() || RomUtils.isZte() || RomUtils.isLenovo()
                || RomUtils.isCoolpad();
    }
}
