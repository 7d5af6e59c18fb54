/*
 * Shows a paged list of SOS records in a pull-to-refresh list, filtered by group and then by
 * sender through two dropdowns that share a single search list. The screenUserType field says
 * which dropdown is open; resetScreenLay and resetSearchList make the views match it, and any
 * filter choice reloads from page 1 through the presenter. The presenter returns each page in
 * onGetData: page 1 replaces the list and later pages are appended. EventBus handlers then add or
 * remove single records live, based on the page type passed in through newInstance.
 */
package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.bean.ReceiveSosBean;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.bean.SosWarnItem;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.refresh.inter.InterItemView;
import com.obsatra.xin.widget.refresh.inter.OnNoMoreListener;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.RecordScreenAdapter;
import com.poc.global.dis.adapter.RecordSosAdapter;
import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.databinding.XinDisFragmentRecordSosBinding;
import com.poc.global.dis.ui.activity.XinDisSosDetailActivity;
import com.poc.global.dis.ui.contract.XinDisRecordSosContract;
import com.poc.global.dis.ui.presenter.XinDisRecordSosPresenter;
import com.poc.global.dis.utils.RecyclerUtil;
import com.galdetia.pocstar.common.event.MySosCloseEvent;
import com.galdetia.pocstar.common.event.SosCloseEvent;
import com.galdetia.pocstar.common.event.SosReceivedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinDisRecordSosFragment extends XinAdapterBaseFragment<XinDisRecordSosPresenter, XinDisFragmentRecordSosBinding> implements XinDisRecordSosContract.View, SwipeRefreshLayout.OnRefreshListener {

    private RecordScreenAdapter screenAdapter;
    private RecordSosAdapter sosAdapter;
    /**
     * screenUserType is 0 when no dropdown is open, 1 when the group dropdown is open and 2 when
     * the sender dropdown is open. The type default matches the one initView uses when the
     * argument is absent.
     */
    private int type = 4369, screenUserType = 0;
    /**
     * Last page requested. The load-more callback pre-increments it, and each reload sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * The current filter, passed as is to the presenter; null means no group or sender has been
     * chosen yet.
     */
    private RecordSearchItem recordSearchItem;

    /**
     * The type is stored in the fragment arguments so it survives recreation; initView reads it
     * back.
     */
    public static XinDisRecordSosFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        XinDisRecordSosFragment pageFragment = new XinDisRecordSosFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public XinDisFragmentRecordSosBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return XinDisFragmentRecordSosBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public XinDisRecordSosPresenter createPresenter() {
        return new XinDisRecordSosPresenter(this);
    }

    @Override
    public void initView() {
        type = getIntExtra("type", 4369);
        viewBinding.sosRecordEmpty.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));
        viewBinding.sosRecordScreenGroupLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.sosRecordScreenUserLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        viewBinding.sosRecordScreenSearchValue.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE, R.dimen.d1, XinCommonUtils.getColorByName("xin_dis_divider_line", Color.parseColor("#BFBFBF"))));
        XinCommonUtils.setTextColorByName(viewBinding.sosRecordScreenSearchValue, "xin_dis_group_input", true, Color.parseColor("#ADADAD"));
        // Touching the overlay closes whichever dropdown is open. Returning false leaves the touch
        // unconsumed so it still reaches other listeners.
        viewBinding.sosRecordTemp.setOnTouchListener((view, onTouchView) -> {
            if (screenUserType != 0) {
                screenUserType = 0;
                resetScreenLay();
            }
            return false;
        });
        // These four views are the ids that onViewClicked tells apart.
        addSingleDarkClick(viewBinding.sosRecordMainLay);
        addSingleDarkClick(viewBinding.sosRecordScreenGroupLay);
        addSingleDarkClick(viewBinding.sosRecordScreenUserLay);
        addSingleDarkClick(viewBinding.sosRecordEmpty);
        addTextChange(viewBinding.sosRecordScreenSearchValue);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initListView must run first, because resetScreenLay calls screenAdapter.removeAll and
        // needs the adapter to exist. resetEmptyLay then shows the empty view until the first page
        // arrives.
        initListView();
        resetScreenLay();
        resetEmptyLay();
        page = 1;
        querySosRecords(1);
    }

    private void initListView() {
        ViewGroup.LayoutParams layoutParams = viewBinding.sosRecordScreenSearchList.getLayoutParams();
        // The search list starts capped at a quarter of the screen; for a 2000 px tall screen that
        // is 500 px.
        layoutParams.height = ScreenUtils.getScreenHeight() / 4;
        viewBinding.sosRecordScreenSearchList.setLayoutParams(layoutParams);
        viewBinding.sosRecordScreenSearchList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        viewBinding.sosRecordScreenSearchList.setAdapter(screenAdapter = new RecordScreenAdapter(getContext()));
        viewBinding.sosRecordScreenSearchList.addItemDecoration(RecyclerUtil.getDefaultPaddingLine(R.color.xin_dis_divider_line, R.dimen.d1, R.dimen.d10, false));
        // A group choice replaces the whole filter with a new item for that group, dropping any
        // sender chosen earlier. A sender choice keeps the group and sets only the member. Both
        // close the dropdown and reload page 1.
        screenAdapter.setOnItemClickListener((position, item) -> {
            if (recordSearchItem == null)
                recordSearchItem = new RecordSearchItem(1);
            if (this.screenUserType == 1) {
                this.recordSearchItem = new RecordSearchItem(item.getGroup());
            } else if (this.screenUserType == 2) {
                this.recordSearchItem.setMember(item.getMember());
            }
            screenAdapter.addAllData(new ArrayList<>());
            this.screenUserType = 0;
            resetScreenLay();
            page = 1;
            querySosRecords(1);
        });
        // An entry with neither a group nor a member always passes the filter. Any other entry
        // passes only when its show name contains the typed text, case-sensitively, and a null
        // entry never passes.
        screenAdapter.setFilterCallback((sourceItem, keyword) -> {
            if (sourceItem != null) {
                if (sourceItem.getGroup() == null && sourceItem.getMember() == null) {
                    return true;
                } else {
                    return sourceItem.getShowName().contains(keyword);
                }
            }
            return false;
        });
        sosAdapter = new RecordSosAdapter(getContext());
        // page is incremented before the query, so after two load-mores from page 1 it holds 3.
        sosAdapter.setMore(null, () -> querySosRecords(++page));
        sosAdapter.setNoMore(null, new OnNoMoreListener.Builder(sosAdapter));
        sosAdapter.setOnItemClickListener((item, position) -> {
            // The progress dialog stays up when a detail screen is opened and is dismissed in
            // onResume on return. Only the error path dismisses it here.
            showProgressDialog();
            if (item.getSosStatus() == 0) {
                XinDisSosDetailActivity.startShowSosDetail(item);
            } else {
                // check that a track exists before opening the detail
                XinHttpUtils.getInstance().queryUserTrack(item.getSosFromId(), item.getSosStamp(), item.getSosHandlerTime(), new HttpStateListener.Adapter<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {
                        if (value <= 0) {
                            onError(-1, "data null");
                        } else {
                            XinDisSosDetailActivity.startShowSosDetail(item);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        mPresenter.show(R.string.xin_dis_tack_no_data);
                    }
                });
            }
        });
        // A fixed header row with centred grey text on a light red background, placed above the
        // records.
        sosAdapter.addHeader(new InterItemView.Builder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(R.string.xin_dis_sos_record_header);
                textView.setBackgroundColor(Color.parseColor("#FFEEEE"));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(XinCommonUtils.getDimen(R.dimen.d5), XinCommonUtils.getDimen(R.dimen.d5), XinCommonUtils.getDimen(R.dimen.d5), XinCommonUtils.getDimen(R.dimen.d5));
                textView.setTextColor(Color.parseColor("#8A8A8A"));
                XinCommonUtils.setTextSizeByName(textView, "", XinCommonUtils.getDimen(R.dimen.s16));
                return textView;
            }
        });
        viewBinding.sosRecordDataList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        viewBinding.sosRecordDataList.setAdapter(sosAdapter);
        // A pull-to-refresh gesture calls onRefresh, which reloads page 1.
        viewBinding.sosRecordDataList.setRefreshListener(this);
        viewBinding.sosRecordDataList.getSwipeToRefresh().setColorSchemeColors(XinCommonUtils.getColorByName("xin_dis_main_text_select", Color.parseColor("#2776C3")));
        viewBinding.sosRecordDataList.getSwipeToRefresh().setProgressBackgroundColorSchemeColor(Color.WHITE);
    }

    /**
     * Makes the dropdown views match screenUserType. The search list is always cleared first, then
     * refilled 50 ms later from the presenter when a dropdown is open. Sender choices are
     * requested with the current filter, so they can depend on the chosen group. The two labels
     * show the chosen names or the "all" strings.
     */
    private void resetScreenLay() {
        if (screenUserType == 0) {
            viewBinding.sosRecordScreenSearchLay.setVisibility(View.GONE);
            viewBinding.sosRecordTemp.setVisibility(View.GONE);
        }
        screenAdapter.removeAll();
        if (screenUserType == 1) {
            viewBinding.sosRecordScreenGroupIcon.setRotation(180f);
            viewBinding.sosRecordScreenSearchValue.setHint(R.string.xin_dis_screen_group_hint);
            viewBinding.sosRecordScreenSearchValue.setText("");
            viewBinding.sosRecordScreenSearchList.postDelayed(() -> {
                screenAdapter.addAllData(mPresenter.getGroupListData());
                viewBinding.sosRecordScreenSearchList.scrollToPosition(0);
            }, 50);
            viewBinding.sosRecordScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.sosRecordTemp.setVisibility(View.VISIBLE);
        } else {
            viewBinding.sosRecordScreenGroupIcon.setRotation(0f);
        }
        if (screenUserType == 2) {
            viewBinding.sosRecordScreenUserIcon.setRotation(180f);
            viewBinding.sosRecordScreenSearchValue.setHint(R.string.xin_dis_screen_sender_hint);
            viewBinding.sosRecordScreenSearchValue.setText("");
            viewBinding.sosRecordScreenSearchList.postDelayed(() -> {
                screenAdapter.addAllData(mPresenter.getUserListData(recordSearchItem));
                viewBinding.sosRecordScreenSearchList.scrollToPosition(0);
            }, 50);
            viewBinding.sosRecordScreenSearchLay.setVisibility(View.VISIBLE);
            viewBinding.sosRecordTemp.setVisibility(View.VISIBLE);
        } else {
            viewBinding.sosRecordScreenUserIcon.setRotation(0f);
        }
        viewBinding.sosRecordScreenGroupValue.setText(recordSearchItem != null && recordSearchItem.getGroup() != null ? recordSearchItem.getGroup().name : StringUtils.getString(R.string.xin_dis_screen_all_group));
        viewBinding.sosRecordScreenUserValue.setText(recordSearchItem != null && recordSearchItem.getMember() != null ? recordSearchItem.getMember().name : StringUtils.getString(R.string.xin_dis_screen_all_sender));
    }

    /**
     * With true, the list height is set to wrap its content and a one-shot layout listener is
     * added. Once the list has a nonzero height, the listener removes itself and calls back with
     * false, which caps the height at a quarter of the screen. On a 2000 px screen, content 300 px
     * tall keeps 300 px, while 900 px of content is cut to 500 px.
     */
    private void resetSearchList(boolean wrapContent) {
        ViewGroup.LayoutParams layoutParams = viewBinding.sosRecordScreenSearchList.getLayoutParams();
        if (wrapContent) {
            viewBinding.sosRecordScreenSearchList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (viewBinding.sosRecordScreenSearchList.getHeight() != 0) {
                        viewBinding.sosRecordScreenSearchList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        resetSearchList(false);
                    }
                }
            });
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Math.min(viewBinding.sosRecordScreenSearchList.getHeight(), ScreenUtils.getScreenHeight() / 4);
        }
        viewBinding.sosRecordScreenSearchList.setLayoutParams(layoutParams);
    }

    private void resetEmptyLay() {
        // A null adapter counts as empty. Clicking the empty view reloads page 1.
        if (sosAdapter == null || ObjectUtils.isEmpty(sosAdapter.getAllData())) {
            viewBinding.sosRecordEmpty.setVisibility(View.VISIBLE);
        } else {
            viewBinding.sosRecordEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The page is passed explicitly; the field is not read here.
     */
    private void querySosRecords(int page) {
        mPresenter.querySosRecords(page, recordSearchItem);
    }

    @Override
    public int getPageType() {
        return type;
    }

    @Override
    public void onGetData(SosWarnItem.WarnBean data) {
        // The page number comes from the response, not the local field, so a page-1 response
        // resets the counter and clears the list even if a later page was requested.
        if (data.getPageNum() == 1) {
            page = 1;
            sosAdapter.clear();
        }
        sosAdapter.addAll(data.getSosDetailList());
        // A short page ends paging; with 7 items, fewer than 10, load-more stops being offered.
        if (data.getSosDetailList().size() < 10)
            sosAdapter.setHasNoMore();
        resetEmptyLay();
    }

    @Override
    protected void afterTextChanged(EditText editText) {
        // Typing filters the dropdown entries through the filter callback set in initListView.
        screenAdapter.getFilter().filter(editText.getText());
    }

    @Override
    public void onRefresh() {
        page = 1;
        querySosRecords(1);
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // Clicking the open dropdown's header closes it, and clicking the other header switches to
        // it. resetSearchList runs before resetScreenLay so the list is re-measured for the new
        // entries.
        if (view.getId() == R.id.sosRecordMainLay) {
            screenUserType = 0;
            resetScreenLay();
        } else if (view.getId() == R.id.sosRecordScreenGroupLay) {
            screenUserType = screenUserType == 1 ? 0 : 1;
            resetSearchList(true);
            resetScreenLay();
        } else if (view.getId() == R.id.sosRecordScreenUserLay) {
            screenUserType = screenUserType == 2 ? 0 : 2;
            resetSearchList(true);
            resetScreenLay();
        } else if (view.getId() == R.id.sosRecordEmpty) {
            page = 1;
            querySosRecords(1);
        }
    }

    //停止一个SOS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosCloseEvent(SosCloseEvent event) {
        // The event content is parsed as one SOS detail. Page type 4369 removes it and 4370
        // inserts it at the top when it is not already present; both rely on SosDetailBean
        // equality. A parse or adapter exception is caught and the list is left unchanged.
        if (event != null && sosAdapter != null) {
            try {
                SosDetailBean sosDetail = GsonUtils.fromJson(event.getSosContent(), SosDetailBean.class);
                if (getPageType() == 4369) {
                    sosAdapter.remove(sosDetail);
                } else if (getPageType() == 4370) {
                    if (!sosAdapter.getAllData().contains(sosDetail)) {
                        sosAdapter.insert(sosDetail, 0);
                    }
                }
                resetEmptyLay();
            } catch (Exception e) {
            }
        }
    }

    //收到一个SOS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosReceivedEvent(SosReceivedEvent event) {
        if (event != null && sosAdapter != null) {
            // Only page type 4369 shows received SOS records. The content is a wrapper whose inner
            // detail is inserted at the top unless an equal record is already listed.
            if (getPageType() == 4369) {
                try {
                    SosDetailBean sosDetail = GsonUtils.fromJson(event.getSosContent(), ReceiveSosBean.class).getSosDetail();
                    if (!sosAdapter.getAllData().contains(sosDetail)) {
                        sosAdapter.insert(sosDetail, 0);
                    }
                    resetEmptyLay();
                } catch (Exception e) {
                }
            }
        }
    }

    //收到一个停止SOS的SOS回执
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySosCloseEvent(MySosCloseEvent event) {
        if (event != null && sosAdapter != null) {
            if (getPageType() == 4369) {
                // The event carries only a message id. Removal therefore depends on SosDetailBean
                // equality matching a bean built from that id alone.
                sosAdapter.remove(new SosDetailBean(event.getMsgId()));
                resetEmptyLay();
            } else if (getPageType() == 4370) {
                // Page type 4370 needs the full record, so it fetches the detail by id. The
                // callback checks the adapter again because onDestroy may have cleared it before
                // the response arrives.
                XinHttpUtils.getInstance().querySosDetail(event.getMsgId(), this, new HttpStateListener.Adapter<SosDetailBean>() {
                    @Override
                    public void onSuccess(SosDetailBean value) {
                        if (sosAdapter != null && !sosAdapter.getAllData().contains(value)) {
                            sosAdapter.insert(value, 0);
                            resetEmptyLay();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the dialog left open by a record click once the detail screen returns.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter makes the event handlers and the detail callback skip their work
        // after destruction, since each checks it for null.
        sosAdapter = null;
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }
}
