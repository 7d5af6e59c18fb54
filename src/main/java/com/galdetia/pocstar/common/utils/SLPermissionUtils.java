/*
 * Runs a chained permission flow whose state lives entirely in static fields.
 * initNecessaryPermission stores the request codes and builds the base runtime list for the SDK
 * level. requestNecessaryPermission asks for that list, then checks, in order: all-files access,
 * exact alarms, overlay, and location. When a special permission is missing, its settings screen
 * is launched with startActivityForResult and the method returns. The public verify methods log
 * the outcome and re-enter requestNecessaryPermission, so the chain restarts from the top until
 * every step passes. The chain ends in finish(), which invokes the callback from
 * setNecessaryFinishCallback.
 */
package com.galdetia.pocstar.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.lang.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class SLPermissionUtils {

    private static final int STATE_REQUESTING = 0;
    private static final int STATE_SUCCESS = 1;

    /**
     * Empty until initNecessaryPermission fills it and again after release(). In that state, the
     * runtime request asks for nothing.
     */
    private static final List<String> basePermission = new ArrayList<>();

    /**
     * Index 0 is the foreground (coarse) permission and index 1 the background one. Both indices
     * are used directly elsewhere in this class.
     */
    private static final String[] LOC_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    private static Callback finishCallback;

    /**
     * Request codes passed to startActivityForResult. They stay negative until
     * initNecessaryPermission overwrites them, and a negative request code delivers no activity
     * result.
     */
    private static int requestCodeStorageManager = -1;
    private static int requestCodeAlarm = -2;
    private static int requestCodeGPS = -3;
    private static int requestDrawOverlays = -4;
    /**
     * Set only by verifyDrawOverlaysPermission after a denial. Once set, the overlay step is
     * skipped for the rest of the process, because release() does not reset it.
     */
    private static boolean splashReject = false;


    public static void initNecessaryPermission(int storageManager, int alarm, int gps, int drawOverlays) {

        requestCodeStorageManager = storageManager;
        requestCodeAlarm = alarm;
        requestCodeGPS = gps;
        requestDrawOverlays = drawOverlays;

        basePermission.clear();
        basePermission.add(Manifest.permission.CAMERA);
        basePermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        basePermission.add(Manifest.permission.RECORD_AUDIO);
        basePermission.add(Manifest.permission.READ_PHONE_STATE);
        // The Bluetooth runtime permissions exist from Android 12 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            basePermission.add(Manifest.permission.BLUETOOTH_SCAN);
            basePermission.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            basePermission.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        // Legacy storage permissions are requested only below Android 11 (R). From R on, storage
        // is covered by the all-files access step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            basePermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            basePermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    public static void setNecessaryFinishCallback(Callback callback) {
        finishCallback = callback;
    }

    //必要权限申请
    public static void requestNecessaryPermission(final Activity activity) {
        LogManger.print("权限：开始请求权限");
        PermissionUtils.permission(basePermission.toArray(new String[0])).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LogManger.print("权限：请求基础权限成功");

                LogManger.print("权限：开始请求管理所有文件权限");
                // Each special step returns right after launching its settings screen. Later steps
                // run only when a verify method re-enters the flow.
                if (!hasExternalStorageManagerPermission(activity)) {
                    requestExternalStorageManagerPermission(activity);
                    return;
                }

                LogManger.print("权限：开始请求精准闹钟权限");
                if (!hasAlarmPermission(activity)) {
                    requestUseExactAlarm(activity);
                    return;
                }

                LogManger.print("权限：开始请求悬浮窗权限");
                // Example: if the overlay is denied once, verifyDrawOverlaysPermission sets
                // splashReject. The re-entered flow then passes this check and continues to
                // location.
                if (!hasDrawOverlaysPermission(activity) && !splashReject) {
                    requestDrawOverlaysPermission(activity);
                    return;
                }

                LogManger.print("权限：开始请求定位权限");
                requestLocationPermission(activity);
            }

            @Override
            public void onDenied() {
                LogManger.print("权限：请求基础权限失败");
                // Logs the grant state of every base permission, showing which ones caused the
                // denial.
                for (String per : basePermission) {
                    LogManger.print("权限：请求权限：" + per + "，请求结果：" + PermissionUtils.isGranted(per));
                }
                showPermissionDialog(activity);
            }
        }).request();
    }

    public static void initUnimportantPermission() {
    }

    public static void requestUnimportantPermission(final Activity activity) {
        LogManger.print("权限：开始请求后台权限");
        // Outside the chain: it does not call finish() or advance any step.
        com.ixlanex.slclient.PermissionUtils.checkBatteryOptimizations(activity);
    }

    //权限 - GPS
    private static void requestGPSPermission(Activity activity) {
        // On those screen configurations, or when the GPS dialog switch is off, the provider check
        // is skipped and the flow ends at once.
        if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis() || !Switcher.showGPSDialog) {
            finish();
            return;
        }

        final LocationManager gps = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = gps.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnable = gps.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough. Example: GPS off with network on goes straight to finish().
        if (!gpsEnable && !networkEnable) {
            showGPSSettingDialog(activity);
        } else {
            //已开启GPS权限
            finish();
        }
    }

    //判断android30存储权限是否打开
    private static boolean hasExternalStorageManagerPermission(Activity activity) {
        // Always true below R, so those devices skip the all-files step.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    //권한 - 외부 저장소 제어
    private static void requestExternalStorageManagerPermission(final Activity activity) {
        // The action string is the all-files-access settings action. The package URI opens the
        // page for this app.
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCodeStorageManager);
    }

    //验证android30存储权限
    public static void verifyStorageManagerPermission(final Activity activity) {
        // Both branches re-enter the flow. The check only chooses which message is logged.
        if (hasExternalStorageManagerPermission(activity)) {
            LogManger.print("权限：android30存储权限打开了");
        } else {
            LogManger.print("权限：android30存储权限关闭了,重新去请求存储权限");
        }
        requestNecessaryPermission(activity);
    }

    //Android12，精准闹钟权限

    //判断精准闹钟权限是否打开
    private static boolean hasAlarmPermission(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Short-circuiting keeps canScheduleExactAlarms, which exists only from API 31 (S), from
        // being called on older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms();
    }

    //권한 - 정확한 알람
    private static void requestUseExactAlarm(final Activity activity) {
        Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCodeAlarm);
    }

    //验证精准闹钟权限
    public static void verifyAlarmPermission(final Activity activity) {
        if (hasAlarmPermission(activity)) {
            LogManger.print("权限：android33精准闹钟权限打开了");
        } else {
            LogManger.print("权限：android33精准闹钟权限打开失败,重新去请求精准闹钟权限");
        }
        requestNecessaryPermission(activity);
    }

    //悬浮窗权限

    //判断悬浮窗权限是否打开
    private static boolean hasDrawOverlaysPermission(Activity activity) {
        // Only the Pocstars configuration requires the overlay. In every other configuration this
        // step counts as granted.
        return !ConfigWrapper.instance().isPocstars() || FloatWindowUtils.getInstance().checkPermission();
    }

    //开启悬浮窗权限
    private static void requestDrawOverlaysPermission(final Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // Fully qualified because this package has its own AppUtils class, which CrashHandler
        // uses.
        intent.setData(Uri.parse("package:" + com.blankj.utilcode.util.AppUtils.getAppPackageName()));
        activity.startActivityForResult(intent, requestDrawOverlays);
    }

    //验证悬浮窗权限
    public static void verifyDrawOverlaysPermission(final Activity activity) {
        if (hasDrawOverlaysPermission(activity)) {
            LogManger.print("权限：悬浮窗权限打开了");
        } else {
            LogManger.print("权限：悬浮窗权限打开失败,重新去请求悬浮窗权限");
            splashReject = true;
        }
        requestNecessaryPermission(activity);
    }

    //权限 - 定位
    private static void requestLocationPermission(final Activity activity) {
        // From Android 10 (Q), both foreground and background location are requested unless
        // background location has been removed. Otherwise only coarse location is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !RWWrapper.isGoogleRemoveBackgroundLocation()) {
            requestBackgroundLocation(activity);
        } else {
            PermissionUtils.permission(LOC_PERMISSIONS[0]).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    requestGPSPermission(activity);
                }

                @Override
                public void onDenied() {
                    LogManger.print("权限：请求定位权限失败");
                    showPermissionDialog(activity);
                }
            }).request();
        }
    }

    private static void requestBackgroundLocation(final Activity activity) {
        PermissionUtils.permission(LOC_PERMISSIONS).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The flow moves on to the GPS check only when both permissions appear in the
                // granted list. With a shorter list it stops here without calling finish().
                if (permissionsGranted.size() == 2) {
                    requestGPSPermission(activity);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A permanently denied background permission leads to the app-details dialog. Any
                // other denial shows the generic dialog, which restarts the flow.
                if (permissionsDeniedForever.contains(LOC_PERMISSIONS[1])) {
                    showLocPermissionDialog(activity);
                } else {
                    showPermissionDialog(activity);
                }
            }
        }).request();
    }

    public static void verifyLocationPermission(final Activity activity) {
        // Ends the flow unconditionally, without checking any permission.
        finish();
    }

    //相机，音频，电话权限
    private static void showPermissionDialog(final Activity activity) {
        final String message = StringUtils.getString(R.string.permissions_msg);
        final String btnOK = StringUtils.getString(R.string.confirm);
        final String btnNo = StringUtils.getString(R.string.cancel);
        //弹窗提示用户手动打开
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnOK, (dialog, which) -> {
                    //重新请求权限
                    requestNecessaryPermission(activity);
                    dialog.dismiss();
                })
                .setNegativeButton(btnNo, (dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.finishActivity(Activity.class);
                });

        builder.show();
    }

    private static void showLocPermissionDialog(final Activity activity) {
        final String message = StringUtils.getString(R.string.permissions_loc_msg);
        final String btnOK = StringUtils.getString(R.string.confirm);
        final String btnNo = StringUtils.getString(R.string.cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnOK, (dialog, which) -> {
                    //跳转App详情
                    ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName()));
                    dialog.dismiss();
                    ActivityUtils.finishActivity(Activity.class);
                })
                .setNegativeButton(btnNo, (dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.finishActivity(Activity.class);
                });
        builder.show();
    }

    //권한 - GPS
    private static void showGPSSettingDialog(final Activity activity) {
        final String message = StringUtils.getString(R.string.permissions_locsetting_msg);
        final String btnOK = StringUtils.getString(R.string.confirm);
        final String btnNo = StringUtils.getString(R.string.cancel);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).setPositiveButton(btnOK, (dialog, which) -> {
            dialog.dismiss();
            //转到手机设置界面，用户设置GPS
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The result arrives under requestCodeGPS, so it is delivered only once that code has
            // been set to a non-negative value.
            activity.startActivityForResult(intent, requestCodeGPS);
        }).setNegativeButton(btnNo, (dialog, which) -> {
            dialog.dismiss();
            ActivityUtils.finishActivity(Activity.class);
        });
        builder.show();
    }

    //权限流程结束，通知回调
    private static void finish() {
        // Null after release(), or when no callback was set. In that case the end of the flow has
        // no effect.
        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    /**
     * Clears only the list and the callback. The request codes and splashReject keep their values,
     * so initNecessaryPermission and setNecessaryFinishCallback must run again before the next
     * flow.
     */
    public static void release() {
        basePermission.clear();
        finishCallback = null;
    }

}
