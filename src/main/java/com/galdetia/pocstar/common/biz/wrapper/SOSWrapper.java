/*
 * Routes SOS alarms between the SLPoc client, the UI and the map screens. receivedSos passes each
 * incoming alarm through the service flag, the local switch and a data check. It then lights the
 * LED and sends the alarm to the small-screen SOS page, the map page or an EventBus event,
 * depending on the configured screen type. sosClosed turns a closed-alarm message into a
 * MapSosEvent. Outgoing alarms start in onStdSos, which needs a long press and calls sendSOS, and
 * sendSOS records whether the last send was the man-down type. The other methods read alarm
 * details and lists from the client and fetch member locations over HTTP, all on one shared
 * instance.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.response.MapSosMemberLocationResponseBean;
import com.galdetia.pocstar.common.bean.response.transmit.SosClosedTransmitResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SOS 业务范畴 包装类
 */
public class SOSWrapper {

    private SOSWrapper(){
    }

    /**
     * The holder class is initialised on the first call to instance(), so the single SOSWrapper is
     * created lazily, and class initialisation ensures it is created only once.
     */
    private static class SingletonHolder{
        private static SOSWrapper instance = new SOSWrapper();
    }

    public static SOSWrapper instance(){
        return SingletonHolder.instance;
    }

    /**
     * When false, receivedSos drops every incoming SOS before any other check runs.
     */
    public boolean sosServiceEnable = true;
    public boolean manDownServiceEnable = false;
    public int manDownWaitTime = 0;

    /**
     * Set by sendSOS from its type argument: 0 clears it, 1 sets it, and any other value leaves
     * the previous value.
     */
    private boolean isMandownType = false;


