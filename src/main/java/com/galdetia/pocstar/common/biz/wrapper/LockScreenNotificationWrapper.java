package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.LockScreenNotificationEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.SlEvent;

public class LockScreenNotificationWrapper {
    private static final int MSG_CHANNEL_ID = 2000;
    private static final String MSG_CHANNEL_NAME = "MSG_CHANNEL_NAME";
    private static final int SPEAK_CHANNEL_ID = 2001;
    private static final String SPEAK_CHANNEL_NAME = "SPEAK_CHANNEL_NAME ";

    public static final String KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";

    /**
     * Type values equal the channel ids, so a type maps straight to its notification id.
     */
    public static final int NOTIFICATION_TYPE_MSG = 2000;
    public static final int NOTIFICATION_TYPE_SPEAK = 2001;

    /**
     * Double-checked lazy singleton; volatile keeps other threads from seeing a half-built
     * instance.
     */
    private static volatile LockScreenNotificationWrapper instance;

    private LockScreenNotificationWrapper() {
    }

    public static LockScreenNotificationWrapper instance() {
        if (instance == null) {
            synchronized (LockScreenNotificationWrapper.class) {
                if (instance == null) {
                    instance = new LockScreenNotificationWrapper();
                }
            }
        }
        return instance;
    }

    public int unReadMsgCount = 0;

