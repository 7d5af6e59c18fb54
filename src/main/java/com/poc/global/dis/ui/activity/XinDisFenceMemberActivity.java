/*
 * Shows and edits the member list of one fence in two modes switched by isAdd. In view mode it
 * lists fenceMemberList and offers a swipe-to-delete menu. In add mode it lists candidates built
 * from serviceMember, by group or by person as picked in a popup, and taps mark them in
 * chooseMember. The fence id, an info type and the current members arrive in the bundle built by
 * getExtraBundle, and resetViewLay rebuilds titles, hints and adapter contents after every state
 * change. When infoType is 402, each delete or confirmed add is sent to the presenter at once;
 * leaving view mode returns the list with type 502.
 */
package com.poc.global.dis.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.swipe.Controller;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.FenceMemberAdapter;
import com.poc.global.dis.databinding.XinDisActivityFenceMemberBinding;
import com.poc.global.dis.dialog.ConfirmDialog;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisFenceMemberContract;
import com.poc.global.dis.ui.presenter.XinDisFenceMemberPresenter;
import com.poc.global.dis.utils.RecyclerUtil;
import com.poc.global.dis.widget.NormalPopupWindow;
import com.poc.global.dis.widget.bean.PopupWindowData;
import com.galdetia.pocstar.base.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class XinDisFenceMemberActivity extends XinDisBaseActivity<XinDisFenceMemberPresenter, XinDisActivityFenceMemberBinding> implements XinDisFenceMemberContract.View {

    private FenceMemberAdapter memberAdapter;
    private NormalPopupWindow popupWindow;
    private Controller swipeLayout;

    /**
     * Candidate members delivered by the presenter through onGetFenceMember, replaced wholesale on
     * each delivery and read only when building the add-mode lists.
     */
    private final List<FenceMember> serviceMember = new ArrayList<>();

    /**
     * 当前围栏id
     */
    private long fenceId = -2;
    /**
     * 跳转类型
     */
    private int infoType = 401;
    /**
     * 已添加的成员(包含已保存围栏的成员)
     */
    private List<FenceMember> fenceMemberList = new ArrayList<>();

    /**
     * False shows the fence's members with swipe delete; true shows candidates for selection. The
     * confirm button toggles it and the return button resets it to false.
     */
    private boolean isAdd = false;
    /**
     * 1 - 按组 成员
     * 2 - 按人 成员
     */
    private int searchType = 1;

    /**
     * 本次选择的人员
     */
    private final List<FenceMember> chooseMember = new ArrayList<>();

    /**
     * The keys match the ones initView reads: "invite_id" holds the type, "member" the fence id
     * and "data_dialog" a new ArrayList of the fence's members, so fenceDetail and its member list
     * must be non-null.
     */
    public static Bundle getExtraBundle(FenceDetail fenceDetail, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("invite_id", type);
        bundle.putLong("member", fenceDetail.getFenceId());
        bundle.putParcelableArrayList("data_dialog", new ArrayList<>(fenceDetail.getMemberList()));
        return bundle;
    }

    @Override
    public XinDisActivityFenceMemberBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityFenceMemberBinding.inflate(inflater);
    }

    @Override
    public XinDisFenceMemberPresenter createPresenter() {
        return new XinDisFenceMemberPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.fenceMemberTittleLay);

        viewBinding.fenceMemberConfirm.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, XinCommonUtils.getMainColor()));
        viewBinding.fenceMemberSearchLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));

        // -2 is the "absent" marker checked below, and the type defaults to 401, which skips the
        // live updates done for 402.
        fenceId = getLongExtra("member", -2);
        infoType = getIntExtra("invite_id", 401);
        fenceMemberList = getParcelableListExtra("data_dialog");
        // Without a fence id or member list there is nothing to edit, so the activity closes
        // through the return-button path before any click or text listener is attached.
        if (fenceId == -2 || fenceMemberList == null) {
            onReturnFinishActivity();
            return;
        }

        addTextChange(viewBinding.fenceMemberSearchInput);
        addSingleDarkClick(viewBinding.fenceMemberReturn);
        addSingleDarkClick(viewBinding.fenceMemberConfirm);
        addSingleScaleClick(viewBinding.fenceMemberSearchClean);
        addSingleScaleClick(viewBinding.fenceMemberSearchTipLay);
    }

    @Override
    public void initData() {
        initListView();
        resetViewLay();
        resetInputLay();
        initPopupWindow();
    }

    /**
     * 初始化已添加成员列表
     */
    private void initListView() {
        viewBinding.fenceMemberDataList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewBinding.fenceMemberDataList.addItemDecoration(RecyclerUtil.getDefaultLine());
        // Runs when a right swipe-menu item is tapped, which resetViewLay allows only in view
        // mode. The row's controller is kept so closeMenu can close that row: after the confirm
        // dialog is dismissed, or at once when no item is found at the position.
        viewBinding.fenceMemberDataList.setOnItemMenuClickListener((swipeMenuBridge, i) -> {
            swipeLayout = swipeMenuBridge.getController();
            if (memberAdapter != null) {
                FenceMember item = memberAdapter.getItem(i);
                if (item != null) {
                    ConfirmDialog<FenceMember> dialog = new ConfirmDialog<>(this);
                    dialog.setData(item);
                    dialog.setConfirmTittle(StringUtils.getString(R.string.xin_dis_fence_member_delete_tittle) + "\n" + item.getUserName());
                    dialog.setOnConfirmClick(fenceMember -> {
                        // Drops the entry from fenceMemberList; resetViewLay then clears the
                        // adapter and refills it from that list, so the row disappears.
                        fenceMemberList.remove(fenceMember);
                        resetViewLay();
                        //infoType为402时实时更新
                        if (infoType == 402) {
                            showProgressDialog();
                            mPresenter.modifyFenceMember(fenceId, fenceMemberList);
                        }
                        return true;
                    });
                    dialog.setOnDismissListener(dialog1 -> closeMenu());
                    dialog.show();
                    return;
                }
            }
            closeMenu();
        });
        // Every row gets one right-side delete item, with id fence_delete and a red colour.
        viewBinding.fenceMemberDataList.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) ->
                swipeRightMenu.addMenuItem(mPresenter.getFenceSwipeItem(R.id.fence_delete, "#FF0000", R.string.xin_dis_fence_delete)));
        memberAdapter = new FenceMemberAdapter(this);
        // A row matches when its userName contains the search text. For rows whose type is not 2
        // (the group entries expanded on confirm), userAccount also counts. For example, searching
        // "12" matches a person whose account is "8012", but it never matches a group by account.
        memberAdapter.setFilterCallback((item, search) -> {
            String userName = item.getUserName();
            if (ObjectUtils.isNotEmpty(userName) && userName.contains(search)) {
                return true;
            }
            if (item.getType() != 2) {
                String userAccount = item.getUserAccount();
                return ObjectUtils.isNotEmpty(userAccount) && userAccount.contains(search);
            }
            return false;
        });
        // Toggles selection in add mode: status 1 becomes 2 and the row joins chooseMember once,
        // and status 2 becomes 1 and the row leaves it. Rows of type 1, the mark addMemberList
        // gives existing members, and rows with status 3 ignore taps.
        memberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FenceMember>() {
            @Override
            public void onItemClick(int pos, FenceMember model) {
                if (model == null) {
                    return;
                }
                if (model.getType() == 1 /*已有成员*/ || model.getStatus() == 3) {
                    return;
                }
                if (model.getStatus() == 1 /*未选择*/) {
                    model.setStatus(2);
                    if (!chooseMember.contains(model)) {
                        chooseMember.add(model);
                    }
                } else if (model.getStatus() == 2 /*已选择*/) {
                    model.setStatus(1);
                    chooseMember.remove(model);
                }
                // Redraws only this row so its new status shows without rebuilding the list.
                memberAdapter.refreshByModel(model);
            }
        });
        viewBinding.fenceMemberDataList.setAdapter(memberAdapter);
        // Long-press drag and swipe-to-dismiss are off, so a row can be removed only through the
        // swipe menu's confirm dialog.
        viewBinding.fenceMemberDataList.setLongPressDragEnabled(false);
        viewBinding.fenceMemberDataList.setItemViewSwipeEnabled(false);
    }

    /**
     * 初始化选择框
     */
    private void initPopupWindow() {
        // Fills the popup from PopupWindowData.getFenceMemberMenu. Picking the searchType already
        // in use does nothing. Picking the other one switches between group (1) and person (2)
        // candidates.
        popupWindow = new NormalPopupWindow(this);
        popupWindow.setTopPadding(0);
        String[] listData = PopupWindowData.getFenceMemberMenu();
        for (String info : listData) {
            popupWindow.addData(info);
        }
        popupWindow.setOnPopupItemClick(data -> {
            if (data.isFenceMemberGroup()) {
                if (searchType == 1) {
                    return;
                }
                searchType = 1;
            } else if (data.isFenceMemberUser()) {
                if (searchType == 2) {
                    return;
                }
                searchType = 2;
            }
            // A selection made in one mode does not carry over: chooseMember is emptied, the
            // search text is cleared and the keyboard is hidden before the list is rebuilt for the
            // new searchType.
            chooseMember.clear();
            viewBinding.fenceMemberSearchInput.setText("");
            KeyboardUtils.hideSoftInput(viewBinding.fenceMemberSearchInput);
            resetViewLay();
            resetInputLay();
        });
    }

    /**
     * 根据状态重新更新视图
     */
    private void resetViewLay() {
        // In add mode the adapter gets presenter-built candidates: groups from serviceMember and
        // chooseMember when searchType is 1, or persons from these plus fenceMemberList when it is
        // 2. In view mode the adapter is cleared and refilled with fenceMemberList.
        viewBinding.fenceMemberTittle.setText(isAdd ? R.string.xin_dis_group_create_add : R.string.xin_dis_fence_detail_member);
        viewBinding.fenceMemberConfirm.setText(isAdd ? R.string.xin_dis_fence_member_confirm : R.string.add_member);
        viewBinding.fenceMemberSearchTipLay.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        // Swipe delete is enabled only in view mode, so candidate rows cannot open the delete
        // menu.
        viewBinding.fenceMemberDataList.setSwipeItemMenuEnabled(!isAdd);
        if (isAdd) {
            if (searchType == 1) {
                viewBinding.fenceMemberSearchInput.setHint(R.string.xin_dis_fence_member_search_group);
                viewBinding.fenceMemberSearchTip.setText(R.string.group_list);
                viewBinding.fenceMemberGroupTip.setVisibility(View.VISIBLE);
                memberAdapter.addAllData(mPresenter.getGroupMember(serviceMember, chooseMember));
            } else if (searchType == 2) {
                viewBinding.fenceMemberSearchInput.setHint(R.string.xin_dis_fence_member_search_member);
                viewBinding.fenceMemberSearchTip.setText(R.string.main_member);
                viewBinding.fenceMemberGroupTip.setVisibility(View.GONE);
                memberAdapter.addAllData(mPresenter.getAllMember(serviceMember, chooseMember, fenceMemberList));
            }
        } else {
            viewBinding.fenceMemberSearchInput.setHint(R.string.xin_dis_fence_member_search_member);
            viewBinding.fenceMemberGroupTip.setVisibility(View.GONE);
            memberAdapter.removeAll();
            memberAdapter.addAllData(fenceMemberList);
        }
    }

    /**
     * 重置输入框
     */
    private void resetInputLay() {
        // The clear button is visible only while the search box holds text.
        viewBinding.fenceMemberSearchClean.setVisibility(ObjectUtils.isEmpty(getText(viewBinding.fenceMemberSearchInput)) ? View.GONE : View.VISIBLE);
    }

    /**
     * 关闭滑动菜单
     */
    private void closeMenu() {
        // swipeLayout stays null until a swipe-menu item has been tapped once, so there may be no
        // row to close.
        if (swipeLayout != null) {
            swipeLayout.smoothCloseMenu();
        }
    }

    /**
     * Marks the entry type 1, the value the click handler treats as an existing member, and
     * appends it only if fenceMemberList does not already contain it. A person reached through two
     * chosen groups is therefore added once when the entries compare equal.
     */
    public void addMemberList(FenceMember data) {
        if (!fenceMemberList.contains(data)) {
            data.setType(1);
            fenceMemberList.add(data);
        }
    }

    @Override
    protected void afterTextChanged(EditText editText) {
        if (memberAdapter != null) {
            // addTextChange is registered in initView but the adapter is created later in
            // initData, so an early text change can arrive while memberAdapter is still null.
            memberAdapter.filter(getText(editText));
        }
        resetInputLay();
    }

    @Override
    public void onGetFenceMember(List<FenceMember> dataList) {
        // A null list leaves serviceMember empty. The view is not redrawn here; the new candidates
        // show the next time resetViewLay runs in add mode.
        serviceMember.clear();
        if (dataList != null) {
            serviceMember.addAll(new ArrayList<>(dataList));
        }
    }

    @Override
    public void onModifyFinish() {
        // Ends the progress dialog shown before modifyFenceMember was called.
        dismissProgressDialog();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        // In add mode, return goes back to view mode, discards the selection and resets searchType
        // to 1. In view mode it finishes with RESULT_OK, type 502 and a copy of fenceMemberList.
        if (v.getId() == R.id.fenceMemberReturn) {
            //返回
            if (isAdd) {
                isAdd = false;
                searchType = 1;
                chooseMember.clear();
                viewBinding.fenceMemberSearchInput.setText("");
                resetViewLay();
                resetInputLay();
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data_dialog", new ArrayList<>(fenceMemberList));
                intent.putExtra("type", 502);
                setResult(RESULT_OK, intent);
                finishSelf();
            }
        } else if (v.getId() == R.id.fenceMemberSearchTipLay) {
            // The tip layout is visible only in add mode, so the group/person popup can open only
            // there.
            popupWindow.show(v, 1, v);
        } else if (v.getId() == R.id.fenceMemberSearchClean) {
            viewBinding.fenceMemberSearchInput.setText("");
            resetInputLay();
        } else if (v.getId() == R.id.fenceMemberConfirm) {
            // Confirm toggles the mode. Leaving add mode first merges chooseMember into
            // fenceMemberList: a type-2 entry adds each of its getGroupMember entries, a type-3
            // entry adds itself, and other types add nothing. For example, choosing a group
            // holding A and B plus person C adds A, B and C.
            viewBinding.fenceMemberSearchInput.setText("");
            if (isAdd) {
                for (FenceMember user : new ArrayList<>(chooseMember)) {
                    if (user != null) {
                        if (user.getType() == 2) {
                            for (FenceMember item : user.getGroupMember()) {
                                addMemberList(item);
                            }
                        } else if (user.getType() == 3) {
                            addMemberList(user);
                        }
                    }
                }
                // Resetting searchType makes the next add mode open on the group list.
                searchType = 1;
                chooseMember.clear();
                if (infoType == 402) {//infoType为402时实时更新
                    showProgressDialog();
                    mPresenter.modifyFenceMember(fenceId, fenceMemberList);
                }
            }
            // Flips to add mode from view mode, or back to view mode after the merge above.
            isAdd = !isAdd;
            resetViewLay();
            resetInputLay();
            KeyboardUtils.hideSoftInput(viewBinding.fenceMemberSearchInput);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Behaves like the return button: it leaves add mode or finishes with the list as the
        // result, and does nothing when the binding was never created.
        if (viewBinding != null) {
            onViewClicked(viewBinding.fenceMemberReturn);
        }
    }
}
