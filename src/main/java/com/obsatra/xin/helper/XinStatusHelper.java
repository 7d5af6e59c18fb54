/*
 * Shows login, upgrade, network, SIM and talk state in a bound TextView and optional ImageView,
 * speaks chosen texts through TtsManager, mirrors the user and group names into system settings,
 * and sends state broadcasts. A lazily built singleton registers on the event bus, and its
 * main-thread subscribers mostly react by calling refreshStatus. When offline and login is still
 * wanted, refreshStatus runs a one-time upgrade check, then a delayed login on the login handler
 * thread. Otherwise it shows SIM texts, or starts a searching/no-network text cycle on the network
 * handler thread. The state flags are shared between the UI thread and these two handler threads.
 */
package com.obsatra.xin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.event.XinNetEvent;
import com.obsatra.xin.event.XinSimEvent;
import com.obsatra.xin.javabean.XinStatus;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.receiver.XinStatusReceiver;
import com.obsatra.xin.utils.ImeiUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.galdetia.pocstar.common.bean.event.UpgradeEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.FatalWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SublcdWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.InstallUtils;
import com.galdetia.pocstar.common.utils.NetworkUtil;
import com.galdetia.pocstar.common.utils.SimCardUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.common.utils.qrcode.ReceiverUtils;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//登陆 与 音频通道状态通知
public class XinStatusHelper {

    /**
     * Set once by getInstance; volatile so the double-checked read in getInstance sees a fully
     * built instance.
     */
    private volatile static XinStatusHelper singleton;
    /**
     * Runs on its own HandlerThread and carries the simRun SIM retry and the repeating
     * nextStatusRunnable cycle.
     */
    private final Handler netHan;
    /**
     * Runs on a second HandlerThread and carries only the delayed switchOnlineCheck posted by
     * refreshStatus.
     */
    private final Handler loginHan;

    /**
     * Actions for intents built by sendInfoBroadcast: login info after the first group join
     * following a login, talk start and end, exit with a "Type" extra, and group join.
     */
    private final static String ACTION_BROAD_LOGIN = "android.xin.login";
    private final static String ACTION_BROAD_SPEAK_START = "android.xin.speak.start";
    private final static String ACTION_BROAD_SPEAK_END = "android.xin.speak.end";
    private final static String ACTION_BROAD_EXIT = "android.xin.exit";
    private final static String ACTION_BROAD_GROUP_JOIN = "android.xin.group.join";

    /**
     * First-login cycle. nextStatusRunnable reads only index 0 (searching text, then a 13 s wait)
     * and index 1 (no-network entry, not shown, then a 2 s wait). Each XinStatus pairs a string id
     * with a time in seconds.
     */
    private XinStatus[] statuses = {new XinStatus(R.string.tts_status_network_searching, 13),
            new XinStatus(R.string.tts_status_network_none, 2), new XinStatus(R.string.tts_status_logging, 13),
            new XinStatus(R.string.tts_status_logging_timeout, 2),
            new XinStatus(R.string.tts_status_logging_success, 2)};
    /**
     * Same layout as statuses, used once isFirstLogin is false: the searching text stays for 28 s
     * before the 2 s no-network pause.
     */
    private XinStatus[] statuses_re = {new XinStatus(R.string.tts_status_network_searching, 28),
            new XinStatus(R.string.tts_status_network_none, 2), new XinStatus(R.string.tts_status_logging_re, 28),
            new XinStatus(R.string.tts_status_logging_timeout_re, 2),
            new XinStatus(R.string.tts_status_logging_success_re, 2)};

    /**
     * Registers on the event bus before anything else so events reach this instance. It also
     * clears the system name settings, may take a wake lock for the first login and registers
     * XinStatusReceiver. Thread names come from XinSpUtils.getKey. loginHan is assigned last, so
     * refreshStatus must not run inside this constructor.
     */
    private XinStatusHelper() {
        EventBusUtil.register(this);
        final HandlerThread netThread = new HandlerThread(XinSpUtils.getKey("XIN_STATUS_NET"));
        netThread.start();
        this.netHan = new Handler(netThread.getLooper());
        resetSystemSettings();
        loginBeforeWakeUp();
        XinStatusReceiver.register();
        final HandlerThread loginThread = new HandlerThread(XinSpUtils.getKey("XIN_STATUS_LOGIN"));
        loginThread.start();
        this.loginHan = new Handler(loginThread.getLooper());
    }

