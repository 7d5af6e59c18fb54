package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.ui.service.WatchDogService;
import com.galdetia.pocstar.db.DbSdk;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: app life, stored messages, device odds and ends.
 */
public class CommUtils {

    private static final String TAG = "LOG_TAG_COMM";

    // broadcast telling the device whether my account may be located
    private static final String ACTION_LOCATE = "com.galdetia.pocstar.action.LOCATE_STATE";

    /**
     * AudioManager stream of the local volume, -1 = not read yet (AudioChannelManager)
     */
    public static int localStreamType = -1;

    /**
     * start the launcher again in a new task
     */
    public static void restartApp() {
        Context context = BaseApplication.context();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.galdetia.pocstar.SplashActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void finishAllActivities() {
        ActivityUtils.finishAllActivities();
    }

    /**
     * finish every activity and end the process
     */
    public static void exitApp() {
        com.blankj.utilcode.util.AppUtils.exitApp();
    }

    /**
     * stop the watchdog and the engine service
     */
    public static void stopAllAppService() {
        WatchDogService.stop();
        SLPocWrapper.destroyClientSdk();
    }

    /**
     * log my account out of the engine; no auto login afterwards
     */
    public static void loginOut() {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        try {
            c.clearAutoLogin(false);
            boolean ret = c.logout(false);
            LogManger.print(Log.INFO, "LOG_TAG_ACCOUNT", "loginOut: " + ret);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_ACCOUNT", "loginOut: " + e.getMessage());
        }
    }

    /**
     * the user's auto boot setting
     */
    public static boolean isAutoBoot() {
        return SPStaticUtils.getBoolean(SpConstants.Setting.AUTO_BOOT_TOGGLE, true);
    }

    /**
     * recorded group voice messages, newest first
     */
    public static List<MsgEntity> getRecordList() {
        return getVoiceMsgList(MsgModeEnum.GROUP);
    }

    /**
     * missed voice messages, newest first
     */
    public static List<MsgEntity> getMissCallList() {
        return getVoiceMsgList(MsgModeEnum.MISCALL);
    }

    private static List<MsgEntity> getVoiceMsgList(MsgModeEnum mode) {
        DbSdk sdk = DbSdk.instance();
        if (sdk == null) {
            return new ArrayList<>();
        }
        return sdk.getDaoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.eq(mode.name()),
                        MsgEntityDao.Properties.MsgType.eq(MsgTypeEnum.AUDIO.name()))
                .orderDesc(MsgEntityDao.Properties.MsgTime)
                .list();
    }

    /**
     * delete messages and cached voice files older than the retention time (days)
     */
    public static void autoClearCacheAndDelMsgRecord() {
        int days = SPStaticUtils.getInt(SpConstants.Setting.COMMON_MSG_RETENTION_TIME,
                SpConstants.Setting.MSG_RETENTION_TIME_DEFAULT_VALUE);
        long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        DbSdk sdk = DbSdk.instance();
        if (sdk != null) {
            sdk.getDaoSession().getMsgEntityDao().queryBuilder()
                    .where(MsgEntityDao.Properties.MsgTime.lt(before))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        File[] files = new File(CachePathWrapper.getAudioCacheDirectory()).listFiles();
        int deleted = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.lastModified() < before && file.delete()) {
                    deleted++;
                }
            }
        }
        LogManger.print(Log.INFO, TAG, "autoClearCacheAndDelMsgRecord: older than " + days + " days, files deleted " + deleted);
    }

    public static int cameraNumbers() {
        CameraManager manager = (CameraManager) BaseApplication.context().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return 0;
        }
        try {
            return manager.getCameraIdList().length;
        } catch (CameraAccessException | RuntimeException e) {
            LogManger.print(Log.ERROR, TAG, "cameraNumbers: " + e.getMessage());
            return 0;
        }
    }

    /**
     * @return the system settings page, null when the device has none
     */
    public static Intent getSystemSetting() {
        Context context = BaseApplication.context();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    public static void sendLocateBroadcast(Context context, boolean enable) {
        Intent intent = new Intent(ACTION_LOCATE);
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * uids of the members, comma separated
     */
    public static String generateMemberIds(List<Types.Member> members) {
        StringBuilder sb = new StringBuilder();
        if (members == null) {
            return "";
        }
        for (Types.Member member : members) {
            if (member == null || member.user == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(member.user.uid);
        }
        return sb.toString();
    }

    /**
     * action and extras of an intent, for logs
     */
    public static String getIntentExtraInfo(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Action[").append(intent.getAction()).append("]");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(" Extras{");
            boolean first = true;
            for (String key : extras.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append("=").append(extras.get(key));
            }
            sb.append("}");
        }
        return sb.toString();
    }

    /**
     * announce the battery level
     */
    public static void playLowBatteryTTS(int battery) {
        TtsManager.playNormalTts(VariableWrapper.getBatteryInfo(battery), false);
    }

    /**
     * vibrate when the cloud setting vibrate_enable allows it
     */
    public static void vibrator(long milliseconds) {
        if (RWWrapper.getConfigBool(SpConstants.SLCLIENT_JSON.cloud.section,
                SpConstants.SLCLIENT_JSON.cloud.vibrateEnable, false, false, true)) {
            VibrateUtils.vibrate(milliseconds);
        }
    }
}
