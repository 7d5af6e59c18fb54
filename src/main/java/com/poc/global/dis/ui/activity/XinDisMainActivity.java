/*
 * Runs the main screen's bottom tab bar of group, location, message and settings entries, and
 * swaps the matching fragment into the frame. The integer currentTab selects the tab, and every
 * switch goes through setTabState. That method recolors each tab's label and icon, then in one
 * fragment transaction hides the previously shown fragment and shows or adds the new one. initView
 * starts the floating PTT and SOS windows and the TTS receiver, and shows the location and message
 * tabs only when the page type is 2. onNewIntent moves to the group tab after a delay when the
 * intent carries a "type" extra of 1 or 2, and onDestroy stops TTS, dismisses the floating windows
 * and clears sticky EventBus events.
 */
package com.poc.global.dis.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obsatra.xin.receiver.DefaultTtsReceiver;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityMainBinding;
import com.poc.global.dis.manager.FloatWindowManager;
import com.poc.global.dis.service.FloatPttService;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisMainContract;
import com.poc.global.dis.ui.fragment.XinDisGroupFragment;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;
import com.poc.global.dis.ui.fragment.XinDisMsgFragment;
import com.poc.global.dis.ui.fragment.XinDisSetFragment;
import com.poc.global.dis.ui.presenter.XinDisMainPresenter;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;