    /**
     * The gates run in a fixed order: service flag, local SOS switch from RWWrapper, a non-empty
     * message, then an id check.
     */
    public void receivedSos(String allMsg) {
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "收到SOS  " + allMsg);
        if (!sosServiceEnable) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos服务不可用 ");
            return;
        }

        if (!RWWrapper.getEnabledSos()) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos 本地开关是关闭的 ");
            return;
        }

        if (TextUtils.isEmpty(allMsg)){
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到SOS是空的");
            return;
        }

        long uuid = StringUtil.getLongValue(-1, allMsg, "uuid");
        String msgId = StringUtil.getStringValue(allMsg, "msgId");

        // The message is rejected only when the uuid is negative and msgId is also empty, so a
        // message with a msgId but no usable uuid still passes.
        if (uuid < 0 && TextUtils.isEmpty(msgId)) {//数据异常
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到SOS是异常的 " + allMsg);
            return;
        }

        // The LED is signalled before the screen routing. It therefore fires for every accepted
        // alarm, including on screen types that match none of the branches below.
        CommandSetWrapper.ledControl("SOS_RECEIVED", 0);

        if (ConfigWrapper.instance().isScreenSmall()) {
            AppUtils.wakeUpAndUnlock();
            // After waking the device, the page is opened on the UI thread 600 ms later.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                SosDetailBean sosDetailBean = null;
                // Only msgId-bearing messages build a detail bean; without a msgId the page opens
                // with a null detail and only the uuid. With a msgId, an empty sosContent or an
                // alarm sent by this user opens nothing.
                if (!TextUtils.isEmpty(msgId)) {
                    String sosContent = StringUtil.getStringValue(allMsg, "sosContent");
                    if (TextUtils.isEmpty(sosContent)) {
                        return;
                    }

                    sosDetailBean = GsonUtils.fromJson(sosContent, SosDetailBean.class);
                    //过滤自己的SOS
                    if (AccountWrapper.instance().getMyselfUid() == sosDetailBean.getSosFromId()) {
                        return;
                    }
                    LogManger.print(Log.WARN, "LOG_TAG_SOS", "getMyselfUid:" + AccountWrapper.instance().getMyselfUid() + " getSosFromId:" +
                            sosDetailBean.getSosFromId() + " sosContent:" + sosContent);
                }

                ARouter.getInstance()
                        .build("/small/module/SOS")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .with(putReceivedSosBundle(uuid, sosDetailBean))
                        .navigation();
            }, 600L);
        }else if (ConfigWrapper.instance().isScreenNone()){
            // On the no-screen type, only an event carrying the uuid is posted; there is no
            // wake-up or navigation.
            EventBusUtil.post(MapSosEvent.receivedSosUuid(uuid));
        } else if (ConfigWrapper.instance().isScreenLarge() ||
                ConfigWrapper.instance().isScreenMiddle()) {
            // Large and middle screens wake the device and open the map page with the uuid only,
            // without a detail bean.
            AppUtils.wakeUpAndUnlock();

            ARouter.getInstance()
                    .build("/large/module/MAP")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .with(putReceivedSosBundle(uuid))
                    .navigation();
        }
    }

    /**
     * Both overloads write 202 under MAP_BIZ_KEY and the uuid under RECEIVED_SOS_UUID_KEY, and the
     * target pages read these same keys.
     */
    private Bundle putReceivedSosBundle(long uuid) {
        Bundle bundle = new Bundle();
        bundle.putInt("MAP_BIZ_KEY", 202);
        bundle.putLong("RECEIVED_SOS_UUID_KEY", uuid);
        return bundle;
    }

    private Bundle putReceivedSosBundle(long uuid, SosDetailBean sosMsgDetail) {
        Bundle bundle = new Bundle();
        bundle.putInt("MAP_BIZ_KEY", 202);
        bundle.putLong("RECEIVED_SOS_UUID_KEY", uuid);
        // The detail is null when the incoming message had no msgId.
        bundle.putSerializable("RECEIVED_SOS_MSG_DETAIL", sosMsgDetail);
        return bundle;
    }



    /**
     * Parses the whole message and drops it when parsing yields null or the content or sender name
     * is missing. Otherwise it posts a closedSos event with the msgId and sender name.
     */
    public void sosClosed(String allMsg) {
        SosClosedTransmitResponse transmitResponse = GsonUtils.fromJson(allMsg, SosClosedTransmitResponse.class);
        if (transmitResponse == null || transmitResponse.sosContent == null || TextUtils.isEmpty(transmitResponse.sosContent.sosSenderName)) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到异常的 sos被处理的消息 " + allMsg);
            return;
        }

        LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos被处理 uuid=" + transmitResponse.sosContent.msgId + "/whoSend="
                + transmitResponse.sosContent.sosSenderName + "/type=" + transmitResponse.type);

        EventBus.getDefault().post(MapSosEvent.closedSos(transmitResponse.sosContent.msgId, transmitResponse.sosContent.sosSenderName));
    }

    public boolean sendSOS() {
        // Type 0 is the normal alarm and clears the man-down flag.
        return sendSOS(0);
    }

    public boolean sendSOS(int type) {

        // The flag is updated before the client check, so it changes even when no client exists
        // and false is returned.
        if (type == 0){
            isMandownType=false;
        }else if (type == 1){
            isMandownType=true;
        }

        if (SLPocWrapper.instance().client() == null) {
            return false;
        }
        try {
            // Returns the client's result, and returns false when there is no client or on
            // RemoteException. The failure toast here appears only on middle and large screens.
            boolean ret = SLPocWrapper.instance().client().SOS(type, false);
            if (!ret) {
                if (ConfigWrapper.instance().isScreenMiddle() ||
                        ConfigWrapper.instance().isScreenLarge()) {
                    ToastUtils.showShort(R.string.send_fail);
                }
                LogManger.print("LOG_TAG_SOS", "send sos failed");
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_SOS", e.getMessage());
        }
        return false;
    }

    /**
     * The client's result is only logged, and the caller is not told whether closing succeeded.
     */
    public void closeSOS(long id) {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            boolean ret = SLPocWrapper.instance().client().closeSOS(id, false);
            LogManger.print("LOG_TAG_SOS", "close sos ret=" + ret + "/id=" + id);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_SOS",  e.getMessage());
        }
    }

    public void onStdSos(String msg, boolean longPressed) {
        // The three Xin screen types ignore the SOS key entirely.
        if (ConfigWrapper.instance().isScreenXinNone()
                || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenSmallXin()) {
            return;
        }

        // When mini-server SOS is supported and the current group is temporary, the key press is
        // ignored.
        if (RWWrapper.isSupportMiniServerSOS() && GroupWrapper.instance().isCurrentTempGroup(true)){
            return;
        }

        // A short press only shows the press-3-seconds hint. A long press sends only if both the
        // cloud-control switch and the local SOS switch allow it.
        if (!longPressed) {
            if (ConfigWrapper.instance().isScreenSmall()) {
                SmallToastUtil.showToast(R.string.sending_failed_press_3s);;
            } else {
                ToastUtils.showLong(R.string.sending_failed_press_3s);
            }
        } else if (CloudControlWrapper.getSosOperateEnable() && RWWrapper.getEnabledSos()) {
            // On a failed send, every screen type except none wakes the device and shows a toast.
            // The LED is always switched to the failure pattern.
            if (!sendSOS()) {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "sos发送失败");
                if (!ConfigWrapper.instance().isScreenNone()){
                    AppUtils.wakeUpAndUnlock();
                    if(ConfigWrapper.instance().isScreenSmall()) {
                        SmallToastUtil.showToast(R.string.send_fail);;
                    }else {
                        ToastUtils.showLong(R.string.send_fail);
                    }
                }
                CommandSetWrapper.ledControl("SOS_SEND_FAILED", 0);

                // 4000 ms later the LED returns to the standby theme, with the loop setting taken
                // from CloudControlWrapper.
                ThreadUtils.getMainHandler().postDelayed(() ->
                        CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false)), 4000);
            }
        }
    }

    /**
     * Returns null when there is no client or the remote call throws; otherwise it returns
     * whatever getSOS returns.
     */
    public Types.Alarm getSosDetailByUuid(long uuid) {
        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "SLPocWrapper.instance().client() == null ");
            return null;
        }
        try {
            return SLPocWrapper.instance().client().getSOS(uuid, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", e.getMessage());
        }
        return null;
    }

    public List<Types.Alarm> getSOSList() {
        // A new list is always returned and never null. It is empty when there is no client, on
        // RemoteException, or when the client returns null or nothing.
        List<Types.Alarm> sosList = new ArrayList<>();
        if (SLPocWrapper.instance().client() == null) {
            return sosList;
        }

        try {
            List<Types.Alarm> result = SLPocWrapper.instance().client().getSOSList(false);

            if (result != null && result.size() > 0) {
                sosList.addAll(result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_SOS", e.getMessage());
        }

        return sosList;
    }

    public void getMemberLocation(List<Types.Member> members, JsonCallback<MapSosMemberLocationResponseBean> callback) {
        // A coordinate type that equals "wgs84" in any letter case is rewritten as "Wgs84"; other
        // values pass through unchanged. For example, "WGS84" becomes "Wgs84", while "gcj02" stays
        // "gcj02".
        String currentCoorType = RWWrapper.locateCoor();

        if (!TextUtils.isEmpty(currentCoorType) && currentCoorType.equalsIgnoreCase("wgs84")) {
            currentCoorType = "Wgs84";
        }

        HttpSdk.instance().locationApi().getMemberLocation(CommUtils.generateMemberIds(members), currentCoorType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty response, a null parse result or an empty data list are all routed to
                // onError, so the caller gets onError instead of onSuccess.
                if (response == null || TextUtils.isEmpty(response.body())) {
                    onError(response);
                    return;
                }

                String json = response.body();
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "loadMemberLocation " + json);

                try {
                    MapSosMemberLocationResponseBean memberLocationResponseBean = GsonUtils.fromJson(json, MapSosMemberLocationResponseBean.class);
                    if (memberLocationResponseBean == null || memberLocationResponseBean.data == null
                            || memberLocationResponseBean.data.isEmpty()) {
                        onError(response);
                        return;
                    }

                    callback.onSuccess(memberLocationResponseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "loadMemberLocation error ");

                // The caller receives a new empty Response, not the failed one.
                callback.onError(new Response<>());
            }
        });
    }

    /**
     * Reflects the type of the most recent sendSOS call, 0 giving false and 1 giving true.
     */
    public boolean isMandownType() {
        return isMandownType;
    }
}
