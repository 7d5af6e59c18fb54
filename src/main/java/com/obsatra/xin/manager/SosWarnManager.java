/*
 * Keeps the list of incoming SOS alarms shown to the user, with a current index for stepping
 * between them, and tracks the user's own open SOS. Once init has registered the singleton, alarms
 * and close notices arrive as EventBus events on the main thread. Handlers parse the JSON content,
 * filter by group and screen mode, and update the list under sosLock, then call showToActivity.
 * showToActivity plays a repeating tone when the attached activity shows the SOS layout and some
 * alarm has not yet rung. Sending an SOS is refused while myLastSos is set; server queries refresh
 * that field.
 */
package com.obsatra.xin.manager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.bean.ReceiveSosBean;
import com.obsatra.xin.event.ToastEvent;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.bean.SosLocation;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.event.MySosCloseEvent;
import com.galdetia.pocstar.common.event.SosCloseEvent;
import com.galdetia.pocstar.common.event.SosReceivedEvent;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：Sos处理
 */
public class SosWarnManager {

    private static volatile SosWarnManager instance;

    private SosWarnManager() {
    }

    public static SosWarnManager getInstance() {
        if (instance == null) {
            synchronized (SosWarnManager.class) {
                if (instance == null) {
                    instance = new SosWarnManager();
                }
            }
        }
        return instance;
    }

    /**
     * Activity that displays the alarms. It receives send results and close notices, and is
     * cleared only when that same activity is destroyed.
     */
    private XinAdapterBaseActivity<?, ?> showActivity;
    /**
     * The user's own unresolved SOS, set from incoming alarms or from the server query. While it
     * is non-null, sendSos refuses to send a new one.
     */
    private SosDetailBean myLastSos;
    /**
     * Suppresses the own-SOS query on the first group event after registration.
     */
    private boolean isFirst = true;

