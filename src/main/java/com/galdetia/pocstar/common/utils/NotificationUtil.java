package com.galdetia.pocstar.common.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Notification policy (do not disturb) access.
 */
public class NotificationUtil {

    /**
     * @param openSettings true: open the access settings when it is missing
     * @return true when the app has no do-not-disturb access
     */
    public static boolean isNeedDoNotDisturbPermission(boolean openSettings) {
        Context context = BaseApplication.context();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || nm.isNotificationPolicyAccessGranted()) {
            return false;
        }
        if (openSettings) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
