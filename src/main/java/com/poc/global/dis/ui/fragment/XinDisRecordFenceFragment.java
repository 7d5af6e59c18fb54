/*
 * Shows a filterable list of fence alarm records with swipe-to-refresh and load-more paging. Two
 * dropdowns (fence and user) share one search panel and one touch mask, and `screenUserType`
 * records which of them is open. A chosen row is stored in `recordSearchItem`, and a fresh page-1
 * query is then sent through the presenter. Results come back in `onGetFenceAlarm`, which replaces
 * or appends adapter data, detects the last page and toggles the empty view. `initListView` must
 * run before `resetScreenLay`, because the latter uses `screenAdapter`.
 */
package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.network.bean.FenceAlarmDetailList;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.refresh.inter.OnNoMoreListener;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.RecordFenceAdapter;
import com.poc.global.dis.adapter.RecordScreenAdapter;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.databinding.XinDisFragmentRecordFenceBinding;
import com.poc.global.dis.ui.contract.XinDisRecordFenceContract;
import com.poc.global.dis.ui.presenter.XinDisRecordFencePresenter;
import com.poc.global.dis.utils.RecyclerUtil;

import java.util.ArrayList;

public class XinDisRecordFenceFragment extends XinAdapterBaseFragment<XinDisRecordFencePresenter, XinDisFragmentRecordFenceBinding>
        implements XinDisRecordFenceContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Default record type, replaced in `initView` by the "type" argument when it is present. The
     * same value is handed to `RecordFenceAdapter` and returned from `getType`.
     */
    private int type = 4385;
    /**
     * Which dropdown is open: 0 means none, 1 means the fence list, 2 means the user list.
     * `resetScreenLay` reads it to show or hide the panel and rotate the arrows.
     */
    private int screenUserType = 0;
    /**
     * One-based page number of the most recent query. It is reset to 1 on refresh, on a new
     * filter, on an empty-view tap, or when a page-1 response arrives.
     */
    private int page = 1;
    /**
     * Current filter; null until the user first picks a row, and `getScreenItem` returns it as is.
     */
    private RecordSearchItem recordSearchItem;
    private RecordFenceAdapter fenceAdapter;
    private RecordScreenAdapter screenAdapter;

    /**
     * Stores `type` in the arguments Bundle, where `initView` reads it back through `getIntExtra`.
     */
    public static XinDisRecordFenceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        XinDisRecordFenceFragment fragment = new XinDisRecordFenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public XinDisFragmentRecordFenceBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return XinDisFragmentRecordFenceBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public XinDisRecordFencePresenter createPresenter() {
        return new XinDisRecordFencePresenter(this);
    }

    @Override
    public void initView() {
        // Reads the argument here, before `initData` builds `RecordFenceAdapter` with it.
        type = getIntExtra("type", 4385);
        viewBinding.fenceRecordEmpty.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));
        viewBinding.fenceRecordScreenFenceLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1,
                XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.fenceRecordScreenUserLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1,
                XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.fenceRecordScreenSearchValue.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1,
                XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        XinCommonUtils.setTextColorByName(viewBinding.fenceRecordScreenSearchValue, "xin_dis_group_input", true, Color.parseColor("#ADADAD"));
        //触摸遮罩时关闭搜索弹框
        viewBinding.fenceRecordTemp.setOnTouchListener((v, event) -> {
            // Touching the mask closes any open dropdown; tapping it again while closed changes
            // nothing.
            if (screenUserType != 0) {
                screenUserType = 0;
                resetScreenLay();
            }
            // Returning false leaves the touch event unconsumed, so the view's normal touch
            // handling still runs.
            return false;
        });
        addSingleDarkClick(viewBinding.fenceRecordMainLay);
        addSingleDarkClick(viewBinding.fenceRecordScreenFenceLay);
        addSingleDarkClick(viewBinding.fenceRecordScreenUserLay);
        addSingleDarkClick(viewBinding.fenceRecordEmpty);
        addTextChange(viewBinding.fenceRecordScreenSearchValue);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the adapters must exist before `resetScreenLay` calls
        // `screenAdapter.removeAll` and before `resetEmptyLay` inspects `fenceAdapter`.
        initListView();
        resetScreenLay();
        resetEmptyLay();
        page = 1;
        querySosRecords(1);
    }

    private void initListView() {
        //4.1设置搜索列表高度为屏幕高度的四分之一
        ViewGroup.LayoutParams layoutParams = viewBinding.fenceRecordScreenSearchList.getLayoutParams();
        // For example, on a 2000 px tall screen the search list starts at 500 px.
        layoutParams.height = ScreenUtils.getScreenHeight() / 4;
        viewBinding.fenceRecordScreenSearchList.setLayoutParams(layoutParams);
        //4.1.1初始化筛选列表
        viewBinding.fenceRecordScreenSearchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        viewBinding.fenceRecordScreenSearchList.setAdapter(screenAdapter = new RecordScreenAdapter(getContext()));
        viewBinding.fenceRecordScreenSearchList.addItemDecoration(RecyclerUtil.getDefaultPaddingLine(R.color.xin_dis_divider_line, R.dimen.d1,
                R.dimen.d10, false));
        //4.1.2设置筛选结果点击监听
        screenAdapter.setOnItemClickListener((position, item) -> {
            // Makes sure a member can be set even when no filter has been chosen yet.
            if (recordSearchItem == null) {
                recordSearchItem = new RecordSearchItem(4);
            }
            if (screenUserType == 1) {
                // Choosing a fence builds a new item from that fence alone, so any member chosen
                // earlier is dropped.
                recordSearchItem = new RecordSearchItem(item.getFenceDetail());
            } else if (screenUserType == 2) {
                // Choosing a user keeps the current fence and only replaces the member.
                recordSearchItem.setMember(item.getMember());
            }
            screenAdapter.addAllData(new ArrayList<>());
            screenUserType = 0;
            resetScreenLay();
            // A new filter always restarts paging at page 1.
            page = 1;
            querySosRecords(1);
        });
        //4.1.3设置搜索
        screenAdapter.setFilterCallback((item, filterStr) -> {
            // Null items are filtered out. Other rows are kept when their display name contains
            // the typed text; `String.contains` is case-sensitive.
            if (item != null) {
                //第一行默认在过滤时返回true，避免被过滤掉
                if (item.getFenceDetail() == null && item.getMember() == null) {
                    return true;
                }
                return item.getShowName().contains(filterStr);
            }
            return false;
        });
        //4.2初始化recyclerView,下拉刷新，上拉加载更多
        fenceAdapter = new RecordFenceAdapter(getContext(), type);
        fenceAdapter.setMore(null, () -> {
            // The page counter is incremented before the request, so page 2 is asked for after
            // page 1 has loaded.
            querySosRecords(++page);
        });
        fenceAdapter.setNoMore(null, new OnNoMoreListener.Builder(fenceAdapter));
        viewBinding.fenceRecordDataList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        viewBinding.fenceRecordDataList.setAdapter(fenceAdapter);
        // Pull-to-refresh calls `onRefresh` on this fragment.
        viewBinding.fenceRecordDataList.setRefreshListener(this);
        viewBinding.fenceRecordDataList.getSwipeToRefresh()
                .setColorSchemeColors(XinCommonUtils.getColorByName("xin_dis_main_text_select",
                        Color.parseColor("#2776C3")));
        viewBinding.fenceRecordDataList.getSwipeToRefresh().setProgressBackgroundColorSchemeColor(Color.WHITE);
    }

    /**
     * 初始化查询条件
     */
    private void resetScreenLay() {
        // With nothing open, the search panel and the mask are both hidden.
        if (screenUserType == 0) {
            viewBinding.fenceRecordScreenSearchLay.setVisibility(View.GONE);
            viewBinding.fenceRecordTemp.setVisibility(View.GONE);
        }
        // Clears old rows before the new dropdown's data is loaded.
        screenAdapter.removeAll();
        //1.设置围栏列表的箭头方向
        if (screenUserType == 1) {
            viewBinding.fenceRecordScreenFenceIcon.setRotation(180);
            //设置搜索框
            viewBinding.fenceRecordScreenSearchValue.setHint(R.string.xin_dis_fence_detail_name_hint);
            // Clearing the text also removes any filter left over from the other dropdown.
            viewBinding.fenceRecordScreenSearchValue.setText("");
            //延迟加载列表数据
            viewBinding.fenceRecordScreenSearchList.postDelayed(() -> {
                screenAdapter.addAllData(mPresenter.getFenceListData());
                viewBinding.fenceRecordScreenSearchList.scrollToPosition(0);
            }, 50);
            //显示搜索列表
            viewBinding.fenceRecordScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.fenceRecordTemp.setVisibility(View.VISIBLE);
        } else {
            // A closed dropdown's arrow points back to its default direction.
            viewBinding.fenceRecordScreenFenceIcon.setRotation(0);
        }
        //1.设置用户列表的箭头方向
        if (screenUserType == 2) {
            viewBinding.fenceRecordScreenUserIcon.setRotation(180);
            //设置搜索
            viewBinding.fenceRecordScreenSearchValue.setHint(R.string.xin_dis_audio_record_user_hint);
            viewBinding.fenceRecordScreenSearchValue.setText("");
            //延迟加载列表数据
            viewBinding.fenceRecordScreenSearchList.postDelayed(() -> {
                screenAdapter.addAllData(mPresenter.getUserListData());
                viewBinding.fenceRecordScreenSearchList.scrollToPosition(0);
            }, 50);
            //显示搜索列表
            viewBinding.fenceRecordScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.fenceRecordTemp.setVisibility(View.VISIBLE);
        } else {
            viewBinding.fenceRecordScreenUserIcon.setRotation(0);
        }
        //2.重置显示值
        viewBinding.fenceRecordScreenFenceValue.setText(recordSearchItem != null && recordSearchItem.getFenceDetail() != null ?
                recordSearchItem.getFenceDetail().getFenceName() : StringUtils.getString(R.string.xin_dis_screen_all_fence));
        viewBinding.fenceRecordScreenUserValue.setText(recordSearchItem != null && recordSearchItem.getMember() != null ?
                recordSearchItem.getMember().name : StringUtils.getString(R.string.xin_dis_screen_all_user));
    }

    /**
     * 重置搜索列表
     *
     * @param calculate 计算标志
     */
    private void resetSearchList(boolean calculate) {
        ViewGroup.LayoutParams layoutParams = viewBinding.fenceRecordScreenSearchList.getLayoutParams();
        // With `calculate` true, the list is first set to `WRAP_CONTENT` and a one-shot layout
        // listener waits for a measured, non-zero height. The method then calls itself with false,
        // which caps the height at a quarter of the screen. On a 2000 px screen, a list measuring
        // 320 px stays at 320 px; one measuring 900 px is clamped to 500 px.
        if (calculate) {
            ViewTreeObserver observer = viewBinding.fenceRecordScreenSearchList.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A zero height means layout has not finished yet, so the listener stays
                    // registered for the next pass.
                    if (viewBinding.fenceRecordScreenSearchList.getHeight() != 0) {
                        viewBinding.fenceRecordScreenSearchList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        resetSearchList(false);
                    }
                }
            });
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Math.min(viewBinding.fenceRecordScreenSearchList.getHeight(), ScreenUtils.getScreenHeight() / 4);
        }
        viewBinding.fenceRecordScreenSearchList.setLayoutParams(layoutParams);
    }

    /**
     * 重置空布局
     */
    private void resetEmptyLay() {
        // The empty view is shown when the adapter does not exist yet or holds no records.
        if (fenceAdapter == null || ObjectUtils.isEmpty(fenceAdapter.getAllData())) {
            viewBinding.fenceRecordEmpty.setVisibility(View.VISIBLE);
        } else {
            viewBinding.fenceRecordEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 查询围栏告警记录
     */
    private void querySosRecords(int page) {
        mPresenter.queryFenceAlarmList(page);
    }

    //获取到围栏告警记录结果后的回调
    @Override
    public void onGetFenceAlarm(FenceAlarmDetailList list) {
        // A null result leaves the list untouched, but the empty view is still refreshed below.
        if (list != null && fenceAdapter != null) {
            // A page-1 response replaces the data instead of appending to it, and re-syncs `page`
            // for later load-more calls.
            if (list.getPageNum() == 1) {
                page = 1;
                fenceAdapter.clear();
            }
            fenceAdapter.addAll(list.getFenceDetailList());
            // Paging assumes 10 records per page, and `10L` keeps the product in long arithmetic.
            // With 25 records total, page 2 gives 25 <= 20 (false), so more can load; page 3 gives
            // 25 <= 30 (true), so load-more stops.
            if (list.getTotal() <= list.getPageNum() * 10L) {
                fenceAdapter.setHasNoMore();
            }
        }
        //刷新空布局
        resetEmptyLay();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public RecordSearchItem getScreenItem() {
        return recordSearchItem;
    }

    @Override
    protected void afterTextChanged(EditText editText) {
        // The typed text goes through the filter callback set up in `initListView`.
        screenAdapter.getFilter().filter(editText.getText());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from the first page.
        page = 1;
        querySosRecords(page);
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // Tapping the main area closes any dropdown.
        if (view.getId() == R.id.fenceRecordMainLay) {
            screenUserType = 0;
            resetScreenLay();
        } else if (view.getId() == R.id.fenceRecordScreenFenceLay) {
            // Tapping the fence header toggles its list. If the user list was open, the panel
            // switches straight to fences.
            screenUserType = screenUserType == 1 ? 0 : 1;
            // Runs before `resetScreenLay`, so that the wrap-then-clamp measurement catches the
            // layout pass that follows the newly loaded rows.
            resetSearchList(true);
            resetScreenLay();
        } else if (view.getId() == R.id.fenceRecordScreenUserLay) {
            screenUserType = screenUserType == 2 ? 0 : 2;
            resetSearchList(true);
            resetScreenLay();
        } else if (view.getId() == R.id.fenceRecordEmpty) {
            // Tapping the empty view retries the query from page 1.
            page = 1;
            querySosRecords(page);
        }
    }
}
