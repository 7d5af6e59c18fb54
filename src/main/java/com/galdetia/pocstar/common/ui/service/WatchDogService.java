/*
 * Runs as a long-lived Android service that receives every SlEvent from the client library on the
 * main thread. EventBus hands each SlEvent to every method here that takes that type, and each
 * method filters by event id. A handler either acts directly or re-posts a typed wrapper
 * (GroupEvent, SessionEvent, CallEvent, SelfEvent and others). The priority-10 handlers lower in
 * the class subscribe to those wrapper types and keep the wrapper singletons in step: cached user,
 * current group, call type and speaking status. The service also registers key, knob, LED and GPS
 * receivers and runs a no-speak SOS timer, a knob group selector and low-battery announcements.
 */
package com.galdetia.pocstar.common.ui.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.LolaageManager;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseService;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.GoHomeEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.EnterCustomStatusEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.LeaveCustomStatusEvent;
import com.galdetia.pocstar.common.bean.event.forward.LocationEvent;
import com.galdetia.pocstar.common.bean.event.forward.MeSpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.bean.event.forward.SignalStrengthEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.bean.event.forward.VoicePlayEvent;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.bean.response.transmit.MsgBroadCaseResponse;
import com.galdetia.pocstar.common.bean.response.transmit.VideoWhisperPassBackTransmitBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.manager.FlyDeviceManager;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.BusyWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ElectronicFenceWrapper;
import com.galdetia.pocstar.common.biz.wrapper.FatalWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ForcePOCActivationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.KeySdkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MsgSendWrapper;
import com.galdetia.pocstar.common.biz.wrapper.NettestWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SerialPortWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TransmitWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.contract.RecorderCameraContract;
import com.galdetia.pocstar.common.event.MySosCloseEvent;
import com.galdetia.pocstar.common.event.SosCloseEvent;
import com.galdetia.pocstar.common.event.SosReceivedEvent;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.ui.receiver.GpsToggleReceiver;
import com.galdetia.pocstar.common.ui.receiver.LolaageF3Receiver;
import com.galdetia.pocstar.common.ui.receiver.MediaButtonReceiver;
import com.galdetia.pocstar.common.ui.receiver.NoSpeakCountdownTimer;
import com.galdetia.pocstar.common.ui.receiver.NotifyCustomLedReceiver;
import com.galdetia.pocstar.common.ui.receiver.NotifyLedReceiver;
import com.galdetia.pocstar.common.ui.receiver.SwitchGroupReceiver;
import com.galdetia.pocstar.common.ui.receiver.SystemKeyCodeReceiver;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.ClientAssetsUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.GpsControlUtils;
import com.galdetia.pocstar.common.utils.LedUtils;
import com.galdetia.pocstar.common.utils.MsgTimeUtils;
import com.galdetia.pocstar.common.utils.NetworkUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.common.utils.SmallVibrateUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 看门狗
 */
public class WatchDogService extends PocBaseService {

    /**
     * Receivers created in initService and unregistered in onDestroy. Each stays null until
     * initService has run, which is why onDestroy checks every one before unregistering it.
     */
    private SystemKeyCodeReceiver systemKeyCodeReceiver;
    private SwitchGroupReceiver switchGroupReceiver;
    private LolaageF3Receiver lolaageF3Receiver;
    /**
     * currentBattery holds the level from the latest battery event (id 12). lastBattery holds
     * either the last level seen above 15 or the lowest band (15, 10 or 5) already announced. It
     * starts at 100, so the first drop into any band is spoken.
     */
    private int currentBattery = 0;
    /**
     * Counts battery events up to a cap of 100 and drives the midnight cache cleanup. Being
     * static, it is shared across service instances in the process, but initBatteryArgs sets it
     * back to 0 on every initService.
     */
    private static int batteryReportAccount = 0;
    private int lastBattery = 100;
    /**
     * The running no-speak countdown, or null when none runs. Only startNoSpeakCountTimer creates
     * it, and stopNoSpeakCountTimer cancels and clears it, so at most one exists at a time.
     */
    private NoSpeakCountdownTimer noSpeakCountdownTimer;

    /**
     * Controls whether knob stepping wraps from the last group to the first and back. It is
     * reloaded from RWWrapper on every SESSION_CONNECTED in loginEvent and read in setSwitchGroup.
     */
    private boolean switchGroupRecycleMode = false;

    /**
     * Cloud settings for knob group switching, cached by the lazy getters further down. The value
     * -1 means the setting has not been loaded yet.
     */
    private long delayJoinGroup = -1L;
    private long switchGroupType = -1L;
    private long delayReset = -1L;
    private long ttsType = -1L;
    /**
     * Group highlighted by the knob but not yet joined. Null means no selection is in progress, so
     * the next step starts from the current group. resetSwitchInit clears it.
     */
    private Types.Group switchGroup = null;
    /**
     * Group list used for knob stepping. It starts empty and is only filled when group event 37
     * arrives, so until then setSwitchGroup cannot move the selection.
     */
    private List<Types.Group> allGroup = new ArrayList<>();
    /**
     * Handler on its own "SwitchGroup" thread, created on first use by getSwitchGroupHan. It holds
     * the pending reset and auto-join callbacks of the knob selector.
     */
    private Handler switchGroupHan = null;
    /**
     * Heartbeats counted since the last time-reminder attempt. It is cleared whenever TTS or the
     * cloud time reminder is disabled, so re-enabling starts a full period.
     */
    private int reminderCount = 0;

    /**
     * Starts the service through the application context only when ServiceUtils reports it is not
     * running. Repeated calls therefore do not send further start intents.
     */
    public static void start() {
        if (!ServiceUtils.isServiceRunning(WatchDogService.class)) {
            Intent intent = new Intent(BaseApplication.context(), WatchDogService.class);
            BaseApplication.context().startService(intent);
        }
    }

