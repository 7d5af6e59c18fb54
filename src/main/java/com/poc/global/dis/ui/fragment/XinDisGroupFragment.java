/*
 * Hosts one list screen that switches between a group list and member lists (a group's members, a
 * temporary group's members, or all members), with search filtering, swipe actions on group rows
 * and a popup menu of group or member actions. Clicking a group or receiving a group event goes
 * through onGroupItemClick, which joins the group if needed, picks pageType and asks the presenter
 * for member data. The presenter returns rows through refreshRecyclerData and the other view
 * callbacks. pageType, showGroup, lastHandType and lastInput are shared by every handler, so each
 * path that changes pageType ends by calling resetViewState to bring the title, hint and menu icon
 * back in line.
 */
package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.obsatra.xin.network.bean.CompanyConfigInfo;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.swipe.Controller;
import com.obsatra.xin.widget.swipe.SwipeMenuItem;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.GroupMemberAdapter;
import com.poc.global.dis.bean.DisGroupMember;
import com.poc.global.dis.databinding.XinDisFragmentGroupBinding;
import com.poc.global.dis.databinding.XinDisLayoutSwipeGroupCodeBinding;
import com.poc.global.dis.databinding.XinDisLayoutSwipeGroupExitBinding;
import com.poc.global.dis.dialog.ConfirmDialog;
import com.poc.global.dis.dialog.TrackTimeChooseDialog;
import com.poc.global.dis.obs.OpenServiceHelper;
import com.poc.global.dis.ui.activity.XinDisGroupAddUserActivity;
import com.poc.global.dis.ui.activity.XinDisGroupCreateActivity;
import com.poc.global.dis.ui.activity.XinDisGroupJoinActivity;
import com.poc.global.dis.ui.contract.XinDisGroupContract;
import com.poc.global.dis.ui.presenter.XinDisGroupPresenter;
import com.poc.global.dis.utils.RecyclerUtil;
import com.poc.global.dis.utils.XinDisCommonUtils;
import com.poc.global.dis.widget.NormalPopupWindow;
import com.poc.global.dis.widget.bean.PopupWindowData;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinDisGroupFragment extends XinAdapterBaseFragment<XinDisGroupPresenter, XinDisFragmentGroupBinding> implements XinDisGroupContract.View, BaseAdapter.OnItemClickListener<DisGroupMember> {

    //初始页面 (1 群组列表, 2 群组成员, 3 临时组成员, 4 全部成员)
    protected int pageType = 1;
    //上一次的页面
    protected int lastHandType = 1;
    //进入界面的默认页
    private int defaultType = 1;
    //三个页面功能弹窗
    private NormalPopupWindow popupWindow;
    //展示的群组
    protected Types.Group showGroup;
    //群组列表适配器
    protected GroupMemberAdapter groupMemberAdapter;
    //最近一次的搜索关键字
    protected String lastInput = "";
    //slideBridge
    private Controller swipeLayout;
    //删除、离开
    private ConfirmDialog<Types.Group> confirmDialog;
    //id显示
    private String codeTip;

    /**
     * Builds the fragment with the group stored under "data" only when it is non-null and the
     * start page under "type"; initView reads both keys back.
     */
    public static XinDisGroupFragment newInstance(Types.Group group, int type) {
        Bundle args = new Bundle();
        if (group != null) {
            args.putParcelable("data", group);
        }
        args.putInt("type", type);
        XinDisGroupFragment fragment = new XinDisGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public com.poc.global.dis.databinding.XinDisFragmentGroupBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return XinDisFragmentGroupBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public XinDisGroupPresenter createPresenter() {
        return new XinDisGroupPresenter(this);
    }

    @Override
    public void initView() {
        showGroup = (Types.Group) getParcelable("data");
        // Both the current page and the return target start from the caller's type, which defaults
        // to 1 (group list).
        pageType = defaultType = getIntExtra("type", 1);
        //群组
        viewBinding.groupTittleLay.setVisibility(defaultType == 5 ? View.GONE : View.VISIBLE);
        //背景
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_group_back", Color.WHITE);
        XinCommonUtils.setTittleBack(viewBinding.groupTittleLay);
        //分割线
        XinCommonUtils.setViewBackColorByName(viewBinding.groupMemberLine, "xin_dis_divider_line", Color.parseColor("#BFBFBF"));
        //搜索背景
        XinCommonUtils.setViewBackDrawableByName(viewBinding.groupSearchLay, "xin_dis_back_group_search");
        //搜索图标
        XinCommonUtils.setImgIconByName(viewBinding.groupSearchIcon, "xin_dis_group_search");
        //输入框文字颜色
        XinCommonUtils.setTextColorByName(getSearchInputView(), "xin_dis_group_input", true, Color.parseColor("#ADADAD"));
        //清除图标
        XinCommonUtils.setImgIconByName(getSearchInputClean(), "xin_dis_group_close");
        //列表背景
        XinCommonUtils.setViewBackColorByName(viewBinding.groupMemberList, "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        try {
            //群组码
            codeTip = XinCommonUtils.getStringByName("xin_group_code").split("：")[0];
        } catch (Exception exception) {
        }
        initListView();
        setMenuIcon();
        viewBinding.groupTittleReturn.setVisibility(View.INVISIBLE);
        getSearchInputClean().setVisibility(View.INVISIBLE);
        addSingleDarkClick(viewBinding.groupTittleReturn);
        addSingleDarkClick(getSearchInputClean());
        addSingleDarkClick(viewBinding.groupTittleMenu);
        setOnKeyListener(getSearchInputView());
        addTextChange(getSearchInputView());
        // With a temporary group already current, the member page opens at once; passing false
        // skips the permission and speaking checks that a user click would run.
        if (GroupWrapper.instance().isCurrentTempGroup(true)) {
            onGroupItemClick(GroupWrapper.instance().getCurrentGroup(), false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after initView, so it also covers a pageType that initView changed; loadGroupData
        // is called whatever the page is.
        resetViewState();
        //查询组数据
        mPresenter.loadGroupData();
    }

    protected void initListView() {
        groupMemberAdapter = new GroupMemberAdapter(getContext());
        groupMemberAdapter.setOnItemClickListener(this);
        // Search keeps a row when its name contains the keyword as a case-sensitive substring.
        groupMemberAdapter.setFilterCallback((groupMember, key) -> groupMember.getName().contains(key));
        viewBinding.groupMemberList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        viewBinding.groupMemberList.addItemDecoration(RecyclerUtil.getDefaultLine());
        // Only the exit or disband button of a row with an item opens the confirm dialog, and that
        // dialog closes the menu when dismissed; every other button closes the menu right away.
        viewBinding.groupMemberList.setOnItemMenuClickListener((menuBridge, position) -> {
            swipeLayout = menuBridge.getController();
            if (menuBridge.getViewId() == R.id.groupMemberExitLay) {
                //删除或者离开群组
                DisGroupMember groupMember = groupMemberAdapter.getItem(position);
                if (groupMember != null) {
                    showConfirmDialog(groupMember.getGroup());
                    return;
                }
            }
            menuBridge.closeMenu();
        });
        // When a row swipes open, the gid stored in the tag of its code label (set by the menu
        // creator below) is used to ask for the invite code, which is written into the label 200
        // ms after it arrives.
        viewBinding.groupMemberList.setOnItemSwipeChangeListener((controller, s) -> {
            if (s && controller != null) {
                swipeLayout = controller;
                TextView ids = controller.findViewById(R.id.groupMemberCodeValue);
                if (ids != null) {
                    Object tag = ids.getTag();
                    if (tag instanceof Long) {
                        GroupBuildWrapper.getInstance().questInviteCode(null, (Long) tag, new OnGroupListener.Adapter<String>() {
                            @Override
                            public void onGetData(String data) {
                                ids.postDelayed(() -> ids.setText(data), 200);
                            }
                        });
                    }
                }
            }
        });
        // Swipe menus are built only for group rows (member page type 1) whose group has a creator
        // greater than 0: a code item and an exit item. Member rows get no swipe buttons. viewType
        // is passed to getItem as the row position.
        viewBinding.groupMemberList.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            DisGroupMember member = groupMemberAdapter.getItem(viewType);
            if (member.getPageType() == 1 && member.getGroup() != null && member.getGroup().creator > 0) {
                XinDisLayoutSwipeGroupCodeBinding binding = XinDisLayoutSwipeGroupCodeBinding.inflate(getLayoutInflater());
                binding.groupMemberCodeTip.setText(codeTip);
                binding.groupMemberCodeValue.setTag(member.getGroup().gid);
                rightMenu.addMenuItem(new SwipeMenuItem(getContext(), binding.getRoot()).setHeight(XinCommonUtils.getDimen(R.dimen.d68)).setBackgroundColor(XinDisCommonUtils.getMainColor()));
                XinDisLayoutSwipeGroupExitBinding exitBinding = XinDisLayoutSwipeGroupExitBinding.inflate(getLayoutInflater());
                // The same creator-equals-me test picks the confirm title in showConfirmDialog, so
                // the button text and the dialog title match.
                if (member.getGroup().creator == AccountWrapper.instance().getMyselfUid()) {
                    XinCommonUtils.setTextByName(exitBinding.groupMemberExit, "xin_dis_group_dis");
                } else {
                    XinCommonUtils.setTextByName(exitBinding.groupMemberExit, "xin_dis_group_exit");
                }
                rightMenu.addMenuItem(new SwipeMenuItem(getContext(), exitBinding.getRoot()).setHeight(XinCommonUtils.getDimen(R.dimen.d68)).setBackgroundColor(Color.parseColor("#E45600")));
            }
        });
        viewBinding.groupMemberList.setAdapter(groupMemberAdapter);
        // Drag and whole-row swipe are turned off, so rows only open their swipe menus.
        viewBinding.groupMemberList.setLongPressDragEnabled(false);
        viewBinding.groupMemberList.setItemViewSwipeEnabled(false);
    }

    /**
     * 重置界面状态
     */
    protected void resetViewState() {
        setMenuIcon();
        // The group list clears showGroup, so onGroupEvent treats a null showGroup on page 1 as
        // nothing opened; the title then shows the current group's name.
        if (pageType == 1) {
            viewBinding.groupTittleReturn.setVisibility(View.INVISIBLE);
            getSearchInputView().setHint(XinCommonUtils.getStringByName("xin_search_group_hint"));
            this.showGroup = null;
            setTittleName(GroupWrapper.instance().getCurrentGroupName(true));
        } else {
            viewBinding.groupTittleReturn.setVisibility(View.VISIBLE);
            getSearchInputView().setHint(XinCommonUtils.getStringByName("xin_search_user_hint"));
            // Page 4 uses a fixed title; pages 2 and 3 show the opened group's name, and the title
            // is left as it was if showGroup is null.
            if (pageType == 4) {
                setTittleName(XinCommonUtils.getStringByName("xin_group_all"));
            } else if (showGroup != null) {
                setTittleName(showGroup.name);
            }
        }
    }

    /**
     * 设置页面名称
     */
    protected void setTittleName(String tittle) {
        TextView textView = getTitleName();
        if (textView != null) {
            CharSequence oldTittle = textView.getText();
            if (oldTittle != null) {
                // The text is set only when it differs, so repeated resets with the same name
                // leave the view alone.
                if (!ObjectUtils.equals(oldTittle.toString(), tittle)) {
                    textView.setText(tittle);
                }
            } else {
                textView.setText(tittle);
            }
        }
    }

    /**
     * 设置菜单icon的显示与隐藏
     */
    private void setMenuIcon() {
        // Temporary group pages never show the menu; members and all-members pages always do; the
        // group list shows it only when groups may be built. For example, on page 1 with
        // canBuildGroup false the menu is hidden.
        if (pageType == 3) {
            viewBinding.groupTittleMenu.setVisibility(View.INVISIBLE);
        } else {
            if (GroupBuildWrapper.getInstance().canBuildGroup()) {
                viewBinding.groupTittleMenu.setVisibility(View.VISIBLE);
            } else if (pageType == 4 || pageType == 2) {
                viewBinding.groupTittleMenu.setVisibility(View.VISIBLE);
            } else {
                viewBinding.groupTittleMenu.setVisibility(View.INVISIBLE);
            }
        }
        if (pageType == 1) {
            XinCommonUtils.setImgIconByName(viewBinding.groupTittleMenu, "xin_dis_group_menu");
        } else {
            XinCommonUtils.setImgIconByName(viewBinding.groupTittleMenu, "xin_dis_member_more");
        }
    }

    /**
     * 群组列表点击事件
     */
    @Override
    public void onItemClick(int position, DisGroupMember member) {
        // Rows with page type 1 are groups, which open the group; member rows toggle their
        // selection through changeCheck.
        if (member.getPageType() == 1) {
            if (groupMemberAdapter != null) {
                // The list is emptied before switching, so the old group rows are not shown while
                // member data loads.
                groupMemberAdapter.addAllData(new ArrayList<>());
            }
            onGroupItemClick(member.getGroup(), true);
            // onGroupItemClick changes pageType only when the switch goes ahead, so a pageType
            // still at 1 here means the user was refused.
            if (pageType == 1) {
                // switch refused: the emptied group list comes back
                mPresenter.loadGroupData();
            }
            lastHandType = pageType;
        } else if (groupMemberAdapter != null) {
            groupMemberAdapter.changeCheck(position, member);
        }
    }

    /**
     * 点击了群组列表、获取到最新群组数据、初始化群组列表点击事件 点击群组的业务逻辑
     */
    protected void onGroupItemClick(Types.Group group, boolean changeGroup) {
        if (group != null) {
            if (changeGroup) {
                // User clicks need audio permission, and are ignored without a message while this
                // user holds the top-level speaking status.
                if (!AccountWrapper.instance().isAudioEnable(true)) {
                    mPresenter.show(XinCommonUtils.getStringByName("xin_search_group_nopermit"));
                    return;
                }
                SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                if (entity != null && !entity.idle) {
                    if (entity.meSpeaking) {
                        return;
                    }
                }
            }
            // Joins only when the group differs from the current one, so reopening the current
            // group does not rejoin it.
            if (!ObjectUtils.equals(GroupWrapper.instance().getCurrentGroup(), group)) {
                GroupWrapper.instance().joinGroup(group);
            }
        }
        showGroup = group;
        // A null group means all members (4), a temporary group gives 3, and any other group gives
        // 2; a non-temporary group, for example, opens page 2.
        if (showGroup == null) {
            pageType = 4;
        } else if (GroupWrapper.instance().isTempGroup(showGroup)) {
            pageType = 3;
        } else {
            pageType = 2;
        }
        // The search field is cleared and the keyboard hidden before the new list loads, so the
        // old keyword does not filter the new rows.
        onCleanClick();
        resetViewState();
        resetSearchInput(false);
        mPresenter.loadDataBySdk(showGroup);
        scrollToTop();
    }

    /**
     * 点击输入框清除按钮
     */
    private void onCleanClick() {
        getSearchInputView().setText("");
        hideKeyboard();
    }

    /**
     * 重置搜索框
     */
    private void resetSearchInput(boolean main) {
        // Restores lastInput only when going back to the group list; member pages always start
        // with an empty field.
        setText(getSearchInputView(), main ? lastInput : "");
    }

    /**
     * 返回群组列表逻辑
     */
    protected void returnToGroupList() {
        // Remembers the page being left; then pageType goes back to the start page rather than
        // always to 1.
        lastHandType = pageType;
        pageType = defaultType;
        resetSearchInput(true);
        // Leaving a member page of a temporary group also leaves that group.
        if (GroupWrapper.instance().isCurrentTempGroup(true)) {
            GroupWrapper.instance().leaveGroup();
        }
        if (groupMemberAdapter != null) {
            groupMemberAdapter.clearSelect();
        }
        mPresenter.loadGroupData();
        scrollToTop();
        resetViewState();
    }

    protected String getSearchKeyWord() {
        Editable editable = null;
        //可能在销毁后还会被调用
        if (viewBinding != null) {
            editable = getSearchInputView().getText();
        }
        return editable == null ? "" : editable.toString();
    }

    /**
     * Only page 1 keeps its keyword in lastInput, so returnToGroupList can bring back the group
     * filter after visiting a member page.
     */
    protected void startSearch() {
        if (pageType == 1) {
            lastInput = getSearchKeyWord();
        }
        if (groupMemberAdapter != null) {
            groupMemberAdapter.filter(getSearchKeyWord());
        }
        resetSearchClean();
    }

    /**
     * 切换清除按钮的显示
     */
    protected void resetSearchClean() {
        if (viewBinding != null) {
            // An empty keyword hides the clear icon with GONE, while initView starts it as
            // INVISIBLE.
            if (ObjectUtils.isEmpty(getSearchKeyWord())) {
                getSearchInputClean().setVisibility(View.GONE);
            } else {
                getSearchInputClean().setVisibility(View.VISIBLE);
            }
        }
    }

    private void scrollToTop() {
        viewBinding.groupMemberList.scrollToPosition(0);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getSearchInputView());
    }

    /**
     * Rebuilds the popup on each menu tap, cleaning the previous one, so its items match the
     * current pageType and showGroup.
     */
    private void initPopupWindow() {
        if (popupWindow != null) {
            popupWindow.cleanData();
        }
        popupWindow = new NormalPopupWindow(getContext());
        popupWindow.setBackRes("xin_dis_popup_back");
        popupWindow.setTextColor("xin_dis_popup_text");
        popupWindow.setItemLine(RecyclerUtil.getDefaultPaddingLine("xin_dis_popup_divider_line", R.dimen.d1, 0, false));
        popupWindow.setNeedArrow(true);
        popupWindow.setTopPadding(ConvertUtils.dp2px(-5f));
        for (String data : PopupWindowData.getGroupPopupMenu(pageType, showGroup, true)) {
            popupWindow.addData(data);
        }
        popupWindow.setOnPopupItemClick(data -> {
            MemberWrapper member = MemberWrapper.instance();
            // Every menu action is blocked while this user is offline.
            if (!member.isMeOnline(true)) {
                mPresenter.show(XinCommonUtils.getStringByName("xin_group_offline"));
                return;
            }
            if (data.isGroupMenuCreate()) {
                ActivityUtils.startActivity(XinDisGroupCreateActivity.class);
            } else if (data.isGroupMenuJoin()) {
                ActivityUtils.startActivity(XinDisGroupJoinActivity.class);
            } else if (data.isMemberMenuAdd()) {
                XinDisGroupAddUserActivity.showGroupAddUser(showGroup);
            } else if (data.isMemberMenuModify()) {
                XinDisGroupCreateActivity.startGroupName(showGroup);
            } else {
                // The remaining actions need at least one selected member; with none the tap does
                // nothing.
                if (ObjectUtils.isEmpty(groupMemberAdapter.getSelectUser())) {
                    return;
                }
                if (data.isMemberMenuCall()) {
                    // Only selected members whose user is online are called; null members and
                    // members with no user are skipped.
                    List<Types.User> users = new ArrayList<>();
                    for (Types.Member m : groupMemberAdapter.getSelectUser()) {
                        if (m == null || m.user == null) continue;
                        if (m.user.online) {
                            users.add(m.user);
                        }
                    }
                    if (ObjectUtils.isEmpty(users)) {
                        mPresenter.show(XinCommonUtils.getStringByName("xin_call_not_online"));
                        return;
                    }
                    boolean callResult = false;
                    // One online user gives a single call; two or more give a multi-call with all
                    // their uids. For example, three selected members with two online call those
                    // two.
                    if (users.size() == 1) {
                        //点到点通话
                        callResult = VoiceCallWrapper.instance().singleCall(users.get(0).uid);
                    } else if (users.size() > 1) {
                        //多呼
                        long[] uids = new long[users.size()];
                        for (int i = 0; i < users.size(); i++) {
                            uids[i] = users.get(i).uid;
                        }
                        callResult = VoiceCallWrapper.instance().callMany(uids);
                    }
                    // Selection is cleared only when the call started, so the user can retry with
                    // the same choice after a failure.
                    if (callResult && groupMemberAdapter != null) {
                        groupMemberAdapter.clearSelect();
                    }
                } else if (data.isMemberMenuTrack()) {
                    // Tracking works on exactly one member; if more are selected, a message is
                    // shown and nothing else happens.
                    if (groupMemberAdapter.getSelectUser().size() > 1) {
                        mPresenter.show(R.string.xin_dis_track_user_many);
                        return;
                    }
                    try {
                        Types.Member member1 = groupMemberAdapter.getSelectUser().get(0);
                        TrackTimeChooseDialog dialog = new TrackTimeChooseDialog(getActivity(), member1.user);
                        // The progress dialog is shown once a time range is picked and hidden on
                        // error with a no-data message.
                        dialog.setChooseListener((startTime, endTime) -> showProgressDialog());
                        dialog.setStateListener(new HttpStateListener.Adapter<Integer>() {
                            @Override
                            public void onError(int code, String msg) {
                                dismissProgressDialog();
                                mPresenter.show(R.string.xin_dis_tack_no_data);
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                    }
                } else if (data.isMemberMenuSell()) {
                    //转让群组
                    if (mPresenter.sellGroupCreator(groupMemberAdapter.getSelectUser(), showGroup)) {
                        showProgressDialog();
                    }
                } else if (data.isMemberMenuRemove()) {
                    //删除群成员
                    if (mPresenter.removeGroupMember(groupMemberAdapter.getSelectUser(), showGroup)) {
                        showProgressDialog();
                    }
                }
            }
        });
    }

    public List<Types.Member> getSelectUser() {
        if (groupMemberAdapter != null) {
            return groupMemberAdapter.getSelectUser();
        }
        return new ArrayList<>();
    }

    private void showConfirmDialog(Types.Group group) {
        // A new dialog is built only when none is showing, so a second swipe action cannot stack
        // dialogs.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ConfirmDialog<>(Objects.requireNonNull(getContext()));
            confirmDialog.setData(group);
            confirmDialog.setConfirmTittle(group.creator == AccountWrapper.instance().getMyselfUid() ? R.string.xin_dis_group_create_dis_tittle : R.string.xin_dis_group_create_exit_tittle);
            confirmDialog.setOnConfirmClick((group1) -> {
                // The progress dialog shown here is hidden in onDisExitFinish.
                mPresenter.disExitGroup(group1);
                showProgressDialog();
                return true;
            });
            // Closing the dialog by any means also closes the swipe menu that opened it.
            confirmDialog.setOnDismissListener(dialog -> {
                if (swipeLayout != null) {
                    swipeLayout.smoothCloseMenu();
                }
            });
            confirmDialog.show();
        }
    }

    //活动切换到Tab
    public void showByType(int type) {
        // Nothing happens when the page is already the requested one; type 1 acts like tapping
        // return, type 2 opens the current group without the click checks, and other types are
        // ignored.
        if (type != pageType) {
            if (type == 1) {
                //回到主列表
                onViewClicked(viewBinding.groupTittleReturn);
            } else if (type == 2) {
                onGroupItemClick(GroupWrapper.instance().getCurrentGroup(), false);
            }
        }
    }

    protected TextView getTitleName() {
        return viewBinding.groupTittleName;
    }

    protected EditText getSearchInputView() {
        return viewBinding.groupSearchInput;
    }

    protected ImageView getSearchInputClean() {
        return viewBinding.groupSearchClean;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public void updateGroupInfo(long gid) {
        // Page 1 reloads the group list. On a member page the list reloads only if showGroup is
        // null or its gid matches; a call with gid 0, for example, reloads only the all-members
        // page or a group whose gid is 0.
        resetViewState();
        if (pageType == 1) {
            mPresenter.loadGroupData();
        } else if (showGroup == null || showGroup.gid == gid) {
            mPresenter.loadDataBySdk(showGroup);
        }
    }

    @Override
    public void onRemoveResult(boolean success) {
        if (success) {
            // After 2000 ms the work is posted to the list's queue, where the progress dialog is
            // hidden, the selection cleared and a success message shown; a failure only hides the
            // dialog.
            getDefaultHan().postDelayed(() -> viewBinding.groupMemberList.post(() -> {
                dismissProgressDialog();
                groupMemberAdapter.clearSelect();
                mPresenter.show(R.string.xin_dis_group_member_remove_success, false);
            }), 2000);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onSellResult(boolean success) {
        if (success) {
            getDefaultHan().postDelayed(() -> viewBinding.groupMemberList.post(() -> {
                dismissProgressDialog();
                groupMemberAdapter.clearSelect();
                mPresenter.show(R.string.xin_dis_group_creator_sell_success, false);
            }), 2000);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onDisExitFinish() {
        // Posted through the root view so the progress dialog is hidden on the view's thread.
        viewBinding.getRoot().post(() -> dismissProgressDialog());
    }

    /**
     * 输入法事件
     */
    @Override
    protected void onKeyUp(int keyCode) {
        // Enter applies the keyword and hides the keyboard; typing already filters through
        // afterTextChanged.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            startSearch();
            hideKeyboard();
        }
    }

    /**
     * 文本变化
     */
    @Override
    protected void afterTextChanged(EditText editText) {
        startSearch();
    }

    /**
     * 点击
     */
    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.groupTittleReturn) {
            // Return is ignored on the group list; otherwise it clears OpenServiceHelper, empties
            // the list and hides the keyboard before going back.
            if (pageType != 1) {
                OpenServiceHelper.getInstance().clear();
                if (groupMemberAdapter != null) {
                    groupMemberAdapter.addAllData(new ArrayList<>());
                }
                hideKeyboard();
                returnToGroupList();
            }
        } else if (view.getId() == R.id.groupTittleMenu) {
            // An open swipe menu is closed before the popup is built and shown.
            if (swipeLayout != null) {
                swipeLayout.smoothCloseMenu();
            }
            initPopupWindow();
            popupWindow.show(view, 2, view);
        } else if (view.getId() == getSearchInputClean().getId()) {
            onCleanClick();
        }
    }

    @Override
    public List<DisGroupMember> getOriginalList() {
        if (groupMemberAdapter != null) {
            return groupMemberAdapter.getOriginalEntities();
        }
        return new ArrayList<>();
    }

    protected List<DisGroupMember> getShowAllData() {
        if (groupMemberAdapter != null) {
            return groupMemberAdapter.getAllData();
        }
        return new ArrayList<>();
    }

    /**
     * 更新界面
     */
    @Override
    public void refreshRecyclerData(List<DisGroupMember> data, boolean changeGroup) {
        if (groupMemberAdapter != null) {
            // With a keyword in the field, the new rows become the unfiltered source and the
            // filter runs again; without one they replace the shown rows directly.
            if (ObjectUtils.isNotEmpty(getSearchKeyWord())) {
                groupMemberAdapter.setOriginalEntities(data);
                startSearch();
            } else {
                groupMemberAdapter.addAllData(data);
            }
        }
    }

    /**
     * 更新对讲组监控或上线状态
     */
    @Override
    public void updateWatchGroupList(List<DisGroupMember> list) {
        if (groupMemberAdapter != null) {
            groupMemberAdapter.updateWatchGroupList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        // Every group event is handed to the presenter first; this fragment then reacts only to
        // event ids 37, 34, 31 and 38.
        if (event != null && mPresenter != null) {
            SlEvent slEvent = event.slEvent();
            mPresenter.initUpdateGroup(slEvent);
            if (slEvent.id() == 37) {
                if (showGroup != null) {
                    // showGroup is fetched again by gid so its name and other fields are current
                    // before updateGroupInfo resets the title.
                    showGroup = GroupWrapper.instance().getGroup(showGroup.gid);
                }
                updateGroupInfo(0);
            } else if (slEvent.id() == 34) {
                Types.Group group = GroupWrapper.instance().getCurrentGroup();
                // On the group list, a temporary current group or a current group other than the
                // one opened is opened with no user checks; with no group opened only the title is
                // refreshed.
                if (pageType == 1) {
                    if (GroupWrapper.instance().isTempGroup(group)) {
                        //切换回临时组
                        onGroupItemClick(group, false);
                    } else if (showGroup == null) {
                        resetViewState();
                    } else if (!ObjectUtils.equals(group, showGroup)) {
                        //切换了组
                        onGroupItemClick(group, false);
                    }
                } else {
                    // On a member page, the target follows lastHandType: 1 goes back to the start
                    // page, 4 reopens all members if not already there, and otherwise a current
                    // group other than the one shown is opened.
                    if (lastHandType == 1) {
                        returnToGroupList();
                    } else if (lastHandType == 4 && lastHandType != pageType) {
                        onGroupItemClick(null, false);
                    } else {
                        //保持与管理器状态一致
                        if (!ObjectUtils.equals(group, showGroup)) {
                            onGroupItemClick(group, false);
                        }
                    }
                }
            } else if (slEvent.id() == 31 || slEvent.id() == 38) {
                //监听到群组可监控状态发生变化
                mPresenter.updateWatchGroupList(slEvent, getShowAllData());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only member event id 36 is handled, reloading data for the gid it carries.
        if (slEvent.id() == 36) {
            updateGroupInfo(slEvent.gid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakEvent(SpeakEvent event) {
        // Speaking changes matter only on member pages, where each row is a member.
        if (event != null && pageType != 1) {
            SlEvent slEvent = event.slEvent();
            if (slEvent != null) {
                Types.Member member = MemberWrapper.instance().getMemberByUserId(slEvent.uid());
                if (member != null && member.user != null) {
                    // A row object for the speaker is built only to find its index by
                    // DisGroupMember equality; the row already in the adapter is then refreshed at
                    // that index.
                    DisGroupMember member1 = new DisGroupMember(showGroup, member);
                    int index = getShowAllData().indexOf(member1);
                    if (index >= 0) {
                        member1 = groupMemberAdapter.getItem(index);
                        groupMemberAdapter.refreshByModel(index, member1);
                    }
                }
            }
        }
    }

    /**
     * 通话改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callChangedEvent(CallEvent event) {
        // Call event ids 64 and 66 each show a fixed message; other ids are ignored.
        int id = event.slEvent().id();
        if (id == 64) {
                showToastStr(StringUtils.getString(R.string.error_group_join_single));
        } else if (id == 66) {
            showToastStr(StringUtils.getString(R.string.video_call_request_declined));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyConfigInfo(CompanyConfigInfo o) {
        if (o != null) {
            // A new company config can change canBuildGroup, so the menu visibility is worked out
            // again.
            setMenuIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent event) {
        // Every user event reloads group data whatever page is showing.
        mPresenter.loadGroupData();
    }

    @Override
    public boolean useEvenBus() {
        // Returning true lets the @Subscribe handlers in this fragment receive events.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //状态恢复的时候关闭
        dismissProgressDialog();
    }
}
