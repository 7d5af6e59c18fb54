/*
 * Shows a paged list of recorded audio, filtered by an optional date range, a group and a member,
 * and plays one selected record at a time. Filter state (startTime, endTime, recordSearchItem) and
 * paging state (page, isQuery) live in the activity and are handed to the presenter's
 * queryAudioRecord, whose results return through onGetAudioRecord to fill the list. screenUserType
 * records which filter dropdown is open, and resetScreenLay redraws the dropdown from it. Playback
 * runs through the presenter's playSound to fetch the file and MediaPlayManager to play it, and
 * playRecord tracks the one record in play.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.manager.MediaPlayManager;
import com.obsatra.xin.network.bean.SoundRecordData;
import com.obsatra.xin.network.listener.HttpDownLoadListener;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.refresh.inter.OnNoMoreListener;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.RecordAudioAdapter;
import com.poc.global.dis.adapter.RecordScreenAdapter;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.calendar.CalendarPicker;
import com.poc.global.dis.databinding.XinDisActivityRecordAudioBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisRecordAudioContract;
import com.poc.global.dis.ui.presenter.XinDisRecordAudioPresenter;
import com.poc.global.dis.utils.RecyclerUtil;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;

import java.util.ArrayList;
import java.util.List;

public class XinDisRecordAudioActivity extends XinDisBaseActivity<XinDisRecordAudioPresenter
        , XinDisActivityRecordAudioBinding> implements XinDisRecordAudioContract.View
        , SwipeRefreshLayout.OnRefreshListener{

    /**
     * Built in initData with its selectable range from the presenter, and reused on every tap of
     * the time row.
     */
    private CalendarPicker picker;
    /**
     * Current group and member filter; null, or a null group or member inside it, is shown as
     * "all" in the filter labels.
     */
    private RecordSearchItem recordSearchItem;

    private RecordAudioAdapter audioAdapter;
    private RecordScreenAdapter screenAdapter;
    /**
     * Record being fetched or played; null when nothing plays, and cleared whenever playback is
     * stopped.
     */
    private SoundRecordData playRecord;
    /**
     * The range counts only when both start and end are above zero; resetTimeLay zeroes both
     * otherwise.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * 0 means no dropdown is open, 1 the group list and 2 the member list.
     */
    private int screenUserType = 0;
    /**
     * Page last requested; onGetAudioRecord reads it to decide whether to replace or append.
     */
    private int page = 1;
    /**
     * True from sending a query until its result arrives; it blocks load-more but never a page 1
     * request.
     */
    private boolean isQuery = false;

    @Override
    public XinDisActivityRecordAudioBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityRecordAudioBinding.inflate(inflater);
    }
    @Override
    public XinDisRecordAudioPresenter createPresenter() {
        return new XinDisRecordAudioPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.recordAudioDataList
                , "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.recordAudioTittleLay);
        viewBinding.recordAudioTimeLay.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.recordAudioScreenGroupLay.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.recordAudioScreenUserLay.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.recordAudioScreenSearchValue.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        XinCommonUtils.setTextColorByName(viewBinding.recordAudioScreenSearchValue
                , "xin_dis_group_input", true, Color.parseColor("#ADADAD"));
        viewBinding.recordAudioEmpty.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, Color.WHITE));
        // The overlay shown behind an open dropdown closes it on any touch, and returning false
        // lets the touch carry on to the views beneath.
        viewBinding.recordAudioTemp.setOnTouchListener((view, motionEvent) -> {
            if(screenUserType != 0){
                screenUserType = 0;
                resetScreenLay();
            }
            return false;
        });

        addSingleScaleClick(viewBinding.recordAudioReturn);
        addSingleDarkClick(viewBinding.recordAudioTimeLay);
        addSingleScaleClick(viewBinding.recordAudioTimeDelete);
        addSingleClick(viewBinding.recordAudioBottomLay);

        addSingleScaleClick(viewBinding.recordAudioScreenGroupLay);
        addSingleScaleClick(viewBinding.recordAudioScreenUserLay);
        addSingleClick(viewBinding.recordAudioEmpty);
        addTextChange(viewBinding.recordAudioScreenSearchValue);
    }

    @Override
    public void initData() {
        // Times are reset before the first query so page 1 goes out with no range; the picker is
        // only needed once the time row is tapped.
        resetTimeLay();
        initListView();
        resetEmptyLay();
        resetScreenLay();
        querySosRecords(1);

        picker = new CalendarPicker(this);
        picker.setIntervalNotes(StringUtils.getString(R.string.xin_dis_audio_record_time_start)
                , StringUtils.getString(R.string.xin_dis_audio_record_time_end));
        picker.setRangeDate(mPresenter.getPickerTime(false)
                , mPresenter.getPickerTime(true));
        // Closes the progress dialog that the time row tap opens before showing the picker.
        picker.setOnDismissListener(dialog -> {
            dismissProgressDialog();
        });
    }

    private void resetTimeLay(){
        // If only one end is set, both are zeroed, so a half range is never sent to the query.
        if((startTime > 0) && (endTime > 0)){
            viewBinding.recordAudioTimeValue.setText(
                    mPresenter.getTimeScreenText(startTime, endTime));
            viewBinding.recordAudioTimeDelete.setVisibility(View.VISIBLE);
        }else{
            viewBinding.recordAudioTimeValue.setText("");
            viewBinding.recordAudioTimeDelete.setVisibility(View.GONE);
            startTime = endTime = 0;
        }
    }

    private void initListView(){
        //-- 设置筛选列表
        viewBinding.recordAudioScreenSearchList.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        viewBinding.recordAudioScreenSearchList.setAdapter(screenAdapter = new RecordScreenAdapter(this));
        viewBinding.recordAudioScreenSearchList.addItemDecoration(RecyclerUtil.getDefaultPaddingLine(
                R.color.xin_dis_divider_line, R.dimen.d1, R.dimen.d10, false));
        // A group pick replaces the whole filter with a new item built from the group, which drops
        // any member chosen before; a member pick keeps the group and only sets the member. A
        // default item is made first so setMember always has a target.
        screenAdapter.setOnItemClickListener((position, item) -> {
            if(recordSearchItem == null){
                recordSearchItem = new RecordSearchItem(1);
            }
            if(screenUserType == 1){
                recordSearchItem = new RecordSearchItem(item.getGroup());
            }else if(screenUserType == 2){
                recordSearchItem.setMember(item.getMember());
            }
            // After a pick the dropdown is emptied and closed and the list reloads from page 1
            // with the new filter.
            screenAdapter.addAllData(new ArrayList<>());
            screenUserType = 0;

            resetScreenLay();
            querySosRecords(1);
        });
        // The entry with neither group nor member is the "all" choice and always passes the text
        // filter; other entries pass when their show name contains the typed text, and a null
        // entry never passes.
        screenAdapter.setFilterCallback((item, result) -> {
            if(item != null){
                if((item.getGroup() == null) && (item.getMember() == null)){//-- 这是全部的类型
                    return true;
                }
                return item.getShowName().contains(result);
            }
            return false;
        });

        //-- 获取音频列表
        audioAdapter = new RecordAudioAdapter(this);
        // Load-more asks for the next page; querySosRecords drops it while an earlier request is
        // still pending.
        audioAdapter.setMore(null, () -> {
            querySosRecords(page + 1);
        });
        audioAdapter.setNoMore(null, new OnNoMoreListener.Builder(audioAdapter));
        audioAdapter.setOnItemClickListener((record, position) -> {
            // Tapping the record that is playing just stops it; tapping another stops the current
            // one first, so a busy talk channel leaves nothing playing.
            if(ObjectUtils.equals(record, playRecord)){//-- 两个条记录是一样的，关闭播放
                refreshPlayStatus(false);
                return;
            }
            //-- 播放记录是不一样的，切换播放记录的样式
            refreshPlayStatus(false);
            //-- 判断对讲状态，只有空闲时才能播放对讲记录
            SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            // Plays only when no talk is active, that is, when the top speaking entry is missing
            // or idle.
            if((entity != null) && !entity.idle){
                return;
            }
            playRecord = record;
            refreshPlayStatus(true);
            mPresenter.playSound(playRecord, new HttpDownLoadListener() {
                @Override
                public void onDownFinish(String filePath, String wavPath) {
                    // Results are matched on the record's path, so a download finishing after the
                    // user moved to another record is ignored.
                    if((playRecord != null) && ObjectUtils.equals(filePath, playRecord.getPath())){
                        // The wav path is kept on the record because stopping and onPlayStatus
                        // both find the sound by it.
                        playRecord.setWavPath(wavPath);
                        refreshPlayStatus(true);
                        MediaPlayManager.getInstance().playSound(wavPath);
                    }
                }

                @Override
                public void onDownError(String filePath, String wavPath) {
                    if((playRecord != null) && ObjectUtils.equals(filePath, playRecord.getPath())){
                        refreshPlayStatus(false);
                    }
                }
            });
        });
        viewBinding.recordAudioDataList.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        viewBinding.recordAudioDataList.setAdapter(audioAdapter);
        viewBinding.recordAudioDataList.setRefreshListener(this);
        viewBinding.recordAudioDataList.getSwipeToRefresh().setColorSchemeColors(
                XinCommonUtils.getColorByName("xin_dis_main_text_select", Color.parseColor("#2776C3")));
        viewBinding.recordAudioDataList.getSwipeToRefresh().setProgressBackgroundColorSchemeColor(Color.WHITE);
    }

    private void resetScreenLay(){
        // Guards against being called, for example from the overlay listener, when the binding is
        // absent.
        if(viewBinding == null){
            return;
        }
        if(screenUserType == 0){
            //-- 如果点击的不是展开的条件，则重置列表所有内容都隐藏
            viewBinding.recordAudioScreenSearchLay.setVisibility(View.GONE);
            viewBinding.recordAudioTemp.setVisibility(View.GONE);
        }
        // The dropdown list is always emptied; it is refilled only for the type that is open.
        if(screenAdapter != null){
            screenAdapter.removeAll();
        }

        //-- 判断群组筛选是什么状态
        if(screenUserType == 1){
            viewBinding.recordAudioScreenGroupIcon.setRotation(180);
            viewBinding.recordAudioScreenSearchValue.setHint(R.string.xin_dis_screen_group_hint);
            viewBinding.recordAudioScreenSearchValue.setText("");
            // The list is refilled 50 ms later and scrolled back to the top, after it has been
            // cleared and made visible.
            viewBinding.recordAudioScreenSearchList.postDelayed(() ->{
                if(screenAdapter != null){
                    screenAdapter.addAllData(mPresenter.getGroupListData());
                }
                viewBinding.recordAudioScreenSearchList.scrollToPosition(0);
            }, 50);
            viewBinding.recordAudioScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.recordAudioTemp.setVisibility(View.VISIBLE);
        }else{
            viewBinding.recordAudioScreenGroupIcon.setRotation(0);
        }

        //-- 判断人员筛选是什么状态
        if(screenUserType == 2){
            viewBinding.recordAudioScreenUserIcon.setRotation(180);
            viewBinding.recordAudioScreenSearchValue.setHint(R.string.xin_dis_audio_record_user_hint);
            viewBinding.recordAudioScreenSearchValue.setText("");
            viewBinding.recordAudioScreenSearchList.postDelayed(() -> {
                if(screenAdapter != null){
                    // Member choices come from the presenter based on the current filter, so they
                    // can depend on the chosen group.
                    screenAdapter.addAllData(mPresenter.getUserListData(recordSearchItem));
                }
                viewBinding.recordAudioScreenSearchList.scrollToPosition(0);
            }, 50);
            viewBinding.recordAudioScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.recordAudioTemp.setVisibility(View.VISIBLE);
        }else{
            viewBinding.recordAudioScreenUserIcon.setRotation(0);
        }

        //-- 重置展示的类型
        viewBinding.recordAudioScreenGroupValue.setText((recordSearchItem == null)
                || (recordSearchItem.getGroup() == null) ? StringUtils.getString(R.string.xin_dis_screen_all_group)
                : recordSearchItem.getGroup().name);
        viewBinding.recordAudioScreenUserValue.setText((recordSearchItem == null)
                || (recordSearchItem.getMember() == null) ? StringUtils.getString(R.string.xin_dis_screen_all_user)
                : recordSearchItem.getMember().name);
    }

    private void resetEmptyLay(){
        // The empty view also shows before the adapter exists, and tapping it reloads page 1.
        if((audioAdapter == null) || ObjectUtils.isEmpty(audioAdapter.getAllData())){
            viewBinding.recordAudioEmpty.setVisibility(View.VISIBLE);
        }else{
            viewBinding.recordAudioEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the dropdown list: with isWaitLayout it first lets the list wrap its content, waits
     * for a layout pass that gives a nonzero height, then calls itself with false to cap the
     * height. For example, on a 2000 px screen a list measuring 800 px is cut to 500 px, while a
     * 300 px list keeps its 300 px.
     */
    private void resetSearchList(boolean isWaitLayout){
        ViewGroup.LayoutParams params = viewBinding.recordAudioScreenSearchList.getLayoutParams();
        if(isWaitLayout){
            viewBinding.recordAudioScreenSearchList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(viewBinding.recordAudioScreenSearchList.getHeight() != 0){
                        // The listener removes itself only once the height is nonzero, so
                        // zero-height passes keep it waiting.
                        viewBinding.recordAudioScreenSearchList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        resetSearchList(false);
                    }
                }
            });
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            params.height = Math.min(viewBinding.recordAudioScreenSearchList.getHeight()
                    , ScreenUtils.getScreenHeight() / 4);
        }
        viewBinding.recordAudioScreenSearchList.setLayoutParams(params);
    }

    private void querySosRecords(int page){
        // Page 1 always goes through, even while busy, so refresh and filter changes are never
        // lost; later pages are dropped while busy. For example, with page 2 pending a scroll
        // asking for page 3 returns at once, but a pull to refresh sends page 1.
        if(isQuery && (page != 1)){
            return;
        }
        isQuery = true;
        // Stored before the request so the result handler sees which page it answers.
        this.page = page;
        mPresenter.queryAudioRecord(this.page, startTime, endTime, recordSearchItem);
    }

    private void refreshPlayStatus(boolean isPlay){
        // Starting only marks the row; stopping halts the sound by its wav path, unmarks the row
        // and forgets the record.
        if(isPlay){
            audioAdapter.updatePlayStatus(playRecord, true);
        }else{
            if(playRecord != null){
                MediaPlayManager.getInstance().stopSound(playRecord.getWavPath());
            }
            audioAdapter.updatePlayStatus(playRecord, false);
            playRecord = null;
        }
    }

    @Override
    public void onPlayStatus(boolean isPlaying, String filePath) {
        // Player reports are matched by wav path, so a report about another file leaves the
        // current row alone; a stop report resets the row and clears playRecord.
        if((playRecord != null) && ObjectUtils.equals(playRecord.getWavPath(), filePath)){
            refreshPlayStatus(isPlaying);
        }
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if(view.getId() == R.id.recordAudioReturn){
            finishSelf();
        }else if(view.getId() == R.id.recordAudioTimeLay){
            // The progress dialog stays up while the picker is open and is closed by the picker's
            // dismiss listener set in initData.
            showProgressDialog();
            // An existing range is preselected in the picker; with no range the picker opens
            // without one.
            if((startTime != 0) && (endTime != 0)){
                picker.setSelectedDate(startTime, endTime);
            }
            picker.setOnRangeDatePickListener((startDate, endDate) -> {
                // The presenter turns the picked dates into times, with true for the start and
                // false for the end, before the list reloads from page 1.
                startTime = mPresenter.getSelectTime(startDate, true);
                endTime = mPresenter.getSelectTime(endDate, false);
                resetTimeLay();
                querySosRecords(1);
            });
            picker.show();
        }else if(view.getId() == R.id.recordAudioTimeDelete){
            // Clearing the range reloads page 1 without any time limit.
            startTime = endTime = 0;
            resetTimeLay();
            querySosRecords(1);
        }else if((view.getId() == R.id.recordAudioBottomLay)){
            screenUserType = 0;
            resetScreenLay();
        }else if(view.getId() == R.id.recordAudioScreenGroupLay){
            // Tapping the open dropdown's header closes it, and tapping the other header switches
            // to it; the list height is reset before the dropdown is redrawn.
            screenUserType = (screenUserType != 1 ? 1 : 0);
            resetSearchList(true);
            resetScreenLay();
        }else if(view.getId() == R.id.recordAudioScreenUserLay){
            screenUserType = (screenUserType != 2 ? 2 : 0);
            resetSearchList(true);
            resetScreenLay();
        }else if((view.getId() == R.id.recordAudioEmpty)){
            querySosRecords(1);
        }
    }

    @Override
    public void onRefresh() {
        querySosRecords(1);
    }

    @Override
    public void onGetAudioRecord(List<SoundRecordData> dataList) {
        if(page == 1){
            audioAdapter.clear();
        }
        audioAdapter.addAll(dataList);
        if(dataList.size() < 10){
            audioAdapter.setHasNoMore();
        }
        resetEmptyLay();
        isQuery = false;
    }
}
