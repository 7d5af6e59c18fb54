package com.galdetia.pocstar.common.biz.manager;

import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Keys of the "Fly" devices (input.json fly_* keys): power and volume.
 */
public class FlyDeviceManager {

    private static final String TAG = "LOG_TAG_STDKEY";

    private static volatile FlyDeviceManager instance;

    private FlyDeviceManager() {
    }

    public static FlyDeviceManager getInstance() {
        if (instance == null) {
            synchronized (FlyDeviceManager.class) {
                if (instance == null) {
                    instance = new FlyDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Long press on power: asks the system to shut down (honoured only for system apps).
     */
    public void shutdown() {
        Intent intent = new Intent("com.android.internal.intent.action.REQUEST_SHUTDOWN");
        intent.putExtra("android.intent.extra.KEY_CONFIRM", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.context().startActivity(intent);
        } catch (Exception e) {
            LogManger.print(LogManger.W, TAG, "fly shutdown refused: " + e.getMessage());
        }
    }

    public void clickPowerDown() {
        LogManger.print(LogManger.D, TAG, "fly power key down");
    }

    public void clickPowerUp() {
        LogManger.print(LogManger.D, TAG, "fly power key up");
    }

    /**
     * Volume key: steps the app's volume up, wrapping to 0 after the maximum.
     */
    public void adjustStreamVolume() {
        AudioChannelManager.getInstance().adjustStreamVolumeLoop();
    }
}