    public Context getContext() {
        return BaseApplication.context();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each building one.
     */
    public static XinStatusHelper getInstance() {
        if (singleton == null) {
            synchronized (XinStatusHelper.class) {
                if (singleton == null) {
                    singleton = new XinStatusHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * 绑定主状态view
     *
     * @param view
     * @param imgView
     */
    public void bindToStates(TextView view, ImageView imgView) {
        // A null TextView unbinds it, so refreshStatus and every text update become no-ops. A new
        // view first takes over the old view's text, so the status survives a view swap. Binding
        // both views calls refreshStatus twice.
        if (view == null) {
            this.textViewWeak = null;
        } else {
            //save old text
            TextView old = getStatusView();
            if (old != null) {
                view.setText(old.getText());
            }
            this.textViewWeak = view;
            refreshStatus(true);
        }

        if (imgView == null) {
            this.imgViewWeak = null;
        } else {
            this.imgViewWeak = new WeakReference<ImageView>(imgView);
            refreshStatus(true);
        }
    }

    /**
     * normalColor is the colour resource name used by setNormalView when nobody is talking.
     * viewType 0 centres the text and hides the image. viewType 1 always shows the image and
     * replaces the idle group name with the screenprint text. Any other value, 2 by default, shows
     * the image only when idle.
     */
    private String normalColor = "";
    private int viewType = 2;

    public void setNormalColor(String color) {
        this.normalColor = color;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * isFirstLogin picks statuses or statuses_re and is cleared by notify event 22. needLogin
     * turns false after a kick-out, a fatal notify or an empty account, which stops all further
     * login attempts. isDelayLogin stops more than one delayed login being queued.
     * needPushLoginInfo is set on login success and used by the next group event 34.
     */
    private boolean isFirstLogin = true;
    private boolean upgradeChecked = false;
    private boolean upgradeChecking = false;
    private boolean needLogin = true;
    private boolean hasSetVariable = false;
    private boolean networkChecking = false;
    private boolean showTimeOut = false;
    private boolean hasWelcome = false;
    private int lastSimStatus = -1;
    private boolean needSimNoTts = true;
    private boolean isDelayLogin = false;
    private boolean needPushLoginInfo = false;

    /**
     * Does nothing without a bound status view. It removes any pending simRun first, so repeated
     * calls leave at most the one retry that this call may post.
     */
    private void refreshStatus(boolean fromStatusView) {
        if (getStatusView() == null) return;
        netHan.removeCallbacks(simRun);
        // Retried on every refresh until VariableWrapper.setAppVersion reports true. Battery and
        // group-audio values are pushed on each of those attempts.
        if (!hasSetVariable) {
            VariableWrapper.setTtsBattery(getBattery());
            hasSetVariable = VariableWrapper.setAppVersion();
            VariableWrapper.setIsGroupAudioEnable(AccountPermissionWrapper.instance().isGroupAudioEnable());
        }

        // Offline branch. The system name settings are cleared, and while needLogin holds, the
        // step is chosen by connectivity and then by SIM state.
        if (!MemberWrapper.instance().isMeOnline(fromStatusView)) {
            resetSystemSettings();
            if (!needLogin) {
                //nothing to do
            } else {
                int status = SimCardUtils.getSIMCardStatus();
                if (NetworkUtils.isConnected()) {
                    //有网络
                    if (!upgradeChecked) {
                        if (!upgradeChecking) {
                            upgradeChecking = true;
                            networkChecking = false;
                            checkUpgrade();
                        }
                    } else {
                        //login
                        if (!isDelayLogin) {
                            isDelayLogin = true;
                            // The delay comes from XinRwWrapper.getLoginDelay. isDelayLogin stays
                            // true until loginWithSaved runs, so refreshes during the delay post
                            // nothing more.
                            loginHan.postDelayed(this::switchOnlineCheck, XinRwWrapper.getLoginDelay());
                        }
                    }
                } else if (status == TelephonyManager.SIM_STATE_UNKNOWN || status == TelephonyManager.SIM_STATE_NOT_READY) {
                    // SIM state not settled yet: retry the whole refresh in 5 s on netHan.
                    netHan.postDelayed(simRun, 5000);
                } else if (status == TelephonyManager.SIM_STATE_ABSENT) {
                    // The absent text is skipped when the previous state was UNKNOWN or NOT_READY.
                    // For example, UNKNOWN then ABSENT shows nothing and only records ABSENT, and
                    // the next ABSENT refresh shows the text. It is spoken only the first time,
                    // because needSimNoTts is then cleared.
                    if (lastSimStatus != TelephonyManager.SIM_STATE_UNKNOWN && lastSimStatus != TelephonyManager.SIM_STATE_NOT_READY) {
                        updateStatusText(StringUtils.getString(R.string.sim_none), needSimNoTts);
                        needSimNoTts = false;
                    }
                } else if (SimCardUtils.isSimCardLocked()) {
                    // Asked to speak each time, but updateStatusText speaks only when the text
                    // differs from what is shown.
                    updateStatusText(StringUtils.getString(R.string.sim_lock), true);
                } else {
                    //weak net
                    switchNetCheck();
                }
                // Recorded even on the connected path, so the absent-SIM check compares against
                // the state seen by the last refresh.
                lastSimStatus = status;
            }
        } else {
            // Online but without network: the current text is left as it is.
            if (isNetError() || !NetworkUtils.isConnected()) {
                return;
            }
            if (isAudioEnable(fromStatusView)) {
                if (isNoGroup()) {
                    updateStatusText(StringUtils.getString(R.string.status_group_none), false);
                } else {
                    updateSpeakState();
                }
            } else {
                // A null text changes no text and only restyles the view. While audio is disabled,
                // this shows the disabled look.
                updateStatusText(null, false);
            }
        }

        // Reached on every path except the online network-error return.
        updateSystemSettingUserCurrentGroupName();
    }

    /**
     * 在网络线程中重新刷新状态
     */
    private final Runnable simRun = () -> refreshStatus(true);
    /**
     * The first call from switchNetCheck runs on the caller's thread, and later calls run on
     * netHan. It reschedules itself only while offline, needLogin is true and networkChecking is
     * true. Login starting, login success or a new upgrade check stops it. With a first login it
     * shows searching, waits 13 s, flips, waits 2 s on the silent no-network entry, then flips
     * back.
     */
    private final Runnable nextStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (!MemberWrapper.instance().isMeOnline(true)) {
                if (needLogin && networkChecking) {
                    XinStatus status;
                    if (showTimeOut) {
                        if (isFirstLogin) {
                            status = statuses[1];
                        } else {
                            status = statuses_re[1];
                        }
                    } else {
                        if (isFirstLogin) {
                            status = statuses[0];
                        } else {
                            status = statuses_re[0];
                        }
                    }
                    // The no-network entry is never displayed; it only provides the short pause
                    // before the searching text is set again.
                    if (status.getStringId() != R.string.tts_status_network_none) {
                        updateStatusTextTimely(status.getString(), false);
                    }
                    showTimeOut = !showTimeOut;
                    // Removing before posting keeps a single pending copy, even if run was also
                    // called directly.
                    netHan.removeCallbacks(this);
                    netHan.postDelayed(this, status.getTime() * 1000L);
                }
            }
        }
    };

    /**
     * Posts to the UI thread. The text is set, and optionally spoken, only when it is non-empty
     * and differs from the current text. With audio disabled the disabled look is shown instead.
     */
    private void updateStatusTextTimely(String text, boolean playTts) {
        ThreadUtils.runOnUiThread(() -> {
            TextView view = getStatusView();
            if (view != null) {
                if (isAudioEnable(true)) {
                    setNormalView(view);
                    if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, view.getText())) {
                        view.setText(text);
                        if (playTts) TtsManager.playNormalTts(text, true);
                    }
                } else setDisableView(view);
            }
        });
    }

    /**
     * Colours, background and the disabled text are looked up by resource name through
     * XinCommonUtils, and the image is hidden.
     */
    private void setDisableView(TextView view) {
        if (view != null) {
            XinCommonUtils.setTextColorByName(view, "xin_small_status_disable_tv", 0);
            XinCommonUtils.setViewBackColorByName(view, "xin_small_status_disable_bg", 0);
            XinCommonUtils.setTextByName(view, "xin_status_disable");
            view.setGravity(Gravity.CENTER);
        }

        if (imgViewWeak != null) {
            ImageView imgView = imgViewWeak.get();
            if (imgView != null) imgView.setVisibility(View.GONE);
        }
    }

    /**
     * visible 0 hides the image and 1 shows it. When someone else is talking, the text takes the
     * "other" colour and the image is hidden. When idle, or with no speaking entry, normalColor is
     * kept and the image is shown. viewType 1 forces the image on even while talking.
     */
    private void setNormalView(TextView view) {
        if (view == null) return;
        int visible = 0;
        String color = normalColor;
        if (viewType == 0) {
            view.setGravity(Gravity.CENTER);
            visible = 0;
        } else {
            SpeakingStatusWrapper.SpeakingStatusEntity topLevelSpeaking =
                    SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (topLevelSpeaking != null) {
                if (topLevelSpeaking.meSpeaking) {
                    color = "xin_small_speak_me";
                    visible = 0;
                } else if (topLevelSpeaking.idle) {
                    visible = 1;
                } else {
                    color = "xin_small_speak_other";
                    visible = 0;
                }
            } else {
                visible = 1;
            }
            if (viewType == 1) {
                visible = 1;
            }
            view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        XinCommonUtils.setTextColorByName(view, color, 0);
        XinCommonUtils.setViewBackColorByName(view, "pocstar_color_transparent", 0);


        if (imgViewWeak != null) {
            ImageView imgView = imgViewWeak.get();
            if (imgView != null) {
                imgView.setVisibility((visible == 0) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Clearing upgradeChecking lets a later connected refresh start the upgrade check again if it
     * had not finished.
     */
    public void switchNetCheck() {
        if (networkChecking) return;
        networkChecking = true;
        upgradeChecking = false;
        //启动任务, 依次执行
        nextStatusRunnable.run();
    }

    private void updateStatusText(String text, boolean speak) {
        updateStatusText(text, speak, false);
    }

    /**
     * Same UI-thread rules as updateStatusTextTimely. With stop set, any current speech is cut
     * before the new text is spoken.
     */
    private void updateStatusText(String text, boolean speak, boolean stop) {
        ThreadUtils.runOnUiThread(() -> {
            TextView view = getStatusView();
            if (view != null) {
                if (isAudioEnable(true)) {
                    setNormalView(view);
                    if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, view.getText())) {
                        view.setText(text);
                        if (speak) {
                            if (stop) TtsManager.stopTts(true);
                            TtsManager.playNormalTts(text, true);
                        }
                    }
                } else setDisableView(view);
            }
        });
    }

    /**
     * Used for talk state, so the text changes without any TTS.
     */
    private void updateStatusTextWhenSpeaking(String text) {
        ThreadUtils.runOnUiThread(() -> {
            TextView view = getStatusView();
            if (view != null) {
                if (isAudioEnable(true)) {
                    setNormalView(view);
                    if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, view.getText())) {
                        view.setText(text);
                    }
                } else setDisableView(view);
            }
        });
    }

    /**
     * Ignores isAudioEnable, so the kick-out message is shown and spoken even when audio is
     * disabled.
     */
    private void updateKickOutMsgText(String text, boolean speak) {
        ThreadUtils.runOnUiThread(() -> {
            TextView view = getStatusView();
            if (view != null) {
                setNormalView(view);
                if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, view.getText())) {
                    view.setText(text);
                    if (speak) {
                        TtsManager.playNormalTts(text, true);
                    }
                }
            }
        });
    }

    /**
     * Called on the main thread from ptt_down while not logged in. It stops current speech and
     * repeats whatever the status view shows, and stays silent when the view is empty.
     */
    private void playTtsStatusViewContent() {
        TextView view = getStatusView();
        if (view != null) {
            CharSequence csq = view.getText();
            if (csq != null && csq.length() > 0) {
                TtsManager.stopTts(false);
                TtsManager.playNormalTts(csq.toString(), false);
            }
        }
    }

    /**
     * 检查升级
     */
    private void checkUpgrade() {
        // On a small screen with network type 0, 2 or 5, the check is skipped and upgradeFinish
        // moves on to login. A failed version request, or the network becoming invalid by callback
        // time, does the same.
        if (isSmallNetInvalid()) {
            upgradeFinish();
            return;
        }
        updateStatusText(StringUtils.getString(R.string.upgrade_checking), false);
        UpgradeWrapper.requestVersionUpdate((result, bean) -> {
            if (result) {
                if (isSmallNetInvalid()) {
                    upgradeFinish();
                    return;
                }
                startDownload(bean);
            } else {
                upgradeFinish();
            }
        }, getAccount());
    }

    /**
     * 开始下载
     *
     * @param bean
     */
    private void startDownload(VersionUpgradeBean.Data bean) {
        // After the install call, a 90 s UI-thread timer always runs: it shows the install-failed
        // text, then calls upgradeFinish 1 s later so login can proceed. Nothing here cancels that
        // timer.
        updateStatusText(StringUtils.getString(R.string.upgrade_tip_downloading), false);
        UpgradeWrapper.download(bean, new UpgradeWrapper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载成功, 路径: " + path);
                //update status for user, 防超时
                updateStatusText(StringUtils.getString(R.string.upgrade_installing), false);
                InstallUtils.installApk(path);
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    LogManger.print(Log.ERROR, "LOG_TAG_UPGRADE", "超时未安装成功");
                    updateStatusText(StringUtils.getString(R.string.upgrade_install_failed), false);
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        upgradeFinish();
                    }, 1 * 1000);
                }, 90 * 1000L);
            }

            @Override
            public void onDownloading(int progress) {
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载中... " + progress);
            }

            @Override
            public void onDownloadFailed(String msg) {
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载失败： " + msg);
                updateStatusText(StringUtils.getString(R.string.upgrade_tip_download_failed), false);
                upgradeFinish();
            }
        });
    }

    /**
     * Marks the check done before refreshing, so this refresh goes on to the delayed login instead
     * of checking again.
     */
    private void upgradeFinish() {
        upgradeChecked = true;
        upgradeChecking = false;
        refreshStatus(true);
    }

    /**
     * Runs on loginHan after the delay. needLogin is read again because a kick-out or fatal event
     * may have cleared it meanwhile.
     */
    private void switchOnlineCheck() {
        if (needLogin) loginWithSaved();
    }

    /**
     * Clearing networkChecking stops the nextStatusRunnable cycle, and clearing isDelayLogin
     * allows a later delayed login. An empty account stops all login attempts, releases the wake
     * lock and speaks a configuration error. Otherwise the account, which is the IMEI, is used for
     * the phone-number request and the account login.
     */
    private void loginWithSaved() {
        networkChecking = false;
        isDelayLogin = false;
        updateStatusTextTimely(StringUtils.getString(R.string.tts_status_logging), true);
        String account = getAccount();

        if (StringUtils.isEmpty(account)) {
            needLogin = false;
            wakeUpRelease();
            updateStatusTextTimely(StringUtils.getString(R.string.error_configure_account_information), true);
            return;
        }

        SPStaticUtils.put("loginMode", "account");
        XinHttpUtils.getInstance().requestPhoneNum(null, account);
        LoginWrapper.instance().accountLogin(account, "1");
    }

    public boolean isAudioEnable(boolean fromStatusView) {
        return AccountWrapper.instance().isAudioEnable(fromStatusView);
    }

    /**
     * Idle: shows the no-group text, the current group name, or the screenprint text for viewType
     * 1. Talking: shows the "speaking" text for self, or the talker's name otherwise, and may wake
     * and unlock the screen when the cloud-control light flags are set.
     */
    private void updateSpeakState() {
        SpeakingStatusWrapper.SpeakingStatusEntity topLevelSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        if (getStatusView() == null) return;
        if (topLevelSpeaking.idle) {
            if (isNoGroup()) {
                updateStatusText(StringUtils.getString(R.string.status_group_none), false);
                return;
            }
            Types.Group curGroup = GroupWrapper.instance().getCurrentGroup();
            if (curGroup != null) {
                if (ObjectUtils.isEmpty(curGroup.name)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "current speaking group name is null ");
                    updateStatusText(StringUtils.getString(R.string.status_group_current_none), false);
                } else {
                    if (viewType == 1) {
                        updateStatusText(StringUtils.getString(R.string.screenprint), false);
                    } else {
                        updateStatusText(curGroup.name, false);
                    }
                }
            } else {
                updateStatusText(StringUtils.getString(R.string.status_group_current_none), false);
            }
        } else if (topLevelSpeaking.meSpeaking) {
            updateStatusTextWhenSpeaking(StringUtils.getString(R.string.status_speaking));
            if (CloudControlWrapper.getSendLightEnable()) {
                AppUtils.wakeUpAndUnlock();
            }
        } else {
            updateStatusTextWhenSpeaking(topLevelSpeaking.speakingName);
            if (CloudControlWrapper.getReceiverLightEnable()) {
                AppUtils.wakeUpAndUnlock();
            }
        }
    }

    /**
     * Only small screens can be invalid, and only for network types 0, 2 and 5 reported by
     * NetworkUtil.
     */
    private boolean isSmallNetInvalid() {
        //小屏
        boolean smallNetErr = false;
        if (ConfigWrapper.instance().isScreenSmall()) {
            int netType = NetworkUtil.getNetworkState(BaseApplication.context());
            smallNetErr = netType == 0
                    || netType == 2
                    || netType == 5;
        }
        return smallNetErr;
    }

    /**
     * The image view is held weakly. textViewWeak holds its TextView directly, so that view stays
     * referenced until bindToStates is called with null.
     */
    private WeakReference<ImageView> imgViewWeak;
    /**
     * 状态TextView
     */
    private TextView textViewWeak;

    /**
     * 获取状态TextView
     *
     * @return
     */
    private TextView getStatusView() {
        return this.textViewWeak;
    }

    /**
     * Built on notify event 6 with fatal type 2 and reused while pending. Notify event 22 cancels
     * and clears it.
     */
    private ThreadUtils.SimpleTask<Integer> reconnectTask = null;
    /**
     * Activity started by group event 34 when the joined group is a temporary group.
     */
    private Class<? extends Activity> memberCls;

    public void setMemberCls(Class<? extends Activity> cls) {
        this.memberCls = cls;
    }

    /**
     * 对讲成员状态事件
     *
     * @param memberEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        // Only event id 36 is handled, by recomputing the talk display.
        SlEvent event = memberEvent.slEvent();
        if (event.id() == 36) {
            updateSpeakState();
        }
    }

    /**
     * 语音通话事件
     *
     * @param speakEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent speakEvent) {
        // Ids outside the listed set return at once. For listed ids, the display is updated only
        // after the first login and while online. Ids 54 and 59 then broadcast talk start with
        // IsMe and UserName when someone is talking; the other listed ids broadcast talk end.
        int id = speakEvent.slEvent().id();
        if (id == 47
                || id == 54
                || id == 55
                || id == 56
                || id == 57
                || id == 59
                || id == 60) {
            if (!isFirstLogin && MemberWrapper.instance().isMeOnline(true)) {
                if (isAudioEnable(false)) {
                    if (isNetError()) {
                        LogManger.print("LOG_TAG_COMM", "网络错误...");
                        return;
                    }
                    updateSpeakState();
                } else {
                    LogManger.print("LOG_TAG_COMM", "摇闭...");
                    updateStatusText(null, false);
                }
            }
        } else {
            return;
        }

        if (speakEvent.slEvent().id() == 54
                || speakEvent.slEvent().id() == 59) {
            SpeakingStatusWrapper.SpeakingStatusEntity topLevelSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (topLevelSpeaking != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsMe", topLevelSpeaking.meSpeaking);
                bundle.putString("UserName", topLevelSpeaking.speakingName);
                if (topLevelSpeaking.meSpeaking || !topLevelSpeaking.idle) {
                    sendInfoBroadcast(ACTION_BROAD_SPEAK_START, bundle);
                }
            }
        } else {
            sendInfoBroadcast(ACTION_BROAD_SPEAK_END, null);
        }
    }

    /**
     * STD事件
     *
     * @param inputJsonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStdEvent(InputJsonEvent inputJsonEvent) {
        // Event names are matched by substring. ptt_down speaks why talking can't start: the
        // status text when not logged in, the network error details, or the no-group text. ptt_up
        // plays the fence tone when the account is over its bound.
        if (inputJsonEvent.event == null) return;
        if (inputJsonEvent.event.name() != null && inputJsonEvent.event.name().contains("ptt_down")) {
            if (!AccountWrapper.instance().isLogined(false)) {
                //not login
                playTtsStatusViewContent();
            } else if (isNetError()) {
                playNetErrorTts();
            } else if (isNoGroup()) {
                TtsManager.playNormalTts(R.string.status_group_none, false);
            }
        } else if (inputJsonEvent.event.name() != null && inputJsonEvent.event.name().contains("ptt_up")) {
            if (AccountWrapper.instance().isOverStep()) TtsManager.playFenceTts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutChangedEvent(KickOutEvent kickOutEvent) {
        // Id 7 stops further logins and releases the wake lock. Error 605 swaps in the
        // disabled-account text. A leading "<code> " is then stripped; for example, error 12 with
        // text "12 abc" shows "abc". The message is shown and spoken even if it ends up empty.
        SlEvent event = kickOutEvent.slEvent();
        if (event.id() == 7) {
            needLogin = false;
            wakeUpRelease();
            String text = event.what();
            if (ObjectUtils.isNotEmpty(text)) {
                int errorCode = (int) event.error();
                if (errorCode == 605) {
                    text = XinCommonUtils.getStringByName("xin_account_disabled");
                }
                if (text.startsWith(errorCode + " ")) {
                    text = text.replaceFirst(errorCode + " ", "");
                }
            }
            updateKickOutMsgText(text, true);
            updateSystemSettingUserName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callChangedEvent(CallEvent callEvent) {
        // 64 shows and speaks a join error; 66 only shows a toast.
        int event = callEvent.slEvent().id();
        if (event == 64) {
            String tips = StringUtils.getString(R.string.error_group_join_single);
            SmallToastUtil.showToast(tips);
            TtsManager.playNormalTts(tips, true);
        } else if (event == 66) {
            SmallToastUtil.showToast(R.string.video_call_request_declined);
        }
    }

    /**
     * 电池事件
     *
     * @param batteryEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryChangedEvent(BatteryEvent batteryEvent) {
        SlEvent event = batteryEvent.slEvent();
        if (event.id() == 12) {
            // The integer value of event 12 is taken as the battery level for TTS variables.
            int battery = (int) event.valueint();
            VariableWrapper.setTtsBattery(battery);
        }
    }

    /**
     * 组事件
     *
     * @param groupEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        SlEvent event = groupEvent.slEvent();
        switch (event.id()) {
            // First release the wake lock held since startup and refresh names and status. Then
            // the login broadcast goes out at once and again after 1 s, but only once per login
            // success. The group-join broadcast is sent on every event 34.
            case 34:
                wakeUpRelease();
                updateSystemSettingUserName();
                refreshStatus(true);
                if (GroupWrapper.instance().isCurrentTempGroup(true)) {
                    Class<? extends Activity> cls = this.memberCls;
                    if (cls != null) ActivityUtils.startActivity(cls);
                }
                if (needPushLoginInfo) {
                    needPushLoginInfo = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("GroupName", GroupWrapper.instance().getCurrentGroupName(true));
                    bundle.putString("UserName", AccountWrapper.instance().getMyselfName());
                    sendInfoBroadcast(ACTION_BROAD_LOGIN, bundle);
                    XinHandlerUtils.getInstance().postDelay("LOGIN_DELAY",
                            () -> sendInfoBroadcast(ACTION_BROAD_LOGIN, bundle), 1000);
                }
                Bundle bundle = new Bundle();
                bundle.putString("GroupName", GroupWrapper.instance().getCurrentGroupName(true));
                sendInfoBroadcast(ACTION_BROAD_GROUP_JOIN, bundle);
                break;
            case 35:
            case 61:
                refreshStatus(true);
                break;
            // The current group is cleared before refreshing, so the status falls back to the
            // no-group or no-current-group text.
            case 37:
                GroupWrapper.instance().setCurrentGroup(null);
                refreshStatus(true);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(SelfEvent selfEvent) {
        SlEvent event = selfEvent.slEvent();
        // On id 32, a user with audio disabled leaves a temporary current group before the status
        // is refreshed.
        if (event.id() == 32) {
            updateSystemSettingUserName();
            Types.User myself = AccountWrapper.instance().getMyself(true);
            Types.Group curGroup = GroupWrapper.instance().getCurrentGroup(true);
            if (myself != null && curGroup != null) {
                if (!isAudioEnable(true) && GroupWrapper.instance().isTempGroup(curGroup)) {
                    GroupWrapper.instance().leaveGroup();
                }
            }
            refreshStatus(true);
        }
    }

    /**
     * Sticky, so an UpgradeEvent posted before registration is also delivered. The false path
     * refreshes twice: once inside upgradeFinish with true, then here with false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpgradeEvent(UpgradeEvent upgradeEvent) {
        if (upgradeEvent == null) return;
        if (upgradeEvent.isStatus()) {
            startDownload(upgradeEvent.getVersionData());
        } else {
            upgradeFinish();
            refreshStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            // A fatal on event 7 stops logins, shows and speaks the message and sends the exit
            // broadcast with its code. Without a fatal, only the exit broadcast with -1 is sent.
            case 7:
                FatalEntity fatal = FatalWrapper.instance().createFatal(slEvent);
                if (fatal != null) {
                    needLogin = false;
                    wakeUpRelease();
                    // Cuts the code and one separator off the front. For example, code 605 with
                    // msg "605 text" cuts length("605") + 1 = 4 characters and leaves "text". msg
                    // must start with the code and be longer than it.
                    String msg = fatal.msg.substring(("" + fatal.code).length() + 1);
                    updateStatusText(msg, true, false);
                    //发送退出广播
                    sendExitBroad(fatal.code);
                } else {
                    sendExitBroad(-1);
                }
                break;
            // The exit broadcast is sent first. For type 2 the message is shown silently, and
            // unless the network is unavailable, the shared reconnectTask is run 3 s later on a
            // single background thread. Its onSuccess shows the error_code_21 text and clears the
            // field.
            case 6:
                LogManger.warn("收到回话异常事件:" + BizUtil.convertSLEventJson(slEvent));
                fatal = FatalWrapper.instance().createFatal(slEvent);
                if (fatal != null) {
                    //发送退出广播
                    sendExitBroad(fatal.code);
                    if (fatal.type == 2) {
                        String msg = fatal.msg.substring(("" + fatal.code).length() + 1);
                        updateStatusText(msg, false);
                        if (!fatal.isNetworkNotAvailable()) {
                            if (reconnectTask == null) {
                                reconnectTask = new ThreadUtils.SimpleTask<Integer>() {
                                    @Override
                                    public void onSuccess(Integer result) {
                                        updateStatusText(StringUtils.getString(R.string.error_code_21), false);
                                        reconnectTask = null;
                                    }

                                    @Override
                                    public Integer doInBackground() throws Throwable {
                                        return null;
                                    }
                                };
                            }
                            ThreadUtils.executeBySingleWithDelay(reconnectTask, 3, TimeUnit.SECONDS);
                        }
                    }
                } else {
                    sendExitBroad(-1);
                }
                break;
            case 5:
                XinHttpUtils.getInstance().setRnNoiseInfo();
                break;
            // Stops the network text cycle and flags the login broadcast for the next group event
            // 34. Any pending reconnectTask is cancelled so its delayed text does not overwrite
            // the success text.
            case 22:
                //login success
                networkChecking = false;
                needPushLoginInfo = true;
                updateStatusTextTimely(StringUtils.getString(R.string.tts_status_logging_success), false);
                if (isFirstLogin) {
                    isFirstLogin = false;
                    LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "登录成功 UID  " + slEvent.uid());
                } else {
                    //重新登录成功
                    LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "重新登录成功 UID  " + slEvent.uid());
                }
                updateSystemSettingUserName();

                if (reconnectTask != null) {
                    ThreadUtils.cancel(reconnectTask);
                    reconnectTask = null;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXinNetEvent(XinNetEvent xinNetEvent) {
        // Network and SIM change events both just trigger a refresh from the main thread.
        if (xinNetEvent == null) return;
        refreshStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXinSimEvent(XinSimEvent xinSimEvent) {
        if (xinSimEvent == null) return;
        refreshStatus(true);
    }

    // 获取当前账号
    private String getAccount() {
        // The login account is the IMEI from ImeiUtils; loginWithSaved treats an empty value as no
        // account.
        return ImeiUtils.getInstance().getImei();
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent through ReceiverUtils with no receiver.
     * Returns the raw EXTRA_LEVEL, not scaled by EXTRA_SCALE, or -1 when no intent or extra is
     * found.
     */
    private int getBattery() {
        Intent intent = ReceiverUtils.receiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int batteryPercent = -1;
        if (intent != null) {
            batteryPercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        return batteryPercent;
    }

    /**
     * Writes null only when a value is present, so repeated offline refreshes do not rewrite the
     * settings.
     */
    public void resetSystemSettings() {
        if (XinStatusHelper.getSystemSettingUserName() != null) {
            XinStatusHelper.SetSystemSettingUserName(null);
        }
        if (XinStatusHelper.getSystemSettingGroupName() != null) {
            XinStatusHelper.SetSystemSettingGroupName(null);
        }
    }

    /**
     * An unknown user writes an empty string, not the null written by resetSystemSettings.
     */
    public void updateSystemSettingUserName() {
        Types.User user = AccountWrapper.instance().getMyself(true);
        XinStatusHelper.SetSystemSettingUserName(user != null ? user.name : "");
        SublcdWrapper.instance().setUsername(user != null ? user.name : "");
        updateSystemSettingUserCurrentGroupName();
    }

    /**
     * The system setting is written only when a group key is configured, and gets null when the
     * user is unknown. The sub-LCD always receives the current group name.
     */
    public void updateSystemSettingUserCurrentGroupName() {
        String key = CloudControlWrapper.getSettingGroupName();
        if (!ObjectUtils.isEmpty(key)) {
            String groupName = null;
            Types.User myself = AccountWrapper.instance().getMyself(true);
            if (myself != null) {
                groupName = GroupWrapper.instance().getCurrentGroupName(true);
            }
            XinStatusHelper.SetSystemSettingGroupName(groupName);
        }
        SublcdWrapper.instance().setGroupName(GroupWrapper.instance().getCurrentGroupName(true));
    }

    /**
     * The settings key comes from cloud control. Returns null when no key is configured or the
     * read throws.
     */
    public static String getSystemSettingUserName() {
        String name = null;

        try {
            String key = CloudControlWrapper.getSettingUserName();
            if (!ObjectUtils.isEmpty(key)) {
                name = Settings.System.getString(BaseApplication.context().getContentResolver(), key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name get exception");
        }

        return name;
    }

    /**
     * Skips the write when the stored value already equals the new one. Writing Settings.System
     * needs the WRITE_SETTINGS permission; a refusal arrives as the caught exception and is only
     * logged.
     */
    public static void SetSystemSettingUserName(String userName) {
        try {
            String key = CloudControlWrapper.getSettingUserName();
            if (!ObjectUtils.isEmpty(key)) {
                String oldStr = Settings.System.getString(BaseApplication.context().getContentResolver(), key);
                if (ObjectUtils.equals(oldStr, userName)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT",
                            "Setting system user name(" + oldStr + ") already exist");
                    return;
                }
                boolean result = Settings.System.putString(BaseApplication.context().getContentResolver(), key, userName);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT",
                        "Setting system user name key:" + key + ",userName:" + userName + (result ? " success" : " failed") +
                                " oldValue:" + oldStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name set exception");
        }
    }

    /**
     * Same as getSystemSettingUserName, but with the group-name key.
     */
    public static String getSystemSettingGroupName() {
        String name = null;

        try {
            String key = CloudControlWrapper.getSettingGroupName();
            if (!ObjectUtils.isEmpty(key)) {
                name = Settings.System.getString(BaseApplication.context().getContentResolver(), key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group name get exception");
        }

        return name;
    }

    /**
     * Same rules as SetSystemSettingUserName; a missing key is logged instead of ignored.
     */
    public static void SetSystemSettingGroupName(String groupName) {
        try {
            String key = CloudControlWrapper.getSettingGroupName();
            if (!ObjectUtils.isEmpty(key)) {
                String oldStr = Settings.System.getString(BaseApplication.context().getContentResolver(), key);
                if (ObjectUtils.equals(oldStr, groupName)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT",
                            "Setting system group name(" + oldStr + ") already exist");
                    return;
                }
                boolean result = Settings.System.putString(BaseApplication.context().getContentResolver(), key, groupName);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT",
                        "Setting system group key:" + key + ",groupName:" + groupName + (result ? " success" : " failed") +
                                " oldValue:" + oldStr);
            } else {
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group key is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group name set exception");
        }
    }

    /**
     * Non-null only between wakeUpAcquire and wakeUpRelease.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Runs from the constructor, so the wake lock is taken only at startup on a small Xin screen.
     */
    private void loginBeforeWakeUp() {
        if (isFirstLogin && ConfigWrapper.instance().isScreenSmallXin()) {
            wakeUpAcquire();
        }
    }

    /**
     * Creates and takes the lock only when none is held, so repeat calls do nothing.
     * ACQUIRE_CAUSES_WAKEUP turns the screen on, and the lock is held with no timeout until
     * wakeUpRelease runs on group join, kick-out, fatal notify or an empty account.
     */
    public void wakeUpAcquire() {
        if (wakeLock == null) {
            try {
                PowerManager pm = (PowerManager) BaseApplication.context().getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, "pocstar:XinStatusHelper-wakeUpAcquire");
                    wakeLock.acquire();
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock acquire");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock acquire exception");
            }
        }
    }

    /**
     * The finally block clears the field even if release throws, so a later acquire always builds
     * a new lock.
     */
    public void wakeUpRelease() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
                wakeLock = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock release");
            } catch (Exception e) {
                e.printStackTrace();
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock release exception");
            } finally {
                wakeLock = null;
            }
        }
    }

    private boolean isWakeUp() {
        return wakeLock != null && wakeLock.isHeld();
    }

    /**
     * Counts as a network error when there is no connection or airplane mode is on.
     */
    private boolean isNetError() {
        return (!NetworkUtil.isNetConnected(getContext()) || SignalStrengthWrapper.isAirPlaneOn());
    }

    private void playNetErrorTts() {
        TtsManager.playBroadcastTts(SignalStrengthWrapper.getNetErrDetails());
    }

    /**
     * True for a null or empty group list.
     */
    private boolean isNoGroup() {
        return ObjectUtils.isEmpty(GroupWrapper.instance().getGroupList());
    }

    /**
     * Codes 100 and 101 map to Type 1, 603 maps to 2, and any other code, including -1 for a
     * missing fatal, is sent unchanged.
     */
    private void sendExitBroad(int loginFailCode) {
        Bundle bundle = new Bundle();
        int type;
        if (loginFailCode == 100 || loginFailCode == 101) {
            type = 1;
        } else if (loginFailCode == 603) {
            type = 2;
        } else {
            type = loginFailCode;
        }
        bundle.putInt("Type", type);
        sendInfoBroadcast(ACTION_BROAD_EXIT, bundle);
    }

    /**
     * Builds an intent with only an action and optional extras, sends it from the application
     * context and logs its extras.
     */
    private void sendInfoBroadcast(String type, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(type);
        if (bundle != null) {
            intent.putExtras(bundle);//添加参数列表，也可用putExtra()
        }
        BaseApplication.context().getApplicationContext().sendBroadcast(intent);
        LogManger.print(Log.VERBOSE, "LOG_XIN_COM", "send broadcast " + XinCommonUtils.getIntentExtraInfo(intent));
    }
}