    /**
     * Counts every incoming message, including those that arrive while someone is talking and skip
     * the display, so the next shown text carries the total.
     */
    public void startMsg(final MsgEntity msg) {
        unReadMsgCount = unReadMsgCount + 1;
        final SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        if (speakingStatusEntity != null && !speakingStatusEntity.idle) {
            //有人正在对讲, 不用更新通知和锁屏界面
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "收到消息时, 有人正在对讲, 不用更新通知和锁屏界面");
            return;
        }
        final String sessionName = msg.sessionName;
        StringBuilder s = new StringBuilder();
        // Prefix: 1 unread gives "", 7 gives "(7)", 150 gives "(99+)". Example: third message from
        // "A" with TEXT "hi" gives "(3)A: hi".
        String count = unReadMsgCount == 1 ? "" : "(" + (unReadMsgCount > 99 ? "99+" : unReadMsgCount) + ")";
        String string = s.append(count).append(msg.fromName).append(": ").toString();
        // Types not listed leave only the prefix and sender.
        switch (msg.msgType) {
            case TEXT:
                string += msg.msgContent;
                break;
            case IMAGE:
                string += BaseApplication.context().getString(R.string.image);
                break;
            case LOCATION:
                string += BaseApplication.context().getString(R.string.position);
                break;
            case AUDIO:
                string += BaseApplication.context().getString(R.string.voice);
                break;
            case VIDEO:
                string += BaseApplication.context().getString(R.string.video);
                break;
            case FILE:
                string += BaseApplication.context().getString(R.string.file);
                break;
        }
        final String content = string;
        // Screen off and locked both count as off. Then the device is woken and the lock-screen
        // page opens 600 ms later on the UI thread. Otherwise a notification is posted only while
        // the app is in the background, so a foreground app shows nothing.
        if (isScreenOff()) {
            AppUtils.wakeUpAndUnlock();
            ThreadUtils.runOnUiThreadDelayed(() -> navigationLockNotification(sessionName, content, NOTIFICATION_TYPE_MSG), 600);
        } else if (AppUtils.isAppBackground()) {
            show(MSG_CHANNEL_ID, sessionName, content);
        }
    }

    public void removeMsg() {
        cancel(MSG_CHANNEL_ID);
    }

    public void speak(SlEvent event) {
        // Small and Xin screen variants never get speaking notices.
        if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenSmall()) {
            return;
        }
        LogManger.print(Log.WARN, "LOG_TAG_COMM", "SlEvent speak " + event.id());
        // The first id set refreshes the speaking notice. The second set removes it, by an event
        // when the screen is off or locked, or by cancelling the notification in the background.
        if (StringUtil.isIn(event.id(), 59, 54)) {

            final SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (entity == null || entity.idle) {
                LogManger.print(Log.WARN, "LOG_TAG_COMM", "entity == null or idle");
                return;
            }
            String title = entity.speakingName + " " + BaseApplication.context().getResources().getString(R.string.speaking_flag_in_notification);
            // The watched group is shown only when another member is talking in it; otherwise the
            // current group name.
            String content = BaseApplication.context().getResources().getString(R.string.notice_group) + (!entity.meSpeaking && entity.isMemberSpeakingInWatchGroup ? entity.watchGroupName : GroupWrapper.instance().getCurrentGroupName(true));
            // Own transmissions wake the screen per the send switch, others' per the receive
            // switch.
            if (entity.meSpeaking) {
                // 自己发语音并且亮屏幕开关为开，亮屏幕
                if (CloudControlWrapper.getSendLightEnable()) {
                    AppUtils.wakeUpAndUnlock();
                }
            } else {
                // 接收到其他人语音并且收听亮屏幕开关为开，亮屏幕
                if (CloudControlWrapper.getReceiverLightEnable()) {
                    AppUtils.wakeUpAndUnlock();
                }
            }
            // Unlike startMsg, this checks only the lock state, not whether the screen is off.
            if (AppUtils.getLockScreen()) {
                navigationLockNotification(content, title, NOTIFICATION_TYPE_SPEAK);
            } else if (AppUtils.isAppBackground()) {
                show(SPEAK_CHANNEL_ID, content, title);
            }
        } else if (StringUtil.isIn(event.id(), 60, 55, 47, 56, 57, 35)) {
            if (isScreenOff()) {
                EventBusUtil.post(new LockScreenNotificationEvent(0));
            } else if (AppUtils.isAppBackground()) {
                cancel(SPEAK_CHANNEL_ID);
            }
        }
    }

    /**
     * Does nothing when the RW switch is off or the screen is neither large nor middle.
     */
    private void navigationLockNotification(String content, String title, int notificationType) {
        if (!RWWrapper.getShowLockNotification()) {
            return;
        }
        if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
            ARouter.getInstance().build("/large/module/ACTIVITY_LOCK_SCREEN_NOTIFICATION")
                    .withInt(KEY_NOTIFICATION_TYPE, notificationType)
                    .withString(KEY_TITLE, content)
                    .withString(KEY_CONTENT, title)
                    .navigation();
        }
    }

    /**
     * channelId is the notification id as text ("2000" or "2001"). It picks the channel name, the
     * importance (messages low, speaking high) and whether the tap carries the message type.
     */
    private Notification notification(String channelId, String title, String content) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "channelId=" + channelId + "/title=" + title + "/content=" + content);
        final Context context = BaseApplication.context();
        String packageName = context.getPackageName();
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelName = channelId.equals(String.valueOf(MSG_CHANNEL_ID)) ? MSG_CHANNEL_NAME : SPEAK_CHANNEL_NAME;
            int importance = channelId.equals(String.valueOf(MSG_CHANNEL_ID)) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.canBypassDnd();
            mChannel.setBypassDnd(true);  //可设置是否可绕过、免打扰模式
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);  //设置锁屏可见性 VISIBILITY_SECRET=锁屏不显示
            mChannel.canShowBadge();  //桌面launcher消息角标
            mChannel.getGroup();

            // Re-creating an existing channel id does not raise its importance or reset settings
            // the user changed, so new values here only take effect for a fresh channel.
            notificationManager.createNotificationChannel(mChannel);
        }

        RemoteViews remoteView = new RemoteViews(packageName, R.layout.layout_notification);
        remoteView.setTextViewText(R.id.tvTitle, title);
        remoteView.setTextViewText(R.id.tvContent, content);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setCustomContentView(remoteView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.mipmap.notify_icon)
                .setAutoCancel(true)
                .setOngoing(true);


        // The route is resolved to a concrete Activity class so an explicit Intent can be built.
        Postcard p = ARouter.getInstance().build(ConfigWrapper.instance().mainActivityUrl());
        LogisticsCenter.completion(p);
        Class destination = p.getDestination();

        final Intent intent = new Intent(context, destination);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "点击通知跳转的页面 " + destination.getSimpleName());
        if (channelId.equals(String.valueOf(MSG_CHANNEL_ID))) {
            intent.putExtra(KEY_NOTIFICATION_TYPE, NOTIFICATION_TYPE_MSG);
        }
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both channels use request code 0 with equal intents, so they share one PendingIntent;
        // FLAG_UPDATE_CURRENT replaces its extras with those of the latest notification.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        return builder.build();
    }

    private void show(int notificationId, String content, String title) {
        if (!RWWrapper.getShowNotification()) {
            return;
        }
        // Gated by the RW notification switch; notifying with the same id replaces that channel's
        // previous notification.
        notificationManager().notify(notificationId, notification("" + notificationId, content, title));
    }

    private void cancel(int notificationId) {
        notificationManager().cancel(notificationId);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) BaseApplication.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private boolean isScreenOff() {
        boolean screenOff = AppUtils.isScreenOff();
        boolean screenLock = AppUtils.getLockScreen();
        LogManger.print(Log.WARN, "LOG_TAG_COMM", "screenOff=" + screenOff + "/screenLock=" + screenLock);
        return screenOff || screenLock;
    }
}
