package com.obsatra.xin.network;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.bean.LocTrajectoryInfo;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.network.adapter.SimpleObserver;
import com.obsatra.xin.network.bean.CompanyConfigInfo;
import com.obsatra.xin.network.bean.FenceAlarmDetailList;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.network.bean.LastLocationInfo;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.bean.SoundRecordData;
import com.obsatra.xin.network.bean.UserServiceBean;
import com.obsatra.xin.network.listener.HttpDownLoadListener;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.network.util.XinJsonConvert;
import com.obsatra.xin.utils.XinRwWrapper;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.ixlanex.slclient.Types;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls of the dispatch server. Base URLs come from the profile section of slclient.json
 * (read through the engine); success code 200.
 */
public class XinHttpUtils {

    private static final String TAG = LogManger.LOG_XIN_HTTP;
    private static final int PAGE_SIZE = 10;
    private static final int SUCCESS = 200;
    // raw audio of the records: 16-bit mono PCM
    private static final int PCM_RATE = 8000;

    private static volatile XinHttpUtils instance;

    public static XinHttpUtils getInstance() {
        if (instance == null) {
            synchronized (XinHttpUtils.class) {
                if (instance == null) {
                    instance = new XinHttpUtils();
                }
            }
        }
        return instance;
    }

    // company config of the logged-in account; configAccount is the account it was asked for
    private volatile CompanyConfigInfo companyConfig;
    private volatile String configAccount;

    // the last track queried
    private final List<LocTrajectoryInfo> trajectoryList = new ArrayList<>();

    private XinHttpUtils() {
    }

    private static String getUrl(String host, String path) {
        return RWWrapper.getConfigString(SpConstants.SLCLIENT_JSON.profile.section, host, true, false) + path;
    }

    private static String joinIds(List<FenceMember> members) {
        StringBuilder ids = new StringBuilder();
        if (members != null) {
            for (FenceMember member : members) {
                if (member != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(member.getUserId());
                }
            }
        }
        return ids.toString();
    }

    //******************************* company config *******************************//

    /**
     * The config of the logged-in account; asked for once per account, null until it arrives.
     */
    private CompanyConfigInfo getCompanyConfig() {
        String account = AccountWrapper.instance().getAccount();
        if (ObjectUtils.isNotEmpty(account) && !ObjectUtils.equals(account, configAccount)) {
            requestPhoneNum(null, account);
        }
        return companyConfig;
    }

    public boolean canBuildGroup() {
        CompanyConfigInfo config = getCompanyConfig();
        return config != null && config.getBuildGroup() == 1;
    }

    public boolean hasSosService() {
        CompanyConfigInfo config = getCompanyConfig();
        return config != null && config.getSosSwitch() == 1;
    }

    /**
     * Fetches the company config of the account (a flat reply), caches it and posts it on EventBus.
     */
    public <V extends XinIView> void requestPhoneNum(V view, String account) {
        configAccount = account;
        companyConfig = null;
        HttpParams params = new HttpParams();
        params.put("account", account);
        String url = getUrl(SpConstants.SLCLIENT_JSON.profile.xin_extend, "/terminal/config");
        OkGo.<CompanyConfigInfo>get(url)
                .params(params)
                .converter(new XinJsonConvert<>(CompanyConfigInfo.class))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyConfigInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (view != null) {
                            view.addDisposable(d);
                        }
                    }