    /**
     * Sends stopService only when the service is reported running, so calling this twice is
     * harmless.
     */
    public static void stop() {
        if (ServiceUtils.isServiceRunning(WatchDogService.class)) {
            Intent intent = new Intent(BaseApplication.context(), WatchDogService.class);
            BaseApplication.context().stopService(intent);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void loadIntent(Intent intent) {

    }

    @Override
    public void initService() {
        // Battery counters are reset first. Six broadcast receivers are then registered, plus the
        // media-button receiver when supported. Each receiver field set here is one that onDestroy
        // unregisters.
        LogManger.print(LogManger.V, "LOG_TAG_COMM", "WatchDogService:" + "initService()");
        initBatteryArgs();
        //系统广播
        IntentFilter filter = new IntentFilter();
        // PTT, function-key and global-button broadcasts from several device types all go to one
        // SystemKeyCodeReceiver.
        filter.addAction("android.intent.action.GLOBAL_BUTTON");
        filter.addAction("android.intent.action.KEY_EVENT");
        filter.addAction("com.pwithe.app.key.event.Action");
        filter.addAction("android.intent.action.PTT_BUTTON");
        filter.addAction("android.intent.action.FUNC_BUTTON");
        filter.addAction("com.cyrus.intent.action.PTT_BUTTON");
        systemKeyCodeReceiver = new SystemKeyCodeReceiver();
        BroadcastHelper.registerReceiver(this, systemKeyCodeReceiver, filter);

        IntentFilter lolaageFilter = new IntentFilter();
        lolaageFilter.addAction("com.lolaage.keyEvent");
        lolaageF3Receiver = new LolaageF3Receiver();
        BroadcastHelper.registerReceiver(this, lolaageF3Receiver, lolaageFilter);

        //切换群组
        IntentFilter filter1 = new IntentFilter();
        // Knob and channel broadcasts from several devices share one SwitchGroupReceiver.
        filter1.addAction("com.ruggear.intent.action.PTT.CHANNEL");
        filter1.addAction("android.intent.action.PTT.CHANNEL");           //RM630按键切换群组
        filter1.addAction("com.dfl.knob");
        switchGroupReceiver = new SwitchGroupReceiver();
        BroadcastHelper.registerReceiver(this, switchGroupReceiver, filter1);

        //指示灯
        IntentFilter filterLed = new IntentFilter();
        // LED requests are split by action: the two standard LED actions go to NotifyLedReceiver,
        // and the PTT light control action goes to NotifyCustomLedReceiver below.
        filterLed.addAction("android.action.led.notify");
        filterLed.addAction("android.action.led.service");
        ledReceiver = new NotifyLedReceiver();
        BroadcastHelper.registerReceiver(this, ledReceiver, filterLed);

        //自定义指示灯
        IntentFilter filterLed2 = new IntentFilter();
        filterLed2.addAction("com.android.action.PTT_LIGHT_CONTROL_ACTION");
        ledReceiver2 = new NotifyCustomLedReceiver();
        BroadcastHelper.registerReceiver(this, ledReceiver2, filterLed2);

        //GPS开关
        IntentFilter gpsFilter = new IntentFilter();
        gpsFilter.addAction("android.intent.action.toggleGPS");
        gpsToggleReceiver = new GpsToggleReceiver();
        BroadcastHelper.registerReceiver(this, gpsToggleReceiver, gpsFilter);

        // This registers only when Switcher.isSupportMediaButton is set; the method unregisters
        // any earlier registration first.
        registerMediaButtonEventReceiver();
    }

    /**
     * 停止无话计时
     */
    private void stopNoSpeakCountTimer() {
        // Returns early only when the local switch is off and no timer exists. If the switch was
        // turned off while a countdown was running, the code still falls through and cancels that
        // countdown.
        if (!RWWrapper.getEnabledNoSpeak() && noSpeakCountdownTimer == null) {
            LogManger.print(LogManger.I, "LOG_TAG_SOS", "NoSpeak 本地开关是关闭的 ");
            return;
        }

        if (noSpeakCountdownTimer != null) {
            noSpeakCountdownTimer.cancel();
            noSpeakCountdownTimer = null;
        }
        LogManger.print("startNoSpeakCountTimer：停止");
    }

    /**
     * 无话计时，超时后发送sos
     *
     * @param gid 群组id
     */
    private void startNoSpeakCountTimer(long gid) {
        if (!RWWrapper.getEnabledNoSpeak()) {
            LogManger.print(LogManger.I, "LOG_TAG_SOS", "NoSpeak 本地开关是关闭的 ");

            return;
        }

        // Both periods come from RWWrapper in seconds and are converted to milliseconds below. For
        // example, total 300 and alarm 60 become 300000 ms and 60000 ms, with a 1000 ms tick.
        int totalSeconds = (int) RWWrapper.getNoSpeakTotalPeriodSeconds(false);
        int alarmSeconds = (int) RWWrapper.getNoSpeakAlarmPeriodSeconds(false);
        boolean repeat = RWWrapper.getRepeatNoSpeak();
        LogManger.print("startNoSpeakCountTimer：" + "totalSeconds:" + totalSeconds + "alarmSeconds:" + alarmSeconds + ":" + repeat);

        // If either period is zero or negative, no new timer starts and any existing one is left
        // running as it was.
        if (totalSeconds > 0 && alarmSeconds > 0) {
            // The previous countdown is cancelled before it is replaced, which keeps a single
            // timer alive.
            stopNoSpeakCountTimer();
            // The callback sends one SOS through SOSWrapper each time the timer reports an alarm.
            // The gid and repeat flag are passed through to the timer unchanged.
            noSpeakCountdownTimer = new NoSpeakCountdownTimer(gid, repeat, totalSeconds * 1000L, alarmSeconds * 1000L, 1000L, unused -> {
                //触发一次sos
                SOSWrapper.instance().sendSOS();
                LogManger.print("startNoSpeakCountTimer：" + "sosAlarm");
            });
            noSpeakCountdownTimer.start();
        }
    }

    @Override
    public void startCommand(int flags, int startId) {

    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered only if initService created it. The key SDK and serial
        // port wrappers are unregistered after that, and super.onDestroy runs last.
        if (systemKeyCodeReceiver != null) {
            BroadcastHelper.unregisterReceiver(this, systemKeyCodeReceiver);
        }
        if (switchGroupReceiver != null) {
            BroadcastHelper.unregisterReceiver(this, switchGroupReceiver);
        }
        if (lolaageF3Receiver != null) {
            BroadcastHelper.unregisterReceiver(this, lolaageF3Receiver);
        }
        if (ledReceiver != null) {
            BroadcastHelper.unregisterReceiver(this, ledReceiver);
        }
        if (ledReceiver2 != null) {
            BroadcastHelper.unregisterReceiver(this, ledReceiver2);
        }
        if (gpsToggleReceiver != null) {
            BroadcastHelper.unregisterReceiver(this, gpsToggleReceiver);
        }

        KeySdkWrapper.instance().unregister();
        SerialPortWrapper.instance().unregister();
        super.onDestroy();
    }

    /**
     * Time of the previous heartbeat, used only for the interval logged on the next one. It is 0
     * before the first heartbeat, so the first logged interval equals the current epoch time.
     */
    private long lastHeartbeatTimeMillis = 0;

    /**
     * 设备时间/心跳事件
     *
     * @param event 系统时间/心跳事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceTimeEvent(SlEvent event) {
        // Only id 20, the library heartbeat, is handled here. Every other SlEvent also reaches
        // this method and is ignored.
        if (event == null || 20 != event.id()) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long intervalFromLastTime = currentTimeMillis - lastHeartbeatTimeMillis;
        lastHeartbeatTimeMillis = currentTimeMillis;
        LogManger.print("收到底层库心跳：距离上次心跳 " + intervalFromLastTime + " 毫秒");
        boolean ttsEnable = RWWrapper.getEnabledTts();
        boolean timeReminderEnable = CloudControlWrapper.getTimeReminderEnable();
        LogManger.print(LogManger.I, "LOG_TAG_COMM", "getEnabledTts=" + ttsEnable + "/getTimeReminderEnable=" + timeReminderEnable);

        if (!ttsEnable || !timeReminderEnable) {
            //清除计数器
            reminderCount = 0;
            return;
        }
        // The spoken reminder is only counted on small and no-screen configurations; other screens
        // keep reminderCount unchanged.
        if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenNone()) {
            long timeReminderDuration = CloudControlWrapper.getTimeReminderDuration();
            long heartBeat = RWWrapper.heartBeat();
            // threshold is the number of heartbeats per reminder. With timeReminderDuration 30 and
            // heartBeat 60, threshold = (30 × 60) / 60 = 30, so try_communication is spoken on
            // every 30th heartbeat.
            long threshold = (timeReminderDuration * 60) / heartBeat;
            reminderCount++;
            LogManger.print(LogManger.D, "LOG_TAG_COMM", "计数器=" + reminderCount + "/定时上报周期= " + timeReminderDuration + "/心跳=" + heartBeat + "/计数器阈值=" + threshold);
            // reminderCount returns to 0 after every attempt, whether or not TTS played. A failed
            // playback therefore waits a full period instead of retrying on the next heartbeat.
            if (reminderCount % threshold == 0) {
                boolean played = TtsWrapper.instance().playTts(10, StringUtils.getString(R.string.try_communication), true);
                if (played) {
                    LogManger.print(LogManger.I, "LOG_TAG_COMM", "初始的播报 计数器=" + reminderCount);

                } else {
                    LogManger.print(LogManger.W, "LOG_TAG_COMM", "tts failure");
                }
                reminderCount = 0;
            }
        }
    }

    /**
     * 输入json事件
     *
     * @param slEvent 按键/自定义状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(SlEvent slEvent) {
        if (slEvent == null) {
            return;
        }
        // Ids 10 (STDKEY) and 18 (INTENT) apply the offline filter before logging, while 85 and 86
        // log first. When isNeedPostOfflineInputJson returns true, the key is dropped without
        // further handling.
        switch (slEvent.id()) {
            case 10:
                if (isNeedPostOfflineInputJson(slEvent)) {
                    return;
                }
                LogManger.print(LogManger.D, "LOG_TAG_INPUT_JSON", "input.json中的事件 STDKEY " + slEvent.name() + "  " + BizUtil.convertSLEventJson(slEvent));

                // Named keys are tested in order, and the first match wins. Anything that matches
                // no branch is re-posted unchanged as InputJsonEvent at the end.
                if ("enter_group_list".equalsIgnoreCase(slEvent.name())) {
                    ARouter.getInstance().build(ConfigWrapper.instance().groupARouterUrl()).withInt("type", 1).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                } else if ("enter_member_list".equalsIgnoreCase(slEvent.name())) {
                    ARouter.getInstance().build(ConfigWrapper.instance().memberARouterUrl()).withInt("type", 2).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                } else if ("video_pass_back".equalsIgnoreCase(slEvent.name())) {
                    // Video pass back needs video enabled and at least one camera. It starts only
                    // when none of video states 0, 2, 1 or 4 is in progress; if state 4 is among
                    // those in progress, a dispatcher-pulling toast is shown instead.
                    if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
                        boolean av = VideoWrapper.instance().isVideoStateProgress(0);
                        boolean aa = VideoWrapper.instance().isVideoStateProgress(2);
                        boolean vv = VideoWrapper.instance().isVideoStateProgress(1);
                        boolean fw = VideoWrapper.instance().isVideoStateProgress(4);
                        if (!av && !aa && !vv && !fw) {
                            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                                long delayMillis = 0;
                                // When the screen is off, the device is woken and unlocked and
                                // navigation waits 600 ms; otherwise it runs at once. Only large
                                // and middle screens open the video page.
                                if (AppUtils.isScreenOff()) {
                                    AppUtils.wakeUpAndUnlock();
                                    delayMillis = 600;
                                }

                                ThreadUtils.runOnUiThreadDelayed(() -> {
                                    ARouter.getInstance().build(ConfigWrapper.instance().videoARouterUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("type", slEvent.name()).navigation();
                                }, delayMillis);
                            }
                        } else if (fw) {
                            ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                        }
                    }
                } else if ("capture_image".equalsIgnoreCase(slEvent.name())
                        || "capture_image_media".equalsIgnoreCase(slEvent.name())
                        || "start_capture_video".equalsIgnoreCase(slEvent.name())
                        || "stop_capture_video".equalsIgnoreCase(slEvent.name())
                        || "recorder_capture_image".equalsIgnoreCase(slEvent.name())
                        || "recorder_capture_audio".equalsIgnoreCase(slEvent.name())
                        || "recorder_ray_led".equalsIgnoreCase(slEvent.name())
                        || "recorder_flash_led".equalsIgnoreCase(slEvent.name())
                        || "recorder_police_led".equalsIgnoreCase(slEvent.name())
                        || slEvent.name().startsWith("recorder_capture_video")) {
                    // Every camera and recorder key, including any name starting with
                    // recorder_capture_video, is forwarded unchanged as InputJsonCameraEvent for
                    // other subscribers to handle.
                    LogManger.print(LogManger.D, "LOG_TAG_INPUT_JSON", slEvent.name());
                    EventBusUtil.post(new InputJsonCameraEvent(slEvent));
                } else if (!StringUtils.isEmpty(slEvent.name()) && slEvent.name().startsWith("sos_short")) {
                    LogManger.print(LogManger.D, "LOG_TAG_INPUT_JSON", "sos_long_press_too_short ");
                    SOSWrapper.instance().onStdSos(slEvent.status(), false);
                } else if (!StringUtils.isEmpty(slEvent.name()) && slEvent.name().startsWith("sos")) {
                    LogManger.print("LOG_TAG_STDKEY", "sos");
                    SOSWrapper.instance().onStdSos(slEvent.status(), true);
                    // Xin screen types additionally receive the sos key as an InputJsonEvent.
                    if (ConfigWrapper.instance().isScreenXinNone() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenSmallXin()) {
                        EventBusUtil.post(new InputJsonEvent(slEvent));
                    }
                } else if (slEvent.name().contains("many_ptt_down")) {
                    //限制连续按下的频率
                    long currentPttTouchTime = System.currentTimeMillis();
                    // Presses closer together than 800 ms, or 500 ms with high-frequency PTT
                    // monitoring on, are dropped. Only accepted presses move prePttTouchTime: with
                    // the 800 ms limit, presses at 1000, 1500 and 1900 ms give accepted, dropped,
                    // accepted. The first press always passes, since the field starts at 0.
                    if (!RWWrapper.getHighFrequencyPTTMonitorEnable()) {
                        if ((currentPttTouchTime - prePttTouchTime) < 800) {
                            return;
                        }
                    } else {
                        if ((currentPttTouchTime - prePttTouchTime) < 500) {
                            return;
                        }
                    }
                    prePttTouchTime = currentPttTouchTime;
                    // On JTS01 devices the app is brought to the foreground before speaking
                    // starts.
                    startSLAPP();
                    TalkWrapper.instance().startSpeak("appSpeak");
                } else if ("call_dispatcher".equalsIgnoreCase(slEvent.name())) {
                    LogManger.print("LOG_TAG_STDKEY", "一键快捷呼叫调度员");
                    callDispatcher();

                } else if ("call_dispatcher_video".equalsIgnoreCase(slEvent.name())) {
                    LogManger.print("LOG_TAG_STDKEY", "一键快捷视频呼叫调度员");
                    callDispatcherVideo();
                } else if ("join_switch_group".equalsIgnoreCase(slEvent.name())) {

                    LogManger.print("LOG_TAG_STDKEY", "进入群组旋钮：" + slEvent.toJSON());

                } else if (!StringUtils.isEmpty(slEvent.name()) && slEvent.name().equalsIgnoreCase("lolaage_alert")) {
                    // An alarm time of 0 falls back to 300 when getting LolaageManager. Each press
                    // flips the alert light from its current on or off state.
                    int alarmTimeSeconds = (int) RWWrapper.getPoliceAlarmTime();
                    LogManger.print("LOG_TAG_STDKEY", "lolaageAlert：" + alarmTimeSeconds);
                    LolaageManager lolaageManager = LolaageManager.getInstance(alarmTimeSeconds != 0 ? alarmTimeSeconds : 300);
                    lolaageManager.startAlertLight(!lolaageManager.isAlertLightOn());
                } else if (!StringUtils.isEmpty(slEvent.name()) && slEvent.name().equalsIgnoreCase("lolaage_volume")) {
                    LogManger.print("LOG_TAG_STDKEY", "lolaageVolume");
                    AudioChannelManager.getInstance().adjustStreamVolumeLoop();
                } else if (!StringUtils.isEmpty(slEvent.name()) && slEvent.name().equalsIgnoreCase("lolaage_alert")) {
                    int alarmTimeSeconds = (int) RWWrapper.getPoliceAlarmTime();
                    LogManger.print("LOG_TAG_STDKEY", "lolaageAlert：" + alarmTimeSeconds);
                    LolaageManager lolaageManager = LolaageManager.getInstance(alarmTimeSeconds != 0 ? alarmTimeSeconds : 300);
                    lolaageManager.startAlertLight(!lolaageManager.isAlertLightOn());
                } else if (slEvent.name().equalsIgnoreCase("flash_light")) {
                    LogManger.print("LOG_TAG_STDKEY", "flashLight");
                    controlFlashFight();
                } else if (slEvent.name().equalsIgnoreCase("laser_light")) {
                    LogManger.print("LOG_TAG_STDKEY", "laserLight");
                    controlLaserFight();
                } else if (slEvent.name().startsWith("fly_power_long")) {
                    //关机
                    LogManger.print("LOG_TAG_STDKEY", "fly_power_long");
                    // The fly_ keys match by prefix, so any name beginning with fly_power_long
                    // shuts down through FlyDeviceManager.
                    FlyDeviceManager.getInstance().shutdown();
                } else if (slEvent.name().startsWith("fly_power_down")) {
                    FlyDeviceManager.getInstance().clickPowerDown();
                    LogManger.print("LOG_TAG_STDKEY", "fly_power_down");
                } else if (slEvent.name().startsWith("fly_power_up")) {
                    LogManger.print("LOG_TAG_STDKEY", "fly_power_up");
                    FlyDeviceManager.getInstance().clickPowerUp();
                } else if (slEvent.name().startsWith("fly_volume")) {
                    LogManger.print("LOG_TAG_STDKEY", "fly_volume");
                    FlyDeviceManager.getInstance().adjustStreamVolume();
                } else {
                    EventBusUtil.post(new InputJsonEvent(slEvent));
                }
                break;
            case 18:
                if (isNeedPostOfflineInputJson(slEvent)) {
                    return;
                }
                LogManger.print(LogManger.I, "LOG_TAG_INPUT_JSON", "input.json中的事件 INTENT " + BizUtil.convertSLEventJson(slEvent));
                break;
            case 85:
                // ENTER_CUSTOM_STATUS is logged before the offline check, so keys that are then
                // dropped still appear in the log.
                LogManger.print(LogManger.I, "LOG_TAG_INPUT_JSON", "input.json中的事件 ENTER_CUSTOM_STATUS " + BizUtil.convertSLEventJson(slEvent));
                if (isNeedPostOfflineInputJson(slEvent)) {
                    return;
                }
                // Every UI branch first calls CoreUiWrapper.resetNormalStatus. ui_account
                // navigates only on small screens, while ui_map and ui_session_list navigate only
                // on large or middle screens.
                if ("system_setting".equalsIgnoreCase(slEvent.name())) {
                    //系统设置
                    CoreUiWrapper.resetNormalStatus();
                    if (CommUtils.getSystemSetting() != null) {
                        ActivityUtils.startActivity(CommUtils.getSystemSetting());
                    }

                } else if ("ui_account".equalsIgnoreCase(slEvent.name())) {
                    //账户信息
                    CoreUiWrapper.resetNormalStatus();
                    if (ConfigWrapper.instance().isScreenSmall()) {
                        ARouter.getInstance().build(ConfigWrapper.instance().accountInfoUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }

                } else if ("ui_go_home".equalsIgnoreCase(slEvent.name())) {
                    //返回首页
                    CoreUiWrapper.resetNormalStatus();
                    ARouter.getInstance().build(ConfigWrapper.instance().mainActivityUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    GoHomeEvent.postGoHome();

                } else if ("ui_go_launcher".equalsIgnoreCase(slEvent.name())) {
                    //返回launcher
                    CoreUiWrapper.resetNormalStatus();
                    ActivityUtils.startHomeActivity();
                } else if ("ui_map".equalsIgnoreCase(slEvent.name())) {
                    //地图
                    CoreUiWrapper.resetNormalStatus();
                    if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                        ARouter.getInstance().build("/large/module/MAP").withInt("MAP_BIZ_KEY", 100).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }

                } else if ("ui_session_list".equalsIgnoreCase(slEvent.name())) {
                    //会话列表
                    CoreUiWrapper.resetNormalStatus();
                    if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                        ARouter.getInstance().build("/large/module/ACTIVITY_INTENT_SESSION_LIST").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withInt("type", 2).navigation();
                    }
                } else if ("join_prev_group".equalsIgnoreCase(slEvent.name())) {
                    // These two keys move the knob selection one group back or forward through
                    // cusStdSwitchGroup, which also schedules the reset and, with type 1, the
                    // join.
                    cusStdSwitchGroup(false, slEvent);
                } else if ("join_next_group".equalsIgnoreCase(slEvent.name())) {
                    cusStdSwitchGroup(true, slEvent);
                } else if ("switch_group_name_tts".equalsIgnoreCase(slEvent.name())) {
                    CoreUiWrapper.resetNormalStatus();
                } else if ("switch_group_click".equalsIgnoreCase(slEvent.name())) {
                    //群组旋钮
                    CoreUiWrapper.resetNormalStatus();
                    // With switch type 2 the knob only highlights a group, and this click performs
                    // the join. Type 1 joins automatically inside cusStdSwitchGroup, so a click
                    // does nothing there.
                    if (getSwitchGroupType() == 2) {
                        stdJoinGroup();
                    }

                } else if ("ir_control".equalsIgnoreCase(slEvent.name())) {
                    CoreUiWrapper.resetNormalStatus();
                    LedUtils.switchIR();
                } else if (slEvent.name() != null && (slEvent.name().toLowerCase().startsWith("execute_custom_std_"))) {
                    String cmd = slEvent.name();

                    // The prefix is stripped and the rest is replayed through this method as a new
                    // STDKEY (id 10) event. For example, execute_custom_std_flash_light runs the
                    // flash_light branch and passes the offline filter again. If building the
                    // event throws, the original is posted as EnterCustomStatusEvent.
                    cmd = cmd.replace("execute_custom_std_", "");
                    try {
                        SlEvent newEvent = new SlEvent(10);
                        newEvent.setName(cmd);
                        inputJsonEvent(newEvent);
                    } catch (Exception ignored) {
                        EventBusUtil.post(new EnterCustomStatusEvent(slEvent));
                    }

                } else {
                    EventBusUtil.post(new EnterCustomStatusEvent(slEvent));
                }

                break;
            case 86:
                LogManger.print(LogManger.I, "LOG_TAG_INPUT_JSON", "input.json中的事件 LEAVE_CUSTOM_STATUS " + BizUtil.convertSLEventJson(slEvent));
                if (isNeedPostOfflineInputJson(slEvent)) {
                    return;
                }
                // LEAVE_CUSTOM_STATUS is posted as LeaveCustomStatusEvent unless the offline
                // filter drops it.
                EventBusUtil.post(new LeaveCustomStatusEvent(slEvent));
                break;
        }
    }

    private void startSLAPP() {
        // Launches this app only on JTS01 devices, and only when it is not already in the
        // foreground.
        if (DeviceUtils.isJTS01() && !com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            com.blankj.utilcode.util.AppUtils.launchApp(getPackageName());
        }

    }

    private void startDMRAPP() {
        if (DeviceUtils.isJTS01() && !com.blankj.utilcode.util.AppUtils.isAppForeground("android.serialport.sample")) {
            com.blankj.utilcode.util.AppUtils.launchApp("android.serialport.sample");
        }
    }


    /**
     * Light states are kept only in this service, and both start off. The first press therefore
     * always sends the ON command, whatever the hardware is doing.
     */
    private boolean isFlashLightOpen = false;
    private boolean isLaserLightOpen = false;

    public void controlFlashFight() {
        // Toggles the stored flag and sends the matching LED command and TTS message. The flag is
        // never read back from the device.
        isFlashLightOpen = !isFlashLightOpen;
        if (isFlashLightOpen) {
            CommandSetWrapper.ledControl("FLASH_LIGHT_ON", 0);
            TtsManager.playNormalTts(R.string.flash_light_open, false);
        } else {
            CommandSetWrapper.ledControl("FLASH_LIGHT_OFF", 0);
            TtsManager.playNormalTts(R.string.flash_light_close, false);
        }
    }


    public void controlLaserFight() {
        // Same toggle for the laser light. When turning it off, the TTS request is made before the
        // LED command.
        isLaserLightOpen = !isLaserLightOpen;
        if (isLaserLightOpen) {
            CommandSetWrapper.ledControl("LASER_LIGHT_ON", 0);
            TtsManager.playNormalTts(R.string.laser_light_open, false);
        } else {
            TtsManager.playNormalTts(R.string.laser_light_close, false);
            CommandSetWrapper.ledControl("LASER_LIGHT_OFF", 0);
        }
    }

    /**
     * 群组事件
     *
     * @param slEvent 群组事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(SlEvent slEvent) {
        // Listed ids are logged and re-posted as GroupEvent, and changeGroupEvent consumes 34 and
        // 35 from that type. Unlisted ids return without posting.
        switch (slEvent.id()) {
            case 30:
            case 31:
            case 34:
            case 35:
                break;
            case 37:
                // allGroup is replaced with the fresh list so knob stepping uses it. The current
                // group is cleared so that its next read fetches it again.
                allGroup = GroupWrapper.instance().getGroupList(true);
                GroupWrapper.instance().setCurrentGroup(null);
                // With the watch-group switch on, each id in update_id_list is parsed as a long
                // and looked up. Only groups that isAreaGroup accepts are watched.
                if (AccountUiUtils.getWatchGroupSwitch()) {
                    List<String> watchGroups = slEvent.update_id_list();
                    if (ObjectUtils.isNotEmpty(watchGroups)) {
                        for (String gid : watchGroups) {
                            Types.Group group = GroupWrapper.instance().getGroup(Long.parseLong(gid), true);
                            //找到指定的群组列表并且是区域群组
                            if (GroupWrapper.instance().isAreaGroup(group)) {
                                GroupWrapper.instance().watchGroup(group);
                            }
                        }
                    }
                }
                break;
            case 38:
            case 46:
            case 61:
            case 62:
            case 69:
            case 70:
            case 71:
            case 72:
            case 91:
                break;
            default:
                //其他事件不处理
                return;
        }

        LogManger.print(LogManger.V, "LOG_TAG_GROUP", "群组事件 " + BizUtil.convertSLEventJson(slEvent));
        EventBusUtil.post(new GroupEvent(slEvent));

    }

    /**
     * 群成员事件
     *
     * @param slEvent 成员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(SlEvent slEvent) {
        // Only the listed member ids continue. All of them are logged and, unless the small-screen
        // branch returns early, posted as MemberEvent.
        switch (slEvent.id()) {
            case 36:
            case 92:
                break;
            case 58:
            case 59:
            case 60:
                break;
            case 73:
            case 74:
            case 75:
            case 76:
                break;
            default:
                //其他事件不处理
                return;
        }

        LogManger.print(LogManger.V, "LOG_TAG_MEMBER", "成员事件 " + BizUtil.convertSLEventJson(slEvent));
        //显示登陆小屏终端,如果离组或进组强制刷新当前小组成员列表
        if ((ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis()) && (ObjectUtils.isNotEmpty(slEvent.left_id_list()) || ObjectUtils.isNotEmpty(slEvent.join_id_list()))) {
            try {
                LogManger.print("LOG_TAG_MEMBER", "有成员离组=" + slEvent.left_id_list() + " 进组=" + slEvent.join_id_list() + " 强制刷新成员列表");
                SLPocWrapper.instance().client().synchMember(slEvent.gid(), true);
                return;
            } catch (Exception e) {
            }
        }
        EventBusUtil.post(new MemberEvent(slEvent));

    }

    /**
     * 会话事件
     *
     * @param slEvent 登录相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionEvent(SlEvent slEvent) {
        // Ids 1 and 22 to 25 are posted as SessionEvent; loginEvent below acts on 22 and 24.
        switch (slEvent.id()) {
            case 1:
            case 22:
            case 23:
            case 24:
            case 25:
                break;
            default:
                //其他事件不处理
                return;
        }
        LogManger.print(LogManger.V, "LOG_TAG_LOGIN", "收到登录相关事件 " + BizUtil.convertSLEventJson(slEvent));
        EventBusUtil.post(new SessionEvent(slEvent));
    }

    /**
     * 网络通知相关通知事件
     *
     * @param slEvent 通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(SlEvent slEvent) {
        switch (slEvent.id()) {
            case 5:
                LogManger.print(LogManger.V, "LOG_TAG_LOGIN", "收到网络通知相关事件 " + BizUtil.convertSLEventJson(slEvent));
                EventBusUtil.post(new NotifyEvent(slEvent));
                break;
            case 6:
                LogManger.print(LogManger.W, "LOG_TAG_LOGIN", "收到事件-> NOTIFY_DISCONNECT " + BizUtil.convertSLEventJson(slEvent));
                // On NOTIFY_DISCONNECT the cached user, current group and speaking states are
                // cleared before NotifyEvent goes out, so subscribers read empty state.
                AccountWrapper.instance().setMyself(null);
                GroupWrapper.instance().setCurrentGroup(null);
                SpeakingStatusWrapper.instance().clear();
                EventBusUtil.post(new NotifyEvent(slEvent));
                break;
            case 7:
                LogManger.print(LogManger.W, "LOG_TAG_COMM", "底层致命错误事件 " + slEvent.toJSON());
                // Only errors that FatalWrapper classes as kick-out clear the session and lead to
                // login. showFatal and NotifyEvent run for every fatal event, kick-out or not.
                if (FatalWrapper.instance().isKickOut((int) slEvent.error())) {
                    GroupWrapper.instance().setCurrentGroup(null);
                    AccountWrapper.instance().setMyself(null);

                    Activity top = ActivityUtils.getTopActivity();

                    boolean isRecorderCameraActivity = top instanceof RecorderCameraContract.View;
                    boolean isRecorderAudioActivity = top instanceof RecorderAudioContract.View;
                    boolean isRecorder = RWWrapper.getIsRecorderVersion();

                    boolean isNeedDelay = false;
                    // When a recorder build has its camera or audio recorder screen on top, the
                    // login page is skipped and Switcher.tag_is_recorder_exception_offline is set
                    // instead, leaving that screen in front.
                    if (isRecorder && (isRecorderCameraActivity || isRecorderAudioActivity)) {
                        isNeedDelay = true;
                        Switcher.tag_is_recorder_exception_offline = true;
                    } else {
                        isNeedDelay = false;
                    }


                    if (!isNeedDelay) {
                        boolean isSmallAccount = ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenXinDis();
                        // The login route receives states=true on small-type screens, along with
                        // the event's text and error code.
                        ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withBoolean("states", isSmallAccount).withString("reason", slEvent.what()).withLong("code", slEvent.error()).navigation();

                    }

                    EventBusUtil.post(new KickOutEvent(slEvent));
                    AccountWrapper.instance().setOverStep(false);
                }

                FatalWrapper.instance().showFatal(slEvent);
                EventBusUtil.post(new NotifyEvent(slEvent));
                break;
            case 22:
                EventBusUtil.post(new NotifyEvent(slEvent));
                break;
            default:
                //其他事件不处理
                return;
        }


    }

    /**
     * 自己用户信息相关事件
     *
     * @param slEvent 登录账号用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfUpdateEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 29:
                // Case 29 falls through on purpose. After cleanAccount(false), it gets the same
                // cache clear and SelfEvent as 26, 27 and 28.
                LoginWrapper.instance().cleanAccount(false);
                //继续执行下面的处理
            case 26:
            case 27:
            case 28:
                LogManger.print(LogManger.V, "LOG_TAG_ACCOUNT", "收到登录账号用户信息相关事件 " + BizUtil.convertSLEventJson(slEvent));
                AccountWrapper.instance().setMyself(null);
                EventBusUtil.post(new SelfEvent(slEvent));
                break;
        }
    }

    /**
     * 声音播放相关事件
     *
     * @param slEvent 播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voicePlayEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 51:
            case 52:
                LogManger.print(LogManger.V, "LOG_TAG_MEDIA", "收到voicePlay事件：\n" + BizUtil.convertSLEventJson(slEvent));
                EventBusUtil.post(new VoicePlayEvent(slEvent));
                break;
        }
    }

    /**
     * 成员用户信息相关事件
     *
     * @param slEvent 用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 32:
                List<String> updateUsers = slEvent.update_id_list();
                if (updateUsers.contains(AccountWrapper.instance().getMyselfUidString(true))) {
                    AccountWrapper.instance().setMyself(null);
                    Types.User user = AccountWrapper.instance().getMyself(true);
                    LogManger.print(LogManger.V, "LOG_TAG_ACCOUNT", "收到用户信息相关事件 " + BizUtil.convertSLEventJson(slEvent) + "/" + user.location_enabled + "/" + user.name);
                    if (slEvent.update_id_list().size() == 1) {
                        EventBusUtil.post(new SelfEvent(slEvent));
                    }
                    CommUtils.sendLocateBroadcast(this, user.location_enabled);
                    GpsControlUtils.controlGpsState(user.location_enabled);
                }
                EventBusUtil.post(new UserEvent(slEvent));
                break;
        }
    }

    /**
     * 坐标信息相关事件
     *
     * @param slEvent 定位事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 15:
                LogManger.print(LogManger.V, "LOG_TAG_LOCATION", "收到定位事件 " + slEvent.content());
                //避免重复解析
                if (EventBus.getDefault().hasSubscriberForEvent(LocationEvent.class)) {
                    EventBusUtil.post(new LocationEvent(slEvent));
                }
                break;
        }
    }

    /**
     * 信号强度相关事件
     *
     * @param slEvent 信号事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signalStrengthEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 11:
                EventBusUtil.post(new SignalStrengthEvent(slEvent));
                break;
        }
    }

    /**
     * 电池电量相关事件
     *
     * @param slEvent 电量事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 12:
                EventBusUtil.post(new BatteryEvent(slEvent));
                break;
        }
    }

    /**
     * 呼叫相关事件
     *
     * @param slEvent 呼叫事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 43:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
                break;
            default:
                //其他事件不处理
                return;
        }

        // Any call event other than the invite (43) clears VoiceCallWrapper's inviting flag.
        if (slEvent.id() != 43 && VoiceCallWrapper.instance().inviting) {
            VoiceCallWrapper.instance().inviting = false;
        }
        LogManger.print(LogManger.V, "LOG_TAG_ACCOUNT", "收到语音呼叫相关事件 " + BizUtil.convertSLEventJson(slEvent));

        EventBusUtil.post(new CallEvent(slEvent));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallEvent(CallEvent event) {
        // Only the invite (43) is handled, parsed from JSON. Checks run in a fixed order and each
        // return ends processing: forced activation, reminder mode on none or small screens,
        // unprocessed outgoing on small screens, auto-accept, and finally received invites.
        SlEvent slEvent = event.slEvent();

        switch (slEvent.id()) {
            case 43:
                LogManger.print(LogManger.I, "LOG_TAG_CALL", "呼叫邀请.NEW_CALL_INVITE：" + slEvent.content());
                NewCallInviteEntity invite = GsonUtils.fromJson(slEvent.content(), NewCallInviteEntity.class);
                if (invite == null) {
                    return;
                }
                /*强拉麦克风 start*/
                if (invite.isForcePOCActivation()) {
                    ForcePOCActivationWrapper.getInstance().processCallInvitation(invite);
                    return;
                }
                /*强拉麦克风 end*/
                //出现开启回呼提醒模式
                if (ServiceAvailableWrapper.instance().isCallInviteReminder() && (ConfigWrapper.instance().isScreenNone() || ConfigWrapper.instance().isScreenSmall())) {
                    return;
                }
                //主动呼出
                boolean isOutgoing = invite.isOutgoing();
                boolean isProcess = invite.isUnProcess();
                // For an unprocessed outgoing invite, the pre-call type comes from
                // isFullDuplexCall: full duplex gives CALL, otherwise PTT. changeGroupEvent later
                // reads this when the call's temp group is joined.
                if (isOutgoing && isProcess) {
                    CallManager.getInstance().setPreCallType(invite.isFullDuplexCall ? CallManager.CallType.CALL : CallManager.CallType.PTT);
                }
                if (ConfigWrapper.instance().isScreenSmall() && isOutgoing && isProcess) {
                    ARouter.getInstance().build(ConfigWrapper.instance().voiceARouterUrl()).withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("data", invite).navigation();
                    return;
                }
                //客户端自动接听
                if (invite.isInComing() && RWWrapper.getAutoAccept() && !RWWrapper.getUnDisturbedMode()) {
                    CallManager.getInstance().setPreCallType(invite.isFullDuplexCall ? CallManager.CallType.CALL : CallManager.CallType.PTT);
                    if (ConfigWrapper.instance().isScreenSmall()) {
                        ThreadUtils.getMainHandler().postDelayed(() -> {
                            ARouter.getInstance().build(ConfigWrapper.instance().memberARouterUrl()).withInt("type", 258).navigation();
                        }, 2000);
                    }
                    return;
                }
                if (invite.isReceived()) {
                    // The full-duplex flag is stored first, for changeGroupEvent. A full-duplex
                    // invite arriving while a call is CONNECTED is refused with code 2L; otherwise
                    // the invite page opens with pre-call type CALL.
                    RWWrapper.setFullDuplex(invite.isFullDuplexCall);

                    if (invite.isFullDuplexCall) {
                        //全双工
                        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                            LogManger.print(LogManger.D, "LOG_TAG_CALL", "收到新的单呼邀请(全双工)，正忙");
                            VoiceCallWrapper.instance().refuseCallInvite(invite, 2L);
                        } else {
                            CallManager.getInstance().setPreCallType(CallManager.CallType.CALL);
                            LogManger.print(LogManger.D, "LOG_TAG_CALL", "收到新的单呼邀请(全双工)，弹出邀请提示框");
                            ARouter.getInstance().build(ConfigWrapper.instance().voiceARouterUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("data", invite).navigation();
                        }
                    } else {
                        //半双工
                        if (ServiceAvailableWrapper.instance().isCallInviteReminder()) {
                            boolean permission = AccountPermissionWrapper.instance().isMemberCreateSingleEnable();
                            if (!permission) {
                                LogManger.print(LogManger.D, "LOG_TAG_CALL", "单呼权限被关闭, 回呼提醒模式下不做任何处理");
                                return;
                            }
                            //回呼提醒功能
                            LogManger.print(LogManger.D, "LOG_TAG_CALL", "收到新的单呼邀请，单呼模式为立即接通模式并且回呼提醒功能打开了。弹出回呼提醒提示框");
                            ARouter.getInstance().build(ConfigWrapper.instance().voiceInviteRemindARouterUrl()).withSerializable("data", invite).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                        } else {
                            boolean permission = AccountPermissionWrapper.instance().isMemberCreateSingleEnable();
                            if (!permission) {
                                VoiceCallWrapper.instance().refuseCallInvite(invite);
                                LogManger.print(LogManger.D, "LOG_TAG_CALL", "单呼权限被关闭, 应答模式下直接拒接");
                                return;
                            }
                            CallManager.getInstance().setPreCallType(invite.isFullDuplexCall ? CallManager.CallType.CALL : CallManager.CallType.PTT);
                            LogManger.print(LogManger.D, "LOG_TAG_CALL", "收到新的单呼邀请，弹出邀请提示框");
                            ARouter.getInstance().build(ConfigWrapper.instance().voiceARouterUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("data", invite).navigation();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理运营平台下发的巡逻指令通知
     *
     * @param content 透传消息json
     */
    private void dealPatrolTransmitMsg(String content) {
        // Reads the data and type fields from the JSON, parses data into PatrolNotifyBean and type
        // as an int, and posts PatrolNotifyEvent directly on the default EventBus.
        String data = StringUtil.getStringValue(content, "data");
        String type = StringUtil.getStringValue(content, "type");
        PatrolNotifyBean bean = GsonUtils.fromJson(data, PatrolNotifyBean.class);
        EventBus.getDefault().post(new PatrolNotifyEvent(Integer.parseInt(type), bean));
    }

    /**
     * 透传消息
     *
     * @param event 透传消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmitMsgEvent(SlEvent event) {
        // Only id 68 is handled. The event is serialised to JSON by TransmitWrapper, and empty
        // JSON is refused before any routing by message name.
        if (68 == event.id()) {
            String msgName = event.msgname();
            String content = TransmitWrapper.instance().toJson(event);
            LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "/msgName=" + msgName);
            if (StringUtil.isEmpty(content)) {
                LogManger.print(LogManger.E, "LOG_TAG_TRANSMIT_MSG", "received message json is null, refuse");
                return;
            }
            if ("ptt.serv.MultimediaMessage".equals(msgName)) {
                // Group multimedia messages are stored only on devices with a screen.
                if (!ConfigWrapper.instance().isScreenNone()) {
                    //收到群组 图片语音位置
                    MediaWrapper.instance().msgGroupReceive(content);
                } else {
                    LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "none screen do nothing while receive group message");
                }
            } else if ("ptt.serv.ExternalServMsg".equals(msgName)) {

                String type = TransmitWrapper.instance().type(content);
                LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "/type=" + type);
                // Patrol and fire message types wake the device and open their own page with the
                // msg field. They return before serviceType routing.
                if (TextUtils.equals(type, "jlxf_patrol_msg")) {
                    //巡逻通知
                    String data = StringUtil.getStringValue(content, "msg");
                    AppUtils.wakeUpAndUnlock();
                    ARouter.getInstance().build(ConfigWrapper.instance().receivePatrolNotifyARouterUrl())
                            .withString("data", data)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    return;
                } else if (TextUtils.equals(type, "sjzxf_fire_msg")) {
                    //火警提示通知
                    String data = StringUtil.getStringValue(content, "msg");
                    AppUtils.wakeUpAndUnlock();
                    ARouter.getInstance().build(ConfigWrapper.instance().receiveFireTipNotifyARouterUrl())
                            .withString("data", data)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    return;
                }

                String serviceType = TransmitWrapper.instance().serviceType(content);
                LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "/serviceType=" + serviceType);
                // All other external messages are routed by serviceType, and unknown values are
                // only logged.
                switch (serviceType) {
                    case "media_recorderType":
                        MediaWrapper.instance().msgMiscallReceive(content);
                        break;
                    case "rtcServiceType":
                        if (CommUtils.cameraNumbers() > 0) {
                            VideoWrapper.instance().receivedVideoTransmitMsg(content);
                        } else {
                            LogManger.print(LogManger.E, "LOG_TAG_TRANSMIT_MSG", "NO CAMERA, no respond for video request");
                        }
                        break;
                    case "reportType":
                        MediaWrapper.instance().msgDispatchReceive(content);
                        break;
                    case "patrolType":
                        dealPatrolTransmitMsg(content);
                        break;
                    case "sosTranssparentType":
                        String sosType = StringUtil.getStringValue(content, "type");

                        LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "receivedSosType=" + sosType);
                        // Only sos type "0" raises SosReceivedEvent and calls receivedSos; other
                        // type values are only logged.
                        if ("0".equals(sosType)) {
                            LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "收到sos " + content);
                            new SosReceivedEvent(content).postThis();
                            SOSWrapper.instance().receivedSos(content);
                        }
                        break;
                    case "sosTranssparentTypeEx":
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "sos被处理 " + content);
                        // sosClosed runs for every close message. SosCloseEvent also goes out,
                        // carrying sosContent, when the content contains sosMsgId; any JSON error
                        // there is ignored.
                        SOSWrapper.instance().sosClosed(content);
                        try {
                            if (content.contains("sosMsgId")) {
                                JSONObject jsonObject = new JSONObject(content);
                                new SosCloseEvent(jsonObject.getString("sosContent")).postThis();
                            }
                        } catch (Exception ignored) {
                        }

                        break;
                    case "region":
                        //区域群组
                        GroupWrapper.instance().receivedAreaGroupTransmitMsg(content);
                        break;
                    case "netTest":
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "收到运营平台下发的网络检测透传消息" + content);
                        NettestWrapper.getInstance().remoteBootStart();
                        break;
                    case "media_new":
                        if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle() || ConfigWrapper.instance().isScreenSmall()) {
                            MediaWrapper.instance().msgSessionReceive(content);
                        } else {
                            LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "none screen do nothing while receive session message");
                        }
                        break;
                    case "enclosure":
                        ElectronicFenceWrapper.receivedTransmitMsg(content);
                        break;
                    case "terminalType":
                        /*
                         * 运营平台>公司列表>设置>服务器设置 type=1
                         * 运营平台>公司列表>设置>语音质量 type=3
                         * 运营平台>账户记录>编辑>终端账号权限设置 type=5
                         */
                        String terminalType = StringUtil.getStringValue(content, "type");
                        LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "terminalType=" + terminalType);

                        // Only types 1 and 5 are handed on, to ServiceAvailableWrapper and
                        // AccountPermissionWrapper; type 3 is only logged.
                        if ("1".equals(terminalType)) {
                            //运营平台>公司列表>设置>服务器设置 type=1
                            LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "运营平台>公司列表>设置>服务器设置 ");
                            ServiceAvailableWrapper.instance().receivedTransmitMsg(content);
                        } else if ("3".equals(terminalType)) {
                            //运营平台>公司列表>设置>语音质量 type=3
                            LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "运营平台>公司列表>设置>语音质量 ");
                        } else if ("5".equals(terminalType)) {
                            //运营平台>账户记录>编辑>终端账号权限设置 type=5
                            LogManger.print(LogManger.D, "LOG_TAG_TRANSMIT_MSG", "运营平台>账户记录>编辑>终端账号权限设置 ");
                            AccountPermissionWrapper.instance().receivedTransmitMsg(content);
                        }
                        break;
                    case "ForcePOCActivation":
                        /*收到运营平台下发的立即打开麦克风功能*/
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "收到运营平台下发的立即打开麦克风功能" + content);
                        ForcePOCActivationWrapper.getInstance().forcePOCActivation();
                        break;
                    case "CancelCall":
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "收到运营平台下发的取消通话功能" + content);
                        ForcePOCActivationWrapper.getInstance().preForcePOCActivation();
                        break;
                    case "AccountTransfer":
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "收到运营平台下发的账号迁移透传" + content);
                        AccountWrapper.instance().accountTransfer();
                        break;
                    default:
                        LogManger.print(LogManger.I, "LOG_TAG_TRANSMIT_MSG", "unknown serviceType");
                        break;
                }

            }
        }
    }


    /**
     * SOS相关事件
     *
     * @param slEvent sos事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sosEvent(SlEvent slEvent) {

        switch (slEvent.id()) {
            case 95:
                // Feedback for a sent SOS: ReportSosEvent, then vibration and tone except on Xin
                // screens, and a toast chosen by isMandownType. The LED shows
                // SOS_SEND_SUCCESSFULLY and returns to the standby theme 4000 ms later.
                EventBusUtil.post(new ReportSosEvent(slEvent));
                //震动
                if (!ConfigWrapper.instance().isScreenSmallXin() && !ConfigWrapper.instance().isScreenXinDis() && !ConfigWrapper.instance().isScreenXinNone()) {
                    SmallVibrateUtils.shortVibrator();
                    PlayToneWrapper.sosSend();
                }

                if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                    if (SOSWrapper.instance().isMandownType()) {
                        ToastUtils.showShort(R.string.alarm_sent_success);
                    } else {
                        ToastUtils.showShort(R.string.send_success);
                    }
                } else if (ConfigWrapper.instance().isScreenSmall()) {
                    AppUtils.wakeUpAndUnlock();

                    if (SOSWrapper.instance().isMandownType()) {
                        SmallToastUtil.showToast(R.string.alarm_sent_success);
                    } else {
                        SmallToastUtil.showToast(R.string.send_success);
                    }
                }
                CommandSetWrapper.ledControl("SOS_SEND_SUCCESSFULLY", 0);
                ThreadUtils.getMainHandler().postDelayed(() -> {
                    CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false));
                }, 4000);
                LogManger.print(LogManger.D, "LOG_TAG_SOS", "sos发送成功");
                break;
            case 96:
                EventBusUtil.post(new ReportSosEvent(slEvent));
                break;
            case 101:
                // For a received SOS (101) on recorder builds, a recorder screen on top is
                // finished and receivedSos waits 800 ms. Otherwise receivedSos runs at once with
                // the event JSON.
                if (RWWrapper.getIsRecorderVersion()) {
                    Activity top = ActivityUtils.getTopActivity();
                    boolean isRecorderCameraActivity = top instanceof RecorderCameraContract.View;
                    boolean isRecorderAudioActivity = top instanceof RecorderAudioContract.View;
                    long delay = 0;
                    if (isRecorderCameraActivity || isRecorderAudioActivity) {
                        delay = 800;
                        top.finish();
                    }

                    ThreadUtils.runOnUiThreadDelayed(() -> SOSWrapper.instance().receivedSos(slEvent.toJSON()), delay);
                } else {
                    SOSWrapper.instance().receivedSos(slEvent.toJSON());
                }

                break;
            case 100:
                // Case 100 posts MySosCloseEvent with the event uuid.
                new MySosCloseEvent(slEvent.uuid()).postThis();
                break;
            default:
                break;
        }
    }

    /**
     * 通知广播消息
     *
     * @param event 广播消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadCaseEvent(SlEvent event) {
        if (39 == event.id()) {
            // A broadcast message (39) that fails to parse is neither stored nor posted. A parsed
            // one is stored first, so subscribers of BroadcastMsgEvent can already find it.
            MsgBroadCaseResponse broadCaseResponse = MsgBroadCaseResponse.fromJson(event.content());
            if (broadCaseResponse != null) {
                MediaWrapper.instance().msgInsertOrReplace(broadCaseResponse.getMsgEntity());
                EventBusUtil.post(new BroadcastMsgEvent(broadCaseResponse));
            }
        }
    }

    /**
     * 播报音量
     *
     * @param event 系统通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolumeEvent(SlEvent event) {
        if (null == event) {
            return;
        }
        // Xin screens are skipped. Only key "volume" with cloud volume TTS enabled is spoken, and
        // current TTS is stopped first so the new level is heard at once.
        if (108 == event.id()) {
            if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenXinNone()) {
                return;
            }
            if (event.key().equals("volume") && CloudControlWrapper.getVolumeTtsEnable()) {
                LogManger.print(LogManger.D, "LOG_TAG_MEDIA", "使用TTS播报音量");
                TtsManager.stopTts(false);
                TtsManager.playNormalTts(StringUtils.getString(R.string.sound_x, TtsWrapper.instance().getTtsVolume()), false);
            }
        }
    }

    /**
     * 自己发言事件，开始讲话时启动无话计时器
     *
     * @param event 发言事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeSpeakEvent(SlEvent event) {
        if (null == event) {
            return;
        }
        Types.Group currentGroup = GroupWrapper.instance().getCurrentGroup();
        if (53 == event.id()) {
            EventBusUtil.post(new MeSpeakEvent(event));
            LogManger.print(LogManger.W, "LOG_TAG_SPEAKING_STATUS", "-----------------------我开始讲话-------------------------" + "\n");
            startNoSpeakCountTimer(currentGroup.gid);
        } else if (55 == event.id()) {
            SpeakingStatusWrapper.instance().meStopTalkCompleted();
            LogManger.print(LogManger.W, "LOG_TAG_SPEAKING_STATUS", "-----------------------我结束讲话-------------------------" + "\n");
        }
    }

    /**
     * 将id为19的事件转发为ReportSosEvent
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundStatusEvent(SlEvent event) {
        if (null == event) {
            return;
        }
        if (19 == event.id()) {
            // Id 19 is re-posted under the ReportSosEvent type, the same type used for SOS events
            // 95 and 96.
            EventBusUtil.post(new ReportSosEvent(event));
        }
    }

    /**
     * 登录成功
     *
     * @param sessionEvent 会话事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void loginEvent(SessionEvent sessionEvent) {
        SlEvent slEvent = sessionEvent.slEvent();
        // At priority 10, this runs before lower-priority SessionEvent subscribers on the main
        // thread. On 22, onlyLogin is set so that the first JOIN_GROUP requests missed audio;
        // custom messages are registered and the recycle mode is reloaded. On 24, caches and
        // speaking states are cleared.
        switch (slEvent.id()) {
            case 22:
                LogManger.print(LogManger.I, "LOG_TAG_LOGIN", "收到事件-> SESSION_CONNECTED  " + BizUtil.convertSLEventJson(slEvent));
                AccountWrapper.instance().setMyself(null);
                GroupWrapper.instance().setCurrentGroup(null);
                AccountWrapper.instance().setOnlyLogin(true);
                TransmitWrapper.instance().registerCustomMessage();
                switchGroupRecycleMode = RWWrapper.getSwitchGroupRecycleModel();
                LogManger.print(LogManger.W, "LOG_TAG_COMM", "switchGroupRecycleMode=" + switchGroupRecycleMode);
                break;
            case 24:
                AccountWrapper.instance().setMyself(null);
                GroupWrapper.instance().setCurrentGroup(null, false);
                SpeakingStatusWrapper.instance().clear();
                LogManger.print(LogManger.W, "LOG_TAG_LOGIN", "收到事件-> SESSION_DISCONNECTED " + BizUtil.convertSLEventJson(slEvent));
                break;
        }
    }

    /**
     * 登录用户信息变更
     *
     * @param selfEvent 用户信息事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void selfEvent(SelfEvent selfEvent) {
        LogManger.print(LogManger.I, "LOG_TAG_LOGIN", "收到事件-> SelfEvent  每次收到用户信息变更事件后，将上层缓存的 登录用户信息清空，在下一次使用时从底层获取一次并在此缓存到上层");

    }

    /**
     * 切换群组
     *
     * @param groupEvent 群组事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void changeGroupEvent(GroupEvent groupEvent) {
        SlEvent slEvent = groupEvent.slEvent();
        switch (slEvent.id()) {
            case 34:
                // JOIN_GROUP (34) runs in order: busy flag, cleared group cache, call record,
                // missed audio once after login, member count, temp-group call setup,
                // reminder-mode invites and finally the no-speak timer.
                BusyWrapper.active();
                //需要先清空上一次的群组后赋值，确保数据正确性
                GroupWrapper.instance().setCurrentGroup(null);
                //解析完成之后存储通话记录
                VoiceCallRecordWrapper.instance().handleEvent(groupEvent.slEvent());
                // onlyLogin was set at SESSION_CONNECTED, so only the first join after login
                // requests missed audio for the group before the flag is cleared.
                if (AccountWrapper.instance().isOnlyLogin()) {
                    LogManger.print(LogManger.D, "LOG_TAG_MEDIA", "收到事件-> JOIN_GROUP 切换群组成功，请求一次当前群组的漏话");
                    TransmitWrapper.instance().requestMissAudio((int) GroupWrapper.instance().getCurrentGroupGid(true));
                    AccountWrapper.instance().setOnlyLogin(false);
                }
                if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                    //刷新当前群组人数
                    MemberWrapper.instance().refreshCurrentGroupMemberCount();
                    EventBusUtil.postStickyMainThread(new MemberUpdateCountEvent());
                }
                Types.Group group = GroupWrapper.instance().getCurrentGroup();
                boolean isTempGroup = GroupWrapper.instance().isTempGroup(group.gid);


                ForcePOCActivationWrapper.getInstance().joinOrQuit(isTempGroup);
                if (isTempGroup) {
                    LogManger.print("JOIN_GROUP-进组Call类型：" +
                            "getCurrentCallType = " + CallManager.getInstance().getCurrentCallType() +
                            ",getPreCallType = " + CallManager.getInstance().getPreCallType());
                    // Full-duplex call setup needs pre-call type CALL, the full-duplex service
                    // enabled and the stored full-duplex flag. desc becomes the name of the first
                    // member that is not me. This branch returns before reminder handling and the
                    // no-speak timer.
                    if (CallManager.getInstance().getPreCallType() == CallManager.CallType.CALL &&
                            ServiceAvailableWrapper.instance().isSingleCallFullDuplexEnable() && RWWrapper.isFullDuplex()) {
                        VoiceCallWrapper.instance().inviting = false;
                        String desc = "";
                        List<Types.Member> list = MemberWrapper.instance().getMemberList(group.gid, false);
                        long myId = AccountWrapper.instance().getMyselfUid();
                        for (Types.Member member : list) {
                            if (myId != member.user.uid) {
                                desc = member.user.name;
                                break;
                            }
                        }
                        CallManager.getInstance().init(this);
                        if (ConfigWrapper.instance().isScreenSmall()) {
                            CallManager.getInstance().setSpeakerPhoneOn(true);
                        }
                        CallManager.getInstance().setCurrentCallType(CallManager.CallType.CALL);
                        CallManager.getInstance().resetPreCallType();
                        CallManager.getInstance().setCallState(CallManager.CallState.CONNECTED);
                        ARouter.getInstance().build(ConfigWrapper.instance().voiceCallARouterUrl())
                                .withString("data", desc)
                                .withBoolean("states", true)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                        return;
                    } else {
                        // Every other temp-group join becomes a PTT call, and the pre-call type is
                        // reset.
                        CallManager.getInstance().setCurrentCallType(CallManager.CallType.PTT);
                        CallManager.getInstance().resetPreCallType();
                    }
                }

                // In reminder mode, in a two-member group, an unprocessed invite with the other
                // member is settled on join: incoming invites are accepted and outgoing ones
                // cancelled.
                if (ServiceAvailableWrapper.instance().isCallInviteReminder()) {
                    long gid = GroupWrapper.instance().getCurrentGroupGid(true);
                    List<Types.Member> list = MemberWrapper.instance().getMemberList(gid, true);
                    if (list != null && list.size() == 2) {
                        Types.Member member = null;
                        for (Types.Member m : list) {
                            if (m.user.uid != AccountWrapper.instance().getMyselfUid(true)) {
                                member = m;
                                break;
                            }
                        }
                        if (member != null) {
                            long uid = member.user.uid;
                            Types.Invite unproecessInvite = VoiceCallWrapper.instance().getUnproecessInvite(uid);
                            if (unproecessInvite != null) {
                                if (StringUtils.equals("incoming", unproecessInvite.direct)) {
                                    VoiceCallWrapper.instance().acceptUserLastCallInvite(uid);
                                    LogManger.print("LOG_TAG_TALK", "回呼提醒模式下：进组，并且是单呼群组时 有接收到的未处理邀请记录，直接做接受 用户uid=" + uid + " 的邀请记录  invite=" + unproecessInvite);
                                } else if (StringUtils.equals("outgoing", unproecessInvite.direct)) {
                                    VoiceCallWrapper.instance().cancelUserLastCallInvite(uid);
                                    LogManger.print("LOG_TAG_TALK", "回呼提醒模式下：进组，并且是单呼群组时 有发出的未处理邀请记录，直接做接受 用户uid=" + uid + " 的邀请记录  invite=" + unproecessInvite);
                                }
                            }
                        }
                    }
                }

                startNoSpeakCountTimer(GroupWrapper.instance().getCurrentGroupGid(true));

                break;
            case 35:
                // exitFullDuplex runs before the current group is cleared, because it checks
                // isCurrentTempGroup. Missed audio, the MISCALL unread count and the no-speak
                // timer are cleared as well.
                exitFullDuplex();
                GroupWrapper.instance().setCurrentGroup(null);
                TransmitWrapper.instance().clearMissAudio();
                EventBusUtil.postStickyMainThread(new MsgUnreadEvent(MsgModeEnum.MISCALL, 0, ""));

                if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                    //刷新当前群组人数
                    MemberWrapper.instance().refreshCurrentGroupMemberCount();
                    EventBusUtil.postStickyMainThread(new MemberUpdateCountEvent());
                }

                stopNoSpeakCountTimer();
                break;
            default:
                break;
        }
    }


    public void exitFullDuplex() {
        // Acts only in a temp group whose current call type is CALL and whose pre-call type is PTT
        // or NONE. CallManager is reset and a PTT pre-call type is restored; NONE stays as reset
        // left it.
        if (GroupWrapper.instance().isCurrentTempGroup(false)) {
            if (CallManager.getInstance().getCurrentCallType() == CallManager.CallType.CALL && (CallManager.getInstance().getPreCallType() == CallManager.CallType.PTT || CallManager.getInstance().getPreCallType() == CallManager.CallType.NONE)) {
                CallManager.CallType preCallType = CallManager.getInstance().getPreCallType();
                CallManager.getInstance().reset();
                if (preCallType != CallManager.CallType.NONE) {
                    CallManager.getInstance().setPreCallType(preCallType);
                }
            }
        }
    }

    /**
     * 视频事件，以较高优先级先于其他订阅者处理
     *
     * @param videoEvent 视频事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onVideoTransmitMsgEvent(VideoEvent videoEvent) {
        // Code 9 opens the video invite page and code 2 stops the upload service. Code 1 starts
        // the upload 800 ms later with rtcFrom from the event JSON, unless a recorder screen is on
        // top.
        int tag = videoEvent.code;

        switch (tag) {
            case 9:
                ARouter.getInstance().build(ConfigWrapper.instance().receiveVideoInviteARouterUrl()).withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                break;
            case 2:
                WhisperPassBackVideoService.stopVideoUploadServer();
                break;
            case 1:
                Activity top = ActivityUtils.getTopActivity();
                if (top instanceof RecorderCameraContract.View || top instanceof RecorderAudioContract.View) {
                    LogManger.print(LogManger.V, "LOG_TAG_COMM", "准备开始强拉时,发现正在本地录像或者录音,忽略本次强拉");
                    return;
                }

                ThreadUtils.runOnUiThreadDelayed(() -> {
                    VideoWhisperPassBackTransmitBean enforceOpenTransBean = GsonUtils.fromJson(videoEvent.json, VideoWhisperPassBackTransmitBean.class);
                    WhisperPassBackVideoService.startVideoUploadServer(enforceOpenTransBean.rtcFrom);
                }, 800);

                break;
            default:
                break;
        }
    }


    /**
     * MemberEvent事件
     *
     * @param memberEvent 成员事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        // Only id 36 for the current group refreshes the member count, and only on large or middle
        // screens.
        if (memberEvent.slEvent().id() == 36 && memberEvent.slEvent().gid() == GroupWrapper.instance().getCurrentGroupGid(true)) {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                //刷新当前群组人数
                MemberWrapper.instance().refreshCurrentGroupMemberCount();
                EventBusUtil.postStickyMainThread(new MemberUpdateCountEvent());
            }
        }
    }

    /**
     * 保存网络信号信息
     *
     * @param signalStrengthEvent 信号强度事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void signalStrengthEvent(SignalStrengthEvent signalStrengthEvent) {
        SlEvent slEvent = signalStrengthEvent.slEvent();
        switch (slEvent.id()) {
            case 11:
                SignalStrengthWrapper.setNetworkInfo(slEvent);
                break;
        }
    }

    /**
     * 电量事件：低电量播报，零点附近自动清理缓存
     *
     * @param batteryEvent 电量事件
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void signalStrengthEvent(BatteryEvent batteryEvent) {
        SlEvent slEvent = batteryEvent.slEvent();

        switch (slEvent.id()) {
            case 12:
                // Each band is announced once as the level drops. Going 20, 14, 13, 9: 14 sets
                // lastBattery to 15 and speaks, 13 is silent, and 9 sets it to 10 and speaks.
                // Rising above 15 re-arms all bands. A level of 0 matches no band.
                currentBattery = (int) slEvent.valueint();
                VariableWrapper.setTtsBattery(currentBattery);
                if (currentBattery > 15) {
                    lastBattery = currentBattery;
                } else if (currentBattery > 10) {
                    if (lastBattery > 15) {
                        lastBattery = 15;
                        CommUtils.playLowBatteryTTS(currentBattery);
                    }
                } else if (currentBattery > 5) {
                    if (lastBattery > 10) {
                        lastBattery = 10;
                        CommUtils.playLowBatteryTTS(currentBattery);
                    }
                } else if (currentBattery > 0) {
                    if (lastBattery > 5) {
                        lastBattery = 5;
                        CommUtils.playLowBatteryTTS(currentBattery);
                    }
                }

                //自动清除缓存和消息记录
                if (batteryReportAccount < 100) {
                    batteryReportAccount += 1;
                }
                if (batteryReportAccount % 100 == 0) {
                    long currentMillis = System.currentTimeMillis();
                    long zeroMillis = MsgTimeUtils.getZeroClockTimestamp();
                    long zeroAfterMillis = currentMillis - zeroMillis;
                    LogManger.print(LogManger.V, "LOG_TAG_COMM", "currentMillis: " + currentMillis + " zeroMillis: " + zeroMillis + " diff: " + zeroAfterMillis);
                    //当前时间在当天零点后五分钟内
                    if (zeroAfterMillis >= 0 && zeroAfterMillis <= 300 * 1000) {
                        batteryReportAccount = 0;
                        LogManger.print(LogManger.D, "LOG_TAG_COMM", "当前时间距离当天零点时间间隔: " + zeroAfterMillis + " ms");
                        ThreadUtils.getSinglePool().execute(CommUtils::autoClearCacheAndDelMsgRecord);
                    }
                }
                break;
        }
    }

    /**
     * 讲话开始/结束时播放提示音
     *
     * @param slEvent 发言事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xinSpeakEvent(SlEvent slEvent) {
        // Tones play only when ClientAssetsUtils selects Java tones. Ids 53 and 58 give the start
        // tone at once, ids 55 and 60 give the end tone after getToneDelay, and other ids return.
        if (!ClientAssetsUtils.getInstance().useJavaTone()) {
            return;
        }

        int tr = 0;
        long toneDelay = 1;
        if (slEvent.id() == 53 || slEvent.id() == 58) {
            tr = 0;
            toneDelay = 1;
        } else if (slEvent.id() == 55 || slEvent.id() == 60) {
            tr = 1;
            toneDelay = ClientAssetsUtils.getInstance().getToneDelay();

        } else {
            return;
        }


        // The amplitude is read once and kept in toneAmp, with -1 meaning not yet loaded. The
        // start tone always uses 25.
        if (toneAmp == -1) {
            toneAmp = ClientAssetsUtils.getInstance().getToneAmp();
        }

        // The "StopSpeak" thread is created once. Delayed end tones then run on it, not on the
        // main thread.
        if (xinHan == null) {
            HandlerThread handlerThread = new HandlerThread("StopSpeak");
            handlerThread.start();
            xinHan = new Handler(handlerThread.getLooper());
        }
        // Clearing pending callbacks means a start tone cancels any end tone still waiting for its
        // delay. Current TTS and tones are also stopped first.
        xinHan.removeCallbacksAndMessages(null);

        int finalTr = tr;
        TtsWrapper.instance().stopTts(true);
        PlayToneWrapper.stopPlay();

        if (finalTr == 0) {
            //开始时立即播放
            playXinTone(25);

        } else {
            xinHan.postDelayed(() -> {
                playXinTone(toneAmp);
            }, toneDelay);

        }
    }

    private void playXinTone(int amp) {
        // Plays the wav asset when isWavTone is set; otherwise the client plays a sine tone at the
        // given amplitude, and any exception is ignored.
        if (ClientAssetsUtils.getInstance().isWavTone()) {
            PlayToneWrapper.playWav(180, "xin_tone.wav", 160, false);
        } else {
            try {
                SLPocWrapper.instance().client().playTone(180, "sine", 900, amp, 180, false);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 发言相关事件
     *
     * @param slEvent 发言事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakingEvent(SlEvent slEvent) {

        // SpeakingStatusWrapper is kept per group: 59 adds the speaking user and vibrates 200, 60
        // removes that user, 54 adds me, and 35, 55, 56 and 57 remove me. Each listed id also
        // posts SpeakEvent and updates the lock-screen notice.
        switch (slEvent.id()) {
            case 47:
                LogManger.print(LogManger.E, "LOG_TAG_SPEAKING_STATUS", "-----------------------不能讲话-------------------------" + "\n" + BizUtil.convertSLEventJson(slEvent));
                SpeakingStatusWrapper.instance().canNotSpeak();
                EventBusUtil.post(new SpeakEvent(slEvent));
                LockScreenNotificationWrapper.instance().speak(slEvent);
                break;

            case 59:
                LogManger.print(LogManger.I, "LOG_TAG_SPEAKING_STATUS", BizUtil.convertSLEventJson(slEvent));
                SpeakingStatusWrapper.instance().put(slEvent.gid(), slEvent.uid());
                EventBusUtil.post(new SpeakEvent(slEvent));
                CommUtils.vibrator(200);
                LockScreenNotificationWrapper.instance().speak(slEvent);
                break;

            case 60:
                LogManger.print(LogManger.D, "LOG_TAG_SPEAKING_STATUS", BizUtil.convertSLEventJson(slEvent));
                SpeakingStatusWrapper.instance().remove(slEvent.gid(), slEvent.uid());
                EventBusUtil.post(new SpeakEvent(slEvent));
                LockScreenNotificationWrapper.instance().speak(slEvent);
                break;

            case 54:
                LogManger.print(LogManger.I, "LOG_TAG_SPEAKING_STATUS", BizUtil.convertSLEventJson(slEvent));
                SpeakingStatusWrapper.instance().put(slEvent.gid(), AccountWrapper.instance().getMyselfUid());
                EventBusUtil.post(new SpeakEvent(slEvent));
                //超速提醒
                if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                    boolean isOverspeed = AccountWrapper.instance().isOverStep();
                    if (isOverspeed) {
                        ToastUtils.showShort(R.string.warnning_step_out);
                    }
                }
                LockScreenNotificationWrapper.instance().speak(slEvent);
                break;

            case 35:
            case 55:
            case 56:
            case 57:
                LogManger.print(LogManger.D, "LOG_TAG_SPEAKING_STATUS", BizUtil.convertSLEventJson(slEvent));
                SpeakingStatusWrapper.instance().remove(slEvent.gid(), AccountWrapper.instance().getMyselfUid());
                EventBusUtil.post(new SpeakEvent(slEvent));
                LockScreenNotificationWrapper.instance().speak(slEvent);
                break;
            default:

                break;
        }
        // This is called for every SlEvent, but sendSpeakBroadReceive sends broadcasts only for
        // ids 54, 55, 59 and 60.
        sendSpeakBroadReceive(slEvent);
    }

    /**
     * 发送讲话状态广播
     *
     * @param slEvent 发言事件
     */
    private void sendSpeakBroadReceive(SlEvent slEvent) {
        Intent intent = new Intent();
        // Each id maps to one action with no extras, sent through the application context. Any
        // other id returns before sending.
        switch (slEvent.id()) {
            case 54:
                intent.setAction("com.shli.tx.start");
                break;
            case 55:
                intent.setAction("com.shli.tx.stop");
                break;
            case 59:
                intent.setAction("com.shli.rx.start");
                break;
            case 60:
                intent.setAction("com.shli.rx.stop");
                break;
            default:
                return;
        }
        BaseApplication.context().sendBroadcast(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgSend(MsgSendEvent event) {
        // Hands every MsgSendEvent to MsgSendWrapper on the main thread.
        MsgSendWrapper.msgSend(event);
    }

    //群组按钮和旋钮功能

    public long getDelayJoinGroup() {
        // Each getter loads its cloud value on first use and keeps it for the life of the service.
        // A cloud value of -1 cannot be cached, so it is read again on every call.
        if (delayJoinGroup == -1L) {
            delayJoinGroup = CloudControlWrapper.getSwitchGroupDelay();
        }
        return delayJoinGroup;

    }

    public long getSwitchGroupType() {
        if (switchGroupType == -1L) {
            switchGroupType = CloudControlWrapper.getSwitchGroupStdType();
        }
        return switchGroupType;
    }

    public long getDelayReset() {
        if (delayReset == -1L) {
            delayReset = CloudControlWrapper.getSwitchGroupReset();
        }
        return delayReset;
    }

    public long getSwitchGroupTtsType() {
        if (ttsType == -1L) {
            ttsType = CloudControlWrapper.getSwitchGroupTtsType();
        }
        return ttsType;
    }

    /**
     * The "SwitchGroup" thread is started once, and its handler is reused by every knob step and
     * reset.
     */
    public Handler getSwitchGroupHan() {
        if (switchGroupHan == null) {
            HandlerThread handlerThread = new HandlerThread("SwitchGroup");
            handlerThread.start();
            switchGroupHan = new Handler(handlerThread.getLooper());
        }
        return switchGroupHan;
    }

    private void cusStdSwitchGroup(boolean next, SlEvent slEvent) {
        // Every step clears pending callbacks and restarts the reset timer, so repeated presses
        // keep the selection alive. With type 1, the join only happens if getDelayJoinGroup is
        // shorter than getDelayReset, because resetSwitchInit removes pending callbacks and clears
        // switchGroup.
        CoreUiWrapper.resetNormalStatus();
        //延迟重置选择状态
        getSwitchGroupHan().removeCallbacksAndMessages(null);
        getSwitchGroupHan().postDelayed(this::resetSwitchInit, getDelayReset());
        //开始选择
        setSwitchGroup(next);
        if (getSwitchGroupType() == 1) {
            getSwitchGroupHan().postDelayed(this::stdJoinGroup, getDelayJoinGroup());
        }
    }

    private void setSwitchGroup(boolean next) {
        int index;
        if (allGroup != null && allGroup.size() > 0) {
            // With groups [A, B, C] and current group B, next gives C. Next again, from C, gives A
            // when recycle mode is on, otherwise it stays C. If the start group is not in allGroup
            // (index -1), the selection is left as it was.
            index = allGroup.indexOf(switchGroup == null ? GroupWrapper.instance().getCurrentGroup() : switchGroup);
            if (index != -1) {
                if (next) {
                    if (index < allGroup.size() - 1) {
                        index++;
                        switchGroup = allGroup.get(index);
                    } else {
                        if (switchGroupRecycleMode) {
                            switchGroup = allGroup.get(0);
                        }
                    }
                } else {
                    if (index > 0) {
                        index--;
                        switchGroup = allGroup.get(index);

                    } else {
                        if (switchGroupRecycleMode) {
                            switchGroup = allGroup.get(allGroup.size() - 1);
                        }
                    }
                }
            }
        }
        // A selection has its name stored under the TTS type and enters the switch_group_name_tts
        // iterator. With no selection, the stored name is cleared.
        if (switchGroup != null) {
            VariableWrapper.setCustomFocusGroupName(getSwitchGroupTtsType(), switchGroup.name);
            CoreUiWrapper.enterCustomIterator("switch_group_name_tts");
        } else {
            VariableWrapper.setCustomFocusGroupName(getSwitchGroupTtsType(), "");
        }

    }

    private void stdJoinGroup() {
        // Runs on the SwitchGroup thread when scheduled, or on the main thread from
        // switch_group_click. With my audio disabled, each screen type gets its own notice instead
        // of a join. The selection is always reset afterwards.
        if (MemberWrapper.instance().isMeAudioDisable()) {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                ToastUtils.showShort(R.string.audio_enable);
            } else if (ConfigWrapper.instance().isScreenSmall()) {
                SmallToastUtil.showToast(R.string.speak_failed_audio_disable);
            } else if (ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playNormalTts(R.string.speak_failed_audio_disable, false);
            }
        } else {
            GroupWrapper.instance().joinGroup(switchGroup);
        }
        resetSwitchInit();
    }

    private void resetSwitchInit() {
        // Cancels every pending knob callback, drops the highlighted group and clears the stored
        // focus name.
        getSwitchGroupHan().removeCallbacksAndMessages(null);
        switchGroup = null;
        VariableWrapper.setCustomFocusGroupName(getSwitchGroupTtsType(), "");
    }

    private void initBatteryArgs() {
        // Restores the starting battery state, so the first drop into each band is announced
        // again.
        batteryReportAccount = 0;
        currentBattery = 0;
        lastBattery = 100;
    }

    /**
     * 断网或掉线时是否拦截该按键事件
     *
     * @param slEvent 按键事件
     * @return true表示拦截
     */
    private boolean isNeedPostOfflineInputJson(SlEvent slEvent) {

        // An event without a name is never blocked.
        if (slEvent == null || StringUtil.isEmpty(slEvent.name())) {
            return false;
        }
        //非断网和掉线的按键事件不限制
        if (
                "system_setting".equalsIgnoreCase(slEvent.name()) ||
                        "local_capture_image".equalsIgnoreCase(slEvent.name()) ||
                        "local_capture_video".equalsIgnoreCase(slEvent.name()) ||
                        (RWWrapper.getIsRecorderVersion() && ("recorder_capture_image".contains(slEvent.name())
                                || slEvent.name().contains("recorder_capture_video")
                                || "recorder_capture_audio".contains(slEvent.name()))) ||
                        "switch_platform".equalsIgnoreCase(slEvent.name()) ||
                        "nettest_up".equalsIgnoreCase(slEvent.name()) ||
                        "lolaage_alert".equalsIgnoreCase(slEvent.name()) ||
                        "recorder_ray_led".equalsIgnoreCase(slEvent.name()) ||
                        "recorder_flash_led".equalsIgnoreCase(slEvent.name()) ||
                        "recorder_police_led".equalsIgnoreCase(slEvent.name()) ||
                        "lolaage_volume".equalsIgnoreCase(slEvent.name()) ||
                        "lolaage_volume".equalsIgnoreCase(slEvent.name()) ||
                        "ir_control".equals(slEvent.name()) ||
                        !((!MemberWrapper.instance().isMeOnline(false)) || (!NetworkUtil.isNetConnected(this)) || SignalStrengthWrapper.isAirPlaneOn())
        ) {
            return false;
        }

        //该设备不限制按键事件
        if (DeviceUtils.isNineTechF1L()) {
            // NineTechF1L devices never block keys.
            return false;
        }


        LogManger.print(LogManger.E, "LOG_TAG_INPUT_JSON", "断网或掉线不响应按键事件");

        //PTT按下事件即使被拦截也需要上报
        if ("ptt_down".contains(slEvent.name())) {
            // A blocked key whose name is a substring of "ptt_down", such as ptt_down itself, is
            // still posted as InputJsonEvent before the true result drops it.
            EventBusUtil.post(new InputJsonEvent(slEvent));
        }

        return true;
    }

    /**
     * 呼叫调度员
     */
    private void callDispatcher() {
        //唤醒设备并且点亮屏幕
        AppUtils.wakeUpAndUnlock();
        //呼叫第一个在线调度员（根据用户id排序即可）
        int dispatcherCount = 0;
        // Members are sorted by uid, and the first online one with role 3 is called. With role-3
        // members uid 5 offline and uid 9 online, the count reaches 2 and uid 9 is called.
        // dispatcherCount tells "none online" from "none at all".
        List<Types.Member> memberList = MemberWrapper.instance().getCurrentGroupMemberList(true);
        Collections.sort(memberList, (o1, o2) -> (int) (o1.user.uid - o2.user.uid));
        long firstDispatcherUid = -1;
        for (Types.Member member : memberList) {
            if (member == null || member.user == null) {
                continue;
            }
            if (member.user.role != 3) {
                continue;
            }
            dispatcherCount++;
            if (member.user.online) {
                firstDispatcherUid = member.user.uid;
                break;
            }
        }
        if (firstDispatcherUid >= 0) {
            VoiceCallWrapper.instance().singleCall(firstDispatcherUid);
        } else if (dispatcherCount > 0) {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                ToastUtils.showLong(R.string.no_online_dispatcher);
            } else {
                SmallToastUtil.showToast(R.string.no_online_dispatcher);
            }
            if (ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playNormalTts(R.string.no_online_dispatcher, true);
            }
        } else {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                ToastUtils.showLong(R.string.no_dispatcher);
            } else {
                SmallToastUtil.showToast(R.string.no_dispatcher);
            }
            if (ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playNormalTts(R.string.no_dispatcher, true);
            }
        }
    }

    /**
     * 一键快捷视频呼叫调度员 长按一键快捷视频拉起的界面
     */
    private void callDispatcherVideo() {
        // The two in-progress states are read before waking. When either is set, the video page
        // opens even with uid -1; otherwise the dispatcher search and messages match
        // callDispatcher.
        boolean isAudioVideoProgress = VideoWrapper.instance().isVideoStateProgress(0);
        boolean isAudioProgress = VideoWrapper.instance().isVideoStateProgress(2);
        //唤醒设备并且点亮屏幕
        AppUtils.wakeUpAndUnlock();
        //呼叫第一个在线调度员（根据用户id排序即可）
        int dispatcherCount = 0;
        List<Types.Member> memberList = MemberWrapper.instance().getCurrentGroupMemberList(true);
        Collections.sort(memberList, (o1, o2) -> (int) (o1.user.uid - o2.user.uid));
        long firstDispatcherUid = -1;
        for (Types.Member member : memberList) {
            if (member == null || member.user == null) {
                continue;
            }
            if (member.user.role != 3) {
                continue;
            }
            dispatcherCount++;
            if (member.user.online) {
                firstDispatcherUid = member.user.uid;
                break;
            }
        }
        if ((firstDispatcherUid >= 0) || isAudioVideoProgress || isAudioProgress) {
            ARouter.getInstance()
                    .build("/large/module/ACTIVITY_INTENT_VIDEO")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withLong("INVITE_MEMBER_ID", firstDispatcherUid)
                    .navigation();
        } else if (dispatcherCount > 0) {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                ToastUtils.showLong(R.string.no_online_dispatcher);
            } else {
                SmallToastUtil.showToast(R.string.no_online_dispatcher);
            }
            if (ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playNormalTts(R.string.no_online_dispatcher, true);
            }

        } else {
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                ToastUtils.showLong(R.string.no_dispatcher);
            } else {
                SmallToastUtil.showToast(R.string.no_dispatcher);
            }
            if (ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playNormalTts(R.string.no_dispatcher, true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGroup(SwitchGroupEvent event) {
        // Presses that DoubleClickUtils reports as too fast are ignored. The step itself passes a
        // null SlEvent.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        cusStdSwitchGroup(event.next, null);
    }

    public void registerMediaButtonEventReceiver() {
        // Registers only when Switcher.isSupportMediaButton is set. Any earlier registration is
        // removed first, so a repeated call leaves exactly one.
        if (Switcher.isSupportMediaButton) {
            unregisterMediaButtonEventReceiver();
            if (mediaButtonEventReceiverComponentName == null) {
                LogManger.print(LogManger.V, "LOG_TAG_COMM", "MediaButtonReceiver:" + "registerMediaButtonEventReceiver");
                mediaButtonEventReceiverComponentName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
                AudioManager audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
                audioManager.registerMediaButtonEventReceiver(mediaButtonEventReceiverComponentName);
            }
        }
    }

    public void unregisterMediaButtonEventReceiver() {
        // mediaButtonEventReceiverComponentName is non-null only while registered, which makes a
        // second unregister a no-op.
        if (mediaButtonEventReceiverComponentName != null) {
            AudioManager audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonEventReceiverComponentName);
            mediaButtonEventReceiverComponentName = null;
        }
    }

    /**
     * Time of the last accepted many_ptt_down press. It starts at 0, so the first press always
     * passes the rate limit.
     */
    private long prePttTouchTime;
    private int toneAmp = -1;
    private Handler xinHan;
    private ComponentName mediaButtonEventReceiverComponentName;
    private GpsToggleReceiver gpsToggleReceiver;
    private NotifyLedReceiver ledReceiver;
    private NotifyCustomLedReceiver ledReceiver2;
}
