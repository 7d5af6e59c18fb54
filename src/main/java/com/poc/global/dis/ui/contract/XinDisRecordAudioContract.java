/*
 * Links the recording query screen to its presenter. The view receives the list of SoundRecordData
 * entries, plus playback start and stop events identified by the record's id string.
 */
package com.poc.global.dis.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.bean.SoundRecordData;

import java.util.List;

/**
 * 录音查询
 */
public interface XinDisRecordAudioContract {
    interface View extends XinIView {
        //播放状态
        void onPlayStatus(boolean isStart, String id);

        //获取到录音列表
        void onGetAudioRecord(List<SoundRecordData> recordList);
    }

    abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