                    @Override
                    public void onNext(CompanyConfigInfo config) {
                        if (config.getCode() != SUCCESS) {
                            onError(new IllegalStateException("company config error [" + config.getCode() + "] "
                                    + config.getMsg()));
                            return;
                        }
                        if (ObjectUtils.equals(account, configAccount)) {
                            companyConfig = config;
                            EventBus.getDefault().post(config);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManger.error(TAG, url + " " + e.getMessage());
                        // asked again on the next read
                        if (ObjectUtils.equals(account, configAccount)) {
                            configAccount = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Applies the company's denoise switch.
     */
    public void setRnNoiseInfo() {
        CompanyConfigInfo config = companyConfig;
        if (config != null) {
            XinRwWrapper.setRnNoise(config.getIsDeNoise() == 1);
        }
    }

    //******************************* user services *******************************//

    public void queryUserService(String userIds, HttpStateListener<List<UserServiceBean>> listener) {
        HttpParams params = new HttpParams();
        params.put("userIds", userIds);
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_extend, "/user/services"),
                UserServiceBean.getListType(), params, null, listener);
    }

    //******************************* SOS *******************************//

    /**
     * My SOS that nobody has handled yet (first page of my open SOS records).
     */
    public void queryMyUnHandleRecord(HttpStateListener<SosWarnItem.WarnBean> listener) {
        querySosRecords(1, 0, 0, AccountWrapper.instance().getMyselfUid(), null, listener);
    }

    /**
     * A page of SOS records.
     *
     * @param status    0 open, 2 handled
     * @param groupId   0 for every group
     * @param sosFromId 0 for every sender
     */
    public <V extends XinIView> void querySosRecords(int page, int status, long groupId, long sosFromId, V view,
            HttpStateListener<SosWarnItem.WarnBean> listener) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("sosStatus", status);
        if (groupId > 0) {
            params.put("cgId", groupId);
        }
        if (sosFromId > 0) {
            params.put("sosFromId", sosFromId);
        }
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_sos, "/sos/list"),
                SosWarnItem.getType(), params, view, listener);
    }

    public <V extends XinIView> void querySosDetail(long sosMsgId, V view, HttpStateListener<SosDetailBean> listener) {
        HttpParams params = new HttpParams();
        params.put("sosMsgId", sosMsgId);
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_sos, "/sos/detail"),
                SosDetailBean.getType(), params, view, listener);
    }

    //******************************* location *******************************//

    public void queryAddressByLatLng(LatLng latLng, HttpStateListener<String> listener) {
        HttpParams params = new HttpParams();
        params.put("lat", String.valueOf(latLng.latitude));
        params.put("lng", String.valueOf(latLng.longitude));
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_gps, "/location/address"),
                HttpManager.getStringType(), params, null, listener);
    }

    public void queryUserLastLocation(String userIds, HttpStateListener<List<LastLocationInfo>> listener) {
        HttpParams params = new HttpParams();
        params.put("userIds", userIds);
        Type type = new TypeToken<LzyResponse<List<LastLocationInfo>>>() {
        }.getType();
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_gps, "/location/last"),
                type, params, null, listener);
    }

    public void queryUserTrack(Types.User user, Date start, Date end, HttpStateListener<Integer> listener) {
        queryUserTrack(user.uid, start.getTime(), end.getTime(), listener);
    }

    /**
     * Loads the track of a user between two times (ms) and keeps it for getTrajectoryList();
     * the listener gets the number of points.
     */
    public void queryUserTrack(long userId, long startTime, long endTime, HttpStateListener<Integer> listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        Type type = new TypeToken<LzyResponse<List<LocTrajectoryInfo>>>() {
        }.getType();
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_gps, "/location/track"),
                type, params, null, new HttpStateListener<List<LocTrajectoryInfo>>() {
                    @Override
                    public void onStart(String tag) {
                        if (listener != null) {
                            listener.onStart(tag);
                        }
                    }

                    @Override
                    public void onComplete(boolean isSuccess, String tag) {
                        if (listener != null) {
                            listener.onComplete(isSuccess, tag);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(List<LocTrajectoryInfo> list) {
                        synchronized (trajectoryList) {
                            trajectoryList.clear();
                            trajectoryList.addAll(list);
                        }
                        if (listener != null) {
                            listener.onSuccess(list.size());
                        }
                    }
                });
    }

    /**
     * A copy of the last track queried.
     */
    public List<LocTrajectoryInfo> getTrajectoryList() {
        synchronized (trajectoryList) {
            return new ArrayList<>(trajectoryList);
        }
    }

    public void clearTrajectory() {
        synchronized (trajectoryList) {
            trajectoryList.clear();
        }
    }

    //******************************* fence *******************************//

    public <V extends XinIView> void queryFenceList(String keyword, V view, HttpStateListener<List<FenceDetail>> listener) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword == null ? "" : keyword);
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/list"),
                FenceDetail.getNameType(), params, view, listener);
    }

    public <V extends XinIView> void queryFenceDetail(long fenceId, V view, HttpStateListener<FenceDetail> listener) {
        HttpParams params = new HttpParams();
        params.put("efId", fenceId);
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/detail"),
                FenceDetail.getDetailType(), params, view, listener);
    }

    /**
     * Creates (isAdd) or updates a fence; the server answers 511 when the name exists.
     */
    public <V extends XinIView> void modifyFenceInfo(FenceDetail fence, V view, boolean isAdd,
            HttpStateListener<FenceDetail> listener) {
        String url = getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, isAdd ? "/fence/add" : "/fence/update");
        JSONObject body;
        try {
            body = new JSONObject(GsonUtils.toJson(fence));
        } catch (JSONException e) {
            LogManger.error(TAG, url + " " + e.getMessage());
            if (listener != null) {
                listener.onError(SimpleObserver.ERROR_THROWABLE, e.getMessage());
            }
            return;
        }
        HttpManager.getInstance().requestPostJson(url, FenceDetail.getDetailType(), body, view, listener);
    }

    public <V extends XinIView> void deleteFence(long fenceId, V view, HttpStateListener<Object> listener) {
        HttpParams params = new HttpParams();
        params.put("efId", fenceId);
        HttpManager.getInstance().requestPost(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/delete"),
                HttpManager.getObjectType(), params, view, listener);
    }

    public <V extends XinIView> void queryFenceMember(long fenceId, V view, HttpStateListener<List<FenceMember>> listener) {
        HttpParams params = new HttpParams();
        params.put("efId", fenceId);
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/members"),
                FenceMember.getMemberType(), params, view, listener);
    }

    /**
     * The users who have the fence service.
     */
    public <V extends XinIView> void queryFenceServiceMember(V view, HttpStateListener<List<FenceMember>> listener) {
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/serviceMembers"),
                FenceMember.getMemberType(), view, listener);
    }

    /**
     * Replaces the members of a fence.
     */
    public <V extends XinIView> void modifyFenceMember(long fenceId, List<FenceMember> members, V view,
            HttpStateListener<Object> listener) {
        HttpParams params = new HttpParams();
        params.put("efId", fenceId);
        params.put("userIds", joinIds(members));
        HttpManager.getInstance().requestPost(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/updateMembers"),
                HttpManager.getObjectType(), params, view, listener);
    }

    /**
     * A page of fence alarms: current ones (not relieved) or history.
     *
     * @param fenceId 0 for every fence
     * @param userId  0 for every user
     */
    public <V extends XinIView> void queryFenceAlarmList(int page, boolean history, long fenceId, long userId, V view,
            HttpStateListener<FenceAlarmDetailList> listener) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("history", history ? 1 : 0);
        if (fenceId > 0) {
            params.put("efId", fenceId);
        }
        if (userId > 0) {
            params.put("userId", userId);
        }
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_fence, "/fence/alarms"),
                FenceAlarmDetailList.getType(), params, view, listener);
    }

    //******************************* audio records *******************************//

    /**
     * A page of talk recordings between two times (ms).
     *
     * @param groupId 0 for every group
     * @param userId  0 for every speaker
     */
    public <V extends XinIView> void queryAudioRecord(int page, long startTime, long endTime, long groupId, long userId,
            V view, HttpStateListener<List<SoundRecordData>> listener) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        if (groupId > 0) {
            params.put("groupId", groupId);
        }
        if (userId > 0) {
            params.put("userId", userId);
        }
        HttpManager.getInstance().requestGet(getUrl(SpConstants.SLCLIENT_JSON.profile.xin_audio, "/audio/list"),
                SoundRecordData.getType(), params, view, listener);
    }

    /**
     * Downloads a recording (its path) into the cache as a WAV file; raw PCM gets a WAV header.
     */
    public void downLoadAudio(SoundRecordData record, HttpDownLoadListener listener) {
        String path = record.getPath();
        File wav = new File(PathUtils.getInternalAppCachePath() + "/audio", record.getTId() + ".wav");
        if (wav.isFile() && wav.length() > 0) {
            ThreadUtils.runOnUiThread(() -> listener.onDownFinish(path, wav.getAbsolutePath()));
            return;
        }
        OkGo.<File>get(path).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                byte[] data = response.body().bytes();
                boolean isWav = data.length >= 4 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F';
                if (!FileIOUtils.writeFileFromBytesByStream(wav, isWav ? data : toWav(data))) {
                    throw new IllegalStateException("cannot write " + wav);
                }
                return wav;
            }

            @Override
            public void onSuccess(Response<File> response) {
                listener.onDownFinish(path, response.body().getAbsolutePath());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogManger.print(Log.ERROR, TAG, "download " + path + " failed");
                listener.onDownError(path, wav.getAbsolutePath());
            }
        });
    }

    private static byte[] toWav(byte[] pcm) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + pcm.length).put(new byte[]{'W', 'A', 'V', 'E'});
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(PCM_RATE).putInt(PCM_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(pcm.length).put(pcm);
        return b.array();
    }
}
