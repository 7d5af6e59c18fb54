package com.galdetia.pocstar.common.biz.manager;

import android.content.Intent;
import android.provider.Settings;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * The accessibility service that watches hardware keys (custom PTT key).
 */
public class KeycodeAccessibilityManager {

    private static volatile KeycodeAccessibilityManager instance;

    private KeycodeAccessibilityManager() {
    }

    public static KeycodeAccessibilityManager getInstance() {
        if (instance == null) {
            synchronized (KeycodeAccessibilityManager.class) {
                if (instance == null) {
                    instance = new KeycodeAccessibilityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the system accessibility settings, where the user switches the service on or off.
     */
    public void gotoApplyPermission() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.context().startActivity(intent);
        } catch (Exception e) {
            LogManger.print(LogManger.W, "LOG_TAG_COMM", "open accessibility settings failed: " + e.getMessage());
        }
    }
}