    public void init() {
        // The guard stops repeated init calls from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            isFirst = true;
        }
    }

    public void setShowActivity(XinAdapterBaseActivity<?, ?> showActivity) {
        this.showActivity = showActivity;
        showToActivity();
    }

    public void onActivityDestroy(XinAdapterBaseActivity<?, ?> activity) {
        if (ObjectUtils.equals(showActivity, activity)) showActivity = null;
    }

    public void showToActivity() {
        if (showActivity != null && showActivity.checkShowSosLay()) {
            playWav();
        }
    }

    /**
     * Index into sosWarnList of the alarm on screen. It is kept within the list bounds and is 0
     * when the list is empty.
     */
    private int sosIndex = 0;
    private final Object sosLock = new Object();
    private final List<SosDetailBean> sosWarnList = new ArrayList<>();

    /**
     * 移除SOS告警
     *
     * @param sosWarnBean 移除的SOS告警
     */
    public void removeSosWarn(SosDetailBean sosWarnBean) {
        synchronized (sosLock) {
            if (sosWarnBean != null) {
                // Searches from the end and removes only the first match it finds. If that entry
                // lay before the current index, the index shifts down to stay on the same alarm.
                // For example, with 4 alarms and index 2, removing index 0 gives index 1 in a list
                // of 3.
                for (int i = sosWarnList.size() - 1; i >= 0; i--) {
                    if (ObjectUtils.equals(sosWarnList.get(i), sosWarnBean)) {
                        sosWarnList.remove(i);
                        if (ObjectUtils.isEmpty(sosWarnList)) {
                            sosIndex = 0;
                        } else {
                            if (i < sosIndex) sosIndex--;
                            // Removing the last element while it was current moves the index to
                            // the new last one.
                            if (sosIndex >= sosWarnList.size()) sosIndex = sosWarnList.size() - 1;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 移除当前的SOS告警
     */
    public void removeCurrent() {
        synchronized (sosLock) {
            // With zero or one entry the list is just emptied; the index is then already 0, since
            // a one-entry list only allows index 0.
            if (sosWarnList.size() < 2) {
                sosWarnList.clear();
            } else {
                sosWarnList.remove(sosIndex);
                // For example, with 3 alarms at index 2, removing that alarm leaves 2 alarms and
                // index 1.
                if (sosIndex >= sosWarnList.size()) sosIndex = sosWarnList.size() - 1;
            }
            showToActivity();
        }
    }

    /**
     * 更改显示模式（多个SOS告警，next/previous）
     *
     * @param isNext 是否下一个
     */
    public void moveCurIndex(boolean isNext) {
        synchronized (sosLock) {
            boolean isChange = false;
            if (isNext) {
                // Stops at either end instead of wrapping, and refreshes the activity only when
                // the index actually moves.
                if (sosIndex < sosWarnList.size() - 1) {
                    isChange = true;
                    sosIndex++;
                }
            } else {
                if (sosIndex > 0) {
                    isChange = true;
                    sosIndex--;
                }
            }
            if (isChange) {
                showToActivity();
            }
        }
    }

    /**
     * 获取当前显示的SOS告警
     *
     * @return 当前显示的SOS告警
     */
    public SosDetailBean getCurrentSos() {
        synchronized (sosLock) {
            if (ObjectUtils.isNotEmpty(sosWarnList)) {
                // Falls back to the first alarm if the index is out of range.
                SosDetailBean warnBean = sosWarnList.get(0);
                if (sosIndex >= 0 && sosIndex < sosWarnList.size()) {
                    warnBean = sosWarnList.get(sosIndex);
                }
                return warnBean;
            }
        }
        return null;
    }

    /**
     * 获取SOS告警的个数
     *
     * @return SOS告警的个数
     */
    public int getSosWarnSize() {
        synchronized (sosLock) {
            return sosWarnList.size();
        }
    }

    /**
     * 停止播放，并关闭当前SOS
     */
    public void onCloseCurrent() {
        // All alarms are marked as rung before the current one is removed, so the refresh inside
        // removeCurrent does not restart the tone.
        clearNew();
        removeCurrent();
        PlayToneWrapper.stopPlay();
    }

    public SosDetailBean goToDetail() {
        clearNew();
        PlayToneWrapper.stopPlay();

        // Marks every alarm as rung and stops the tone, then returns the alarm on screen for the
        // detail view.
        return SosWarnManager.getInstance().getCurrentSos();
    }

    /**
     * 清除所有的SOS告警，停止播放
     */
    public void removeAll() {
        // The tone is stopped before clearing; the following refresh finds no alarms and plays
        // nothing.
        PlayToneWrapper.stopPlay();
        synchronized (sosLock) {
            sosIndex = 0;
            sosWarnList.clear();
        }
        showToActivity();
    }

    /**
     * 清除“新”标志位
     */
    public void clearNew() {
        synchronized (sosLock) {
            for (int i = 0; i < sosWarnList.size(); i++) {
                SosDetailBean bean = sosWarnList.get(i);
                if (bean != null) {
                    // A rung flag keeps playWav from sounding again for alarms the user has
                    // already acted on; within this class only clearNew sets it.
                    bean.setHasRing(true);
                    sosWarnList.set(i, bean);
                }
            }
        }
    }

    /**
     * Clears the alarms and the index without touching the tone or the activity.
     */
    public void reset() {
        synchronized (sosLock) {
            sosIndex = 0;
            sosWarnList.clear();
        }
    }

    /**
     * 存在未响铃的SOS告警时播放提示音
     */
    private void playWav() {
        // Plays the tone when at least one listed alarm has not rung yet; an empty list returns
        // before the loop.
        synchronized (sosLock) {
            if (sosWarnList.isEmpty()) return;
            boolean needPlay = false;
            for (SosDetailBean warnBean : sosWarnList) {
                if (!warnBean.isHasRing()) {
                    needPlay = true;
                    break;
                }
            }
            if (needPlay) startPlayWav();
        }
    }

    public void startPlayWav() {
        // Plays the bundled SOS wav through the tone wrapper; PlayToneWrapper.stopPlay ends it in
        // the close, detail and clear paths.
        PlayToneWrapper.playWav(200, "xin_sos.wav", Integer.MAX_VALUE, false);
    }

    /**
     * Attempt counter shared by all queryMySosRecord calls. It only grows, so at most nine retries
     * happen over the manager's lifetime.
     */
    private int tryCount = 1;

    /**
     * Reports one of four states to the activity: 0 when no SOS service is available, 1 while an
     * own SOS is still open, 2 on success and -1 when the wrapper fails. Each case also requests a
     * toast.
     */
    public void sendSos() {
        if (!XinHttpUtils.getInstance().hasSosService()) {
            onSosSendState(0);
            sendToast(R.string.send_fail);
        } else {
            if (myLastSos != null) {
                onSosSendState(1);
                sendToast( ResourceUtils.getStringIdByName("xin_dis_sos_error_handle"));
            } else {
                if (SOSWrapper.instance().sendSOS()) {
                    onSosSendState(2);
                    sendToast(R.string.send_success);
                } else {
                    onSosSendState(-1);
                    sendToast(R.string.send_fail);
                }

            }
        }

    }

    private void sendToast(int resId) {
        // Toasts are posted only when isScreenXinDis holds; other configurations get just the
        // state callback.
        if (ConfigWrapper.instance().isScreenXinDis()) {
            new ToastEvent(resId).postThis();
        }
    }

    private void onSosSendState(int sosSendState) {
        if (showActivity != null) showActivity.onSosSendState(sosSendState);
    }

    private void queryMySosRecord() {
        // Asks the server for the user's unhandled SOS records to decide whether an own SOS is
        // still open.
        XinHttpUtils.getInstance().queryMyUnHandleRecord(new HttpStateListener.Adapter<SosWarnItem.WarnBean>() {

            @Override
            public void onSuccess(SosWarnItem.WarnBean warnBean) {
                try {
                    if (warnBean != null && ObjectUtils.isNotEmpty(warnBean.getSosDetailList())) {
                        for (SosDetailBean sosBean : warnBean.getSosDetailList()) {
                            // The first record sent by this user becomes myLastSos. If there is
                            // none, myLastSos is cleared and sending is allowed again.
                            if (sosBean.isFromMe()) {
                                myLastSos = sosBean;
                                return;
                            }
                        }
                    }
                    myLastSos = null;
                } catch (Exception ignored) {
                    onError();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                onError();
            }

            // Retries one second later through a named handler key, while the shared counter is
            // below 10.
            private void onError() {
                if (tryCount < 10) {
                    tryCount++;
                    XinHandlerUtils.getInstance().postDelay("SOS_MINE", () -> queryMySosRecord(), 1000);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosReceivedEvent(SosReceivedEvent event) {
        try {
            synchronized (sosLock) {
                // A null event only refreshes the display.
                if (event == null) {
                    showToActivity();
                    return;
                }
                // Malformed JSON or a null result throws here and the outer catch swallows it, so
                // the event is dropped.
                ReceiveSosBean receiveSos = GsonUtils.fromJson(event.getSosContent(), ReceiveSosBean.class);
                SosDetailBean sosDetailData = receiveSos.getSosDetail();
                if (sosDetailData == null) return;

                // The user's own SOS only updates myLastSos and is never listed. A user who is not
                // a dispatcher only gets alarms from the group currently joined.
                if (sosDetailData.isFromMe()) {
                    myLastSos = sosDetailData;
                    return;
                } else {
                    if (!AccountWrapper.instance().isDispatcher() && sosDetailData.getGroupId() != GroupWrapper.instance().getCurrentGroupGid()) {
                        return;
                    }

                }

                // The screen is woken for every accepted alarm, before the screen mode decides
                // whether the alarm is stored.
                AppUtils.wakeUpAndUnlock();

                // With isScreenXinDis, alarms pile up with duplicates (judged by equals) skipped;
                // with isScreenSmallXin only the newest is kept; in any other mode the list stays
                // as it was.
                if (ConfigWrapper.instance().isScreenXinDis()) {
                    if (!sosWarnList.contains(sosDetailData)) {
                        sosWarnList.add(sosDetailData);
                    }
                } else if (ConfigWrapper.instance().isScreenSmallXin()) {
                    sosWarnList.clear();
                    sosWarnList.add(sosDetailData);
                }

                if (ConfigWrapper.instance().isScreenXinDis()) {
                    SosLocation location = sosDetailData.getLocation();
                    // When the alarm has a location time and coordinates, an address lookup runs.
                    // The callback finds the alarm again with indexOf, because the list may have
                    // changed meanwhile, and then refreshes the view.
                    if (ObjectUtils.isNotEmpty(sosDetailData.getSosLocationAt()) && location != null) {
                        XinHttpUtils.getInstance().queryAddressByLatLng(location.getGoogleLatLng(), new HttpStateListener.Adapter<String>() {
                            @Override
                            public void onSuccess(String s) {
                                int sosIndexOf = sosWarnList.indexOf(sosDetailData);
                                if (sosIndexOf >= 0) {
                                    SosDetailBean warnBean = sosWarnList.get(sosIndexOf);
                                    warnBean.setAddressDetail(s);
                                    sosWarnList.set(sosIndexOf, warnBean);
                                    showToActivity();
                                }
                            }
                        });
                    }
                }
            }
            // Refreshes the view after a stored alarm, which plays the tone if any listed alarm
            // has not rung.
            showToActivity();
        } catch (Exception ignored) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosCloseEvent(SosCloseEvent event) {
        if (event == null) return;

        try {
            SosDetailBean closeSos = GsonUtils.fromJson(event.getSosContent(), SosDetailBean.class);
            if (closeSos == null) return;
            if (closeSos.getSosStatus() != 2) return;

            // When the closed alarm is the user's own, the server is queried again to refresh
            // myLastSos.
            if (myLastSos != null && myLastSos.getSosMsgId() == closeSos.getSosMsgId()) {
                queryMySosRecord();
            }
            // Alarms closed by this user leave the list. Alarms closed by someone else stay,
            // replaced by the closed version, which keeps the locally added group name, address
            // and rung flag.
            if (closeSos.isHandleByMe()) {
                removeSosWarn(closeSos);
                showToActivity();
            } else {
                synchronized (sosLock) {
                    int sosIndexOf = sosWarnList.indexOf(closeSos);
                    if (sosIndexOf >= 0) {
                        SosDetailBean warnBean = sosWarnList.get(sosIndexOf);
                        if (warnBean != null) {
                            closeSos.setGroupName(warnBean.getGroupName());
                            closeSos.setAddressDetail(warnBean.getAddressDetail());
                            closeSos.setHasRing(warnBean.isHasRing());
                            sosWarnList.set(sosIndexOf, closeSos);
                        }
                    }
                }
            }
            // The activity hears of every accepted close, whether or not the alarm was listed.
            if (showActivity != null) showActivity.onSosClose(closeSos);
        } catch (Exception ignored) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySosCloseEvent(MySosCloseEvent event) {
        if (event == null) return;
        // The user's own SOS is closed using the stored copy. Otherwise a listed alarm is looked
        // up with a bean built only from the message id, and when found it is passed on without a
        // server call.
        if (myLastSos != null && myLastSos.getSosMsgId() == event.getMsgId()) {
            if (showActivity != null) showActivity.onSosClose(myLastSos);
            queryMySosRecord();
        } else {
            SosDetailBean queryBean = new SosDetailBean(event.getMsgId());
            int sosIndexOf = sosWarnList.indexOf(queryBean);
            if (sosIndexOf >= 0) {
                SosDetailBean warnBean = sosWarnList.get(sosIndexOf);
                if (warnBean != null) {
                    if (showActivity != null) showActivity.onSosClose(warnBean);
                    return;
                }
            }
        }
        // Reached for the user's own SOS as well as for ids not found in the list; the detail is
        // fetched from the server and passed to the activity.
        XinHttpUtils.getInstance().querySosDetail(event.getMsgId(), null, new HttpStateListener.Adapter<SosDetailBean>() {
            @Override
            public void onSuccess(SosDetailBean warnBean) {
                if (showActivity != null && warnBean != null) showActivity.onSosClose(warnBean);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputJsonEvent(InputJsonEvent event) {
        SlEvent jsonEvent = event.event;
        if (jsonEvent != null) {
            String name = jsonEvent.name();
            // Any input event whose name starts with sos but not sos_short sends an SOS; for
            // example, sos_long sends and sos_short_press does not.
            if (ObjectUtils.isNotEmpty(name) && !name.startsWith("sos_short") && name.startsWith("sos")) {
                sendSos();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        try {
            // Event id 5 triggers a refresh of the own SOS; a null event or slEvent throws and is
            // ignored.
            if (event.slEvent().id() == 5) {
                queryMySosRecord();
            }
        } catch (Exception ignored) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        // The first group event after init only clears isFirst; later events refresh the own SOS
        // record.
        if (event != null && !isFirst) {
            queryMySosRecord();
        }
        isFirst = false;
    }
}
