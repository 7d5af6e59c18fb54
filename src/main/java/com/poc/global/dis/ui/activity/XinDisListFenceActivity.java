/*
 * Lists geofences, with swipe-to-edit and swipe-to-delete, a create button and a keyword search
 * mode. The list is queried through the presenter when data is first set up and again on every
 * onResume, and onGetFenceData replaces the list contents. Search mode is tracked by isSearch. The
 * input field caches the search text that resetSearchView last read, and typing schedules a
 * debounced query. swipeLayout remembers the controller of the last menu that was acted on, so
 * that other actions can close it.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.swipe.Controller;
import com.poc.global.dis.R;
import com.poc.global.dis.adapter.FenceItemAdapter;
import com.poc.global.dis.databinding.XinDisActivityListFenceBinding;
import com.poc.global.dis.dialog.ConfirmDialog;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisListFenceContract;
import com.poc.global.dis.ui.presenter.XinDisListFencePresenter;

import java.util.List;

public class XinDisListFenceActivity extends XinDisBaseActivity<XinDisListFencePresenter, XinDisActivityListFenceBinding> implements XinDisListFenceContract.View {

    /**
     * Set from the menu bridge on each swipe menu click, and stays null until the first one.
     */
    private Controller swipeLayout;

    /**
     * Only resetSearchView updates this field. It mirrors the search text in search mode and is ""
     * otherwise, and it gates both the debounced query and the Enter query.
     */
    private String input = "";
    private boolean isSearch = false;

    @Override
    public XinDisActivityListFenceBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityListFenceBinding.inflate(inflater);
    }

    @Override
    public XinDisListFencePresenter createPresenter() {
        return new XinDisListFencePresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.fenceListTittle);
        viewBinding.fenceListSearchLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));
        viewBinding.fenceListCreate.setBackgroundColor(XinCommonUtils.getMainColor());

        addTextChange(viewBinding.fenceListSearchInput);
        setOnKeyListener(viewBinding.fenceListSearchInput);
        addSingleScaleClick(viewBinding.fenceListReturn);
        addSingleScaleClick(viewBinding.fenceListSearchLay);
        addSingleScaleClick(viewBinding.fenceListSearchClean);
        addSingleDarkClick(viewBinding.fenceListCreate);
    }

    @Override
    public void initData() {
        initListView();
        resetSearchView();
        queryFenceList();
    }

    private void resetSearchView() {
        // In search mode the clean button is first made visible, then hidden again when the text
        // is empty. This keeps it visible only while there is something to clear.
        if (viewBinding != null) {
            if (isSearch) {
                viewBinding.fenceListSearchTip.setVisibility(View.GONE);
                viewBinding.fenceListSearchInput.setVisibility(View.VISIBLE);
                viewBinding.fenceListSearchClean.setVisibility(View.VISIBLE);
                viewBinding.fenceListCreate.setVisibility(View.GONE);
                input = getText(viewBinding.fenceListSearchInput);
                viewBinding.fenceListSearchClean.setVisibility(ObjectUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
            } else {
                viewBinding.fenceListSearchTip.setVisibility(View.VISIBLE);
                viewBinding.fenceListSearchInput.setVisibility(View.GONE);
                viewBinding.fenceListCreate.setVisibility(View.VISIBLE);
                viewBinding.fenceListSearchClean.setVisibility(View.GONE);
                input = "";
            }
        }
    }

    private void initListView() {
        viewBinding.fenceListData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Edit opens the detail screen for the item with code 402. Delete asks for confirmation
        // and returns early, so the menu stays open until the dialog is dismissed. Every other
        // case closes the menu straight away.
        viewBinding.fenceListData.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            swipeLayout = menuBridge.getController();
            if (fenceAdapter != null) {
                FenceDetail menuItem = fenceAdapter.getItem(adapterPosition);
                if (menuItem != null) {
                    if (menuBridge.getViewId() == R.id.fence_edit) {
                        XinDisFenceDetailActivity.showFenceInfo(menuItem, 402);
                    } else if (menuBridge.getViewId() == R.id.fence_delete) {
                        ConfirmDialog<FenceDetail> dialog = new ConfirmDialog<>(this);
                        dialog.setData(menuItem);
                        dialog.setConfirmTittle(StringUtils.getString(R.string.xin_dis_fence_delete_tittle) + '\n' + menuItem.getFenceName());
                        // Confirming shows a progress dialog and starts the delete. onRemoveFence
                        // later closes the dialog and drops the item from the adapter. Returning
                        // true from this callback is part of the dialog's contract.
                        dialog.setOnConfirmClick(data -> {
                            showProgressDialog();
                            mPresenter.deleteFence(data);
                            return true;
                        });
                        dialog.setOnDismissListener(dialog1 -> closeMenu());
                        dialog.show();
                        return;
                    }
                }
            }
            closeMenu();
        });

        // Every row gets the same two right-side actions, with ids that match the branches in the
        // menu click listener.
        viewBinding.fenceListData.setSwipeMenuCreator((menu, rightMenu, position) -> {
            rightMenu.addMenuItem(mPresenter.getFenceSwipeItem(R.id.fence_edit, "#8CC86B", R.string.xin_dis_fence_edit));
            rightMenu.addMenuItem(mPresenter.getFenceSwipeItem(R.id.fence_delete, "#FF0000", R.string.xin_dis_fence_delete));
        });

        fenceAdapter = new FenceItemAdapter(this);
        // Tapping a row opens the map screen for that fence with code 412.
        fenceAdapter.setOnItemClickListener((position, data) -> ActivityUtils.startActivity(XinDisFenceMapActivity.getExtraBundle(data, 412), XinDisFenceMapActivity.class));
        viewBinding.fenceListData.setAdapter(fenceAdapter);
        // Dragging and whole-row swiping are turned off, so rows respond only to the swipe menu.
        viewBinding.fenceListData.setLongPressDragEnabled(false);
        viewBinding.fenceListData.setItemViewSwipeEnabled(false);
    }

    private void closeMenu() {
        if (swipeLayout != null) {
            swipeLayout.smoothCloseMenu();
        }
    }

    private FenceItemAdapter fenceAdapter;

    /**
     * Closes any open swipe menu before clearing rows, so no menu is left attached to a removed
     * item.
     */
    private void removeAll() {
        closeMenu();
        if (fenceAdapter != null) {
            fenceAdapter.removeAll();
        }
    }

    private void queryFenceList() {
        if (mPresenter != null) {
            mPresenter.queryFenceList();
        }
    }

    @Override
    public void onGetFenceData(List<FenceDetail> fenceList) {
        // Each result replaces the whole list instead of appending to it.
        removeAll();
        if (fenceAdapter != null) {
            fenceAdapter.addAllData(fenceList);
        }
    }

    @Override
    public void onRemoveFence(FenceDetail fence) {
        dismissProgressDialog();
        if (fenceAdapter != null) {
            fenceAdapter.remove(fence);
        }
    }

    @Override
    public String getKeyword() {
        // Returns "" if reading the field throws, for example when viewBinding is not yet set.
        try {
            return getText(viewBinding.fenceListSearchInput);
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    protected void afterTextChanged(EditText view) {
        // resetSearchView runs first so that input holds the fresh text before the emptiness check
        // below. Clearing the field cancels any pending query without scheduling a new one.
        resetSearchView();
        //输入停止1秒后再请求；按回车时由onKeyUp立即请求
        getDefaultHan().removeCallbacksAndMessages(null);
        if (ObjectUtils.isNotEmpty(input)) {
            getDefaultHan().postDelayed(this::queryFenceList, 1000);
        }
    }

    @Override
    protected void onKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Removes every pending callback and message on this handler, then searches at once if
            // there is text.
            getDefaultHan().removeCallbacksAndMessages(null);
            if (ObjectUtils.isNotEmpty(input)) {
                queryFenceList();
            }
        }
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.fenceListReturn) {
            onReturnFinishActivity();
        } else if (view.getId() == R.id.fenceListSearchLay) {
            // A tap while already searching is ignored, so the search text and keyboard stay as
            // they are.
            if (!isSearch) {
                closeMenu();
                isSearch = true;
                resetSearchView();
                KeyboardUtils.showSoftInput(viewBinding.fenceListSearchInput);
            }
        } else if (view.getId() == R.id.fenceListSearchClean) {
            closeMenu();
            // Empties the field and keeps focus for typing. Because input becomes empty, no new
            // query is scheduled.
            viewBinding.fenceListSearchInput.setText("");
            KeyboardUtils.showSoftInput(viewBinding.fenceListSearchInput);
        } else if (view.getId() == R.id.fenceListCreate) {
            closeMenu();
            // Create mode opens the detail screen with a null fence and code 401.
            XinDisFenceDetailActivity.showFenceInfo(null, 401);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Back first leaves search mode: it clears the flag before clearing the text, reloads the
        // full list and restores the default header. Only a back press outside search mode
        // finishes the activity.
        if (isSearch) {
            isSearch = false;
            viewBinding.fenceListSearchInput.setText("");
            queryFenceList();
            resetSearchView();
            KeyboardUtils.hideSoftInput(viewBinding.fenceListSearchInput);
        } else {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requerying on every resume refreshes the list after returning from the detail or map
        // screens.
        queryFenceList();
    }
}
