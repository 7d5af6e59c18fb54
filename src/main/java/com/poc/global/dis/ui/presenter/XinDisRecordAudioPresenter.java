package com.poc.global.dis.ui.presenter;

import com.obsatra.xin.manager.MediaPlayManager;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.SoundRecordData;
import com.obsatra.xin.network.listener.HttpDownLoadListener;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.ui.contract.XinDisRecordAudioContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Talk recordings: list by time range, group and speaker; download and play one.
 */
public class XinDisRecordAudioPresenter extends XinDisRecordAudioContract.Presenter {

    // playback start / end of a file, passed to the view with the file's path
    private final MediaPlayManager.MediaPlayListener playListener = new MediaPlayManager.MediaPlayListener.Adapter() {
        @Override
        public void onPlayStart(int type, String path) {
            if (mRootView != null) {
                mRootView.onPlayStatus(true, path);
            }
        }

        @Override
        public void onPlayEnd(int type, String path) {
            if (mRootView != null) {
                mRootView.onPlayStatus(false, path);
            }
        }
    };

    public XinDisRecordAudioPresenter(XinDisRecordAudioContract.View view) {
        super(view);
        MediaPlayManager.getInstance().addPlayListener(playListener);
    }

    /**
     * Range of the date picker: from one year back to today.
     */
    public Date getPickerTime(boolean isMax) {
        Calendar calendar = Calendar.getInstance();
        if (!isMax) {
            calendar.add(Calendar.YEAR, -1);
        }
        return calendar.getTime();
    }

    /**
     * @return the start (00:00:00.000) or the end (23:59:59.999) of the day, in ms
     */
    public long getSelectTime(Date date, boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, isStart ? 0 : 23);
        calendar.set(Calendar.MINUTE, isStart ? 0 : 59);
        calendar.set(Calendar.SECOND, isStart ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, isStart ? 0 : 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Text of the time filter: "start ~ end" (days).
     */
    public String getTimeScreenText(long startTime, long endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(startTime)) + " ~ " + format.format(new Date(endTime));
    }

    public List<RecordSearchItem> getGroupListData() {
        return RecordSearchLists.groups();
    }

    public List<RecordSearchItem> getUserListData(RecordSearchItem item) {
        return RecordSearchLists.users(2, item);
    }

    /**
     * Asks for a page of recordings; times in ms, 0 = no limit. The view always gets a list
     * (an empty one on error): it waits for it before the next query.
     */
    public void queryAudioRecord(int page, long startTime, long endTime, RecordSearchItem item) {
        if (mRootView == null) {
            return;
        }
        long groupId = item == null ? 0 : item.getGroupId();
        long userId = item == null ? 0 : item.getMemberId();
        XinHttpUtils.getInstance().queryAudioRecord(page, startTime, endTime, groupId, userId, mRootView,
                new HttpStateListener.Adapter<List<SoundRecordData>>() {
                    @Override
                    public void onSuccess(List<SoundRecordData> data) {
                        if (mRootView != null) {
                            mRootView.onGetAudioRecord(data == null ? new ArrayList<>() : data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRootView != null) {
                            mRootView.onGetAudioRecord(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Downloads the recording as WAV; the listener plays it.
     */
    public void playSound(SoundRecordData record, HttpDownLoadListener listener) {
        if (record == null || listener == null) {
            return;
        }
        XinHttpUtils.getInstance().downLoadAudio(record, listener);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        MediaPlayManager.getInstance().removePlayListener(playListener);
    }
}