import org.greenrobot.eventbus.EventBus;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN")
public class XinDisMainActivity extends XinDisBaseActivity<XinDisMainPresenter, XinDisActivityMainBinding>
        implements XinDisMainContract.View {

    /**
     * Tab code: 1 group, 2 location, 3 message, 4 settings. It starts on group, and any value
     * outside 1..4 makes setTabState return without committing.
     */
    protected int currentTab = 1;
    /**
     * The four fragments are built once with the activity and reused, so switching tabs hides and
     * shows them rather than recreating them.
     */
    protected XinDisGroupFragment groupFragment = XinDisGroupFragment.newInstance(null, 1);
    private final XinDisLocationFragment locationFragment = XinDisLocationFragment.newInstance(1281);
    private final XinDisMsgFragment msgFragment = new XinDisMsgFragment();
    protected XinDisSetFragment setFragment = new XinDisSetFragment();

    /**
     * This is the fragment shown by the last committed transaction. It is null until the first
     * setTabState call, and setTabState treats that null as the cue to clear stale tagged
     * fragments.
     */
    private PocBaseFragment<?,?> lastShowFragment;

    @Override
    public XinDisActivityMainBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityMainBinding.inflate(inflater);
    }

    @Override
    public XinDisMainPresenter createPresenter() {
        return new XinDisMainPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.xinDisMainTab
                , "xin_dis_back_main_tab",Color.WHITE);

        XinCommonUtils.setViewBackColorByName(viewBinding.groupMemberLineBottom
                , "xin_dis_divider_line",Color.parseColor("#BFBFBF"));

        // Each tab's icon and text are both clickable, and both route to the same branch in
        // onViewClicked.
        addSingleDarkClick(viewBinding.xinDisMainGroupTip);
        addSingleDarkClick(viewBinding.xinDisMainGroupIcon);
        addSingleDarkClick(viewBinding.xinDisMainLocTip);
        addSingleDarkClick(viewBinding.xinDisMainLocIcon);
        addSingleDarkClick(viewBinding.xinDisMainMsgIcon);
        addSingleDarkClick(viewBinding.xinDisMainMsgTip);
        addSingleDarkClick(viewBinding.xinDisMainSetIcon);
        addSingleDarkClick(viewBinding.xinDisMainSetTip);

        //显示浮窗控件
        FloatWindowManager.getInstance().init(FloatPttService.class);
        // The manager is initialised with the service class before the two floating windows are
        // shown.
        FloatWindowManager.getInstance().showFloatPtt();
        FloatWindowManager.getInstance().showFloatSos();

        DefaultTtsReceiver.initTtsReceiver();
        //设置定位、消息模块
        viewBinding.xinDisMainLocLay.setVisibility(XinRwWrapper.getDisPageType() == 2 ? View.VISIBLE : View.GONE);
        viewBinding.xinDisMainMsgLay.setVisibility(XinRwWrapper.getDisPageType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        setTabState();
    }

    protected void setTabState() {
        // For each tab, the presenter picks the text color from a selected flag, with gray as the
        // fallback, and the icon switches between its select and normal resource names. With
        // currentTab 2, for example, only the location entry gets the select names.
        XinCommonUtils.setTextColorByName(viewBinding.xinDisMainGroupTip
                , mPresenter.getTextColor(currentTab == 1),Color.rgb(173, 173, 173));
        XinCommonUtils.setImgIconByName(viewBinding.xinDisMainGroupIcon
                , currentTab == 1 ? "xin_dis_main_group_select" : "xin_dis_main_group_normal"
                , currentTab == 1 ? "xin_dis_main_icon_select" : "xin_dis_main_icon_normal");

        XinCommonUtils.setTextColorByName(viewBinding.xinDisMainLocTip
                , mPresenter.getTextColor(currentTab == 2),Color.rgb(173, 173, 173));
        XinCommonUtils.setImgIconByName(viewBinding.xinDisMainLocIcon
                , currentTab == 2 ? "xin_dis_main_location_select" : "xin_dis_main_location_normal"
                , currentTab == 2 ? "xin_dis_main_icon_select" : "xin_dis_main_icon_normal");

        XinCommonUtils.setTextColorByName(viewBinding.xinDisMainMsgTip
                , mPresenter.getTextColor(currentTab == 3),Color.rgb(173, 173, 173));
        XinCommonUtils.setImgIconByName(viewBinding.xinDisMainMsgIcon
                , currentTab == 3 ? "xin_dis_main_msg_select" : "xin_dis_main_msg_normal"
                , currentTab == 3 ? "xin_dis_main_icon_select" : "xin_dis_main_icon_normal");

        XinCommonUtils.setTextColorByName(viewBinding.xinDisMainSetTip
                , mPresenter.getTextColor(currentTab == 4),Color.rgb(173, 173, 173));
        XinCommonUtils.setImgIconByName(viewBinding.xinDisMainSetIcon
                , currentTab == 4 ? "xin_dis_main_set_select" : "xin_dis_main_set_normal"
                , currentTab == 4 ? "xin_dis_main_icon_select" : "xin_dis_main_icon_normal");

        //切换Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On later calls the previous fragment is hidden. If it is the location fragment, its
        // initData is also called with null as it is left.
        if (lastShowFragment != null) {
            ft.hide(lastShowFragment);
            if (lastShowFragment instanceof XinDisLocationFragment) {
                lastShowFragment.initData(null);
            }
        } else {
            // On the first call only, any fragment already registered under one of the four simple
            // class name tags that is not the held instance is removed, so just these instances
            // can occupy the frame.
            for (PocBaseFragment<?, ?> f : new PocBaseFragment<?, ?>[]{groupFragment, locationFragment, msgFragment, setFragment}) {
                Fragment old = fm.findFragmentByTag(f.getClass().getSimpleName());
                if (old != null && old != f) {
                    ft.remove(old);
                }
            }
        }

        if (currentTab == 1){
            lastShowFragment = groupFragment;
        }else if (currentTab == 2){
            lastShowFragment = locationFragment;
        }else if (currentTab == 3){
            lastShowFragment = msgFragment;
        }else if (currentTab == 4) {
            lastShowFragment = setFragment;
        }else {
            // An unknown tab returns before commit, so the hide or remove steps queued above never
            // run and lastShowFragment is unchanged.
            return;
        }
        // A fragment is added once, tagged with its simple class name, which is the tag the
        // cleanup loop looks up; after that it is only shown.
        if (lastShowFragment.isAdded()) {
            ft.show(lastShowFragment);
        } else {
            ft.add(R.id.xinDisMainFrame, lastShowFragment, lastShowFragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    @Override
    public void onReturnFinishActivity() {
        // Back press is handed to the shared double-click-to-exit helper.
        XinCommonUtils.doubleClickReturn();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);

        // Being offline only shows a notice; the click is still processed below.
        if (!XinCommonUtils.isConnected()){
            mPresenter.show(R.string.network_err);
        }

        // The message tab never changes currentTab and only shows a notice, so tab 3 cannot be
        // reached by clicking. The checks on currentTab skip rebuilding when the tapped tab is
        // already selected.
        if (v.getId() == R.id.xinDisMainGroupTip
                || v.getId() == R.id.xinDisMainGroupIcon){
            //群组页面
            if (currentTab != 1){
                currentTab = 1;
                setTabState();
            }
        }else if (v.getId() == R.id.xinDisMainLocIcon
                || v.getId() == R.id.xinDisMainLocTip){
            //位置页面
            if (currentTab != 2){
                currentTab = 2;
                setTabState();
            }
        }else if (v.getId() == R.id.xinDisMainMsgIcon
                || v.getId() == R.id.xinDisMainMsgTip){
            //消息页面
            mPresenter.show(R.string.xin_dis_msg_tip);
        }else if (v.getId() == R.id.xinDisMainSetIcon
                || v.getId() == R.id.xinDisMainSetTip){
            //点击设置页面
            if (currentTab != 4){
                currentTab = 4;
                setTabState();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            // A missing "type" extra reads as -1, and every value other than 1 or 2 is ignored.
            // Both handled cases run 300 ms later on the root view.
            int type = intent.getIntExtra("type", -1);
            if (type == 1){
                //跳转对讲
                viewBinding.getRoot().postDelayed(() -> {
                    // For type 1, showByType(1) is called only when the group tab was already
                    // current; switching tabs alone is the whole action otherwise.
                    if (currentTab != 1){
                        currentTab = 1;
                        setTabState();
                    }else {
                        groupFragment.showByType(1);
                    }
                },300);
            }else if (type == 2){
                //跳转监听
                viewBinding.getRoot().postDelayed(() -> {
                    if (currentTab != 1){
                        currentTab = 1;
                        setTabState();
                    }
                    // For type 2, showByType(2) is always called, after switching to the group tab
                    // if needed.
                    groupFragment.showByType(2);
                },300);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // TTS, floating windows and sticky events are cleaned up before the base class tears the
        // activity down.
        TtsWrapper.instance().stopTts(true);
        FloatWindowManager.getInstance().dismissAll();
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }
}
