/*
 * Lets the user create a group or rename an existing one, chosen by whether a Types.Group arrives
 * in the launch extras under "data". initView picks the title and pre-fills the name from that
 * extra. On confirm the presenter validates and starts the request, and it reports back through
 * onCreateResult. The same nameGroup field decides the success message, so create and rename share
 * one flow.
 */
package com.poc.global.dis.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinInputFilterUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityGroupCreateBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisGroupCreateContract;
import com.poc.global.dis.ui.presenter.XinDisGroupCreatePresenter;
import com.ixlanex.slclient.Types;

public class XinDisGroupCreateActivity extends XinDisBaseActivity<XinDisGroupCreatePresenter, XinDisActivityGroupCreateBinding> implements XinDisGroupCreateContract.View {

    /**
     * Passing null opens the screen in create mode; a non-null group opens it in rename mode with
     * its current name filled in.
     */
    public static void startGroupName(Types.Group nameGroup) {
        Bundle extraBundle = new Bundle();
        extraBundle.putParcelable("data", nameGroup);
        ActivityUtils.startActivity(extraBundle, XinDisGroupCreateActivity.class);
    }

    private Types.Group nameGroup;

    @Override
    public XinDisActivityGroupCreateBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityGroupCreateBinding.inflate(inflater);
    }

    @Override
    public XinDisGroupCreatePresenter createPresenter() {
        return new XinDisGroupCreatePresenter(this);
    }

    @Override
    public void initView() {
        // Stays null when the activity was started without a "data" extra, and every later branch
        // treats that as create mode.
        nameGroup = (Types.Group) getParcelableExtra("data");
        XinCommonUtils.setTittleBack(viewBinding.createTittle);
        if (nameGroup == null) {
            XinCommonUtils.setTextByName(viewBinding.createTittleName, "xin_group_create");
        } else {
            XinCommonUtils.setTextByName(viewBinding.createTittleName, "xin_dis_group_create_name_change");
            viewBinding.createInput.setText(nameGroup.name);
        }
        viewBinding.createInputLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, ResourceUtils.getColorIdByName("xin_dis_divider_line"), R.dimen.d1));
        // Caps the name at 15 characters.
        XinInputFilterUtils.addLengthFilter(viewBinding.createInput, 15);
        XinInputFilterUtils.addTextFilter(viewBinding.createInput, true);
        addSingleAlphaClick(viewBinding.createTittleCancel);
        addSingleAlphaClick(viewBinding.createTittleSure);
    }

    @Override
    public String getInputName() {
        // Supplies the current name text to whoever calls through the view contract.
        return getText(viewBinding.createInput);
    }

    @Override
    public void onCreateResult(boolean result) {
        if (result) {
            // On success the screen waits 2000 ms, then shows the create or rename message and
            // closes itself. On failure only the progress dialog is dismissed, so the user can
            // edit and retry.
            getDefaultHan().postDelayed(() -> {
                if (nameGroup == null) {
                    mPresenter.show(R.string.xin_dis_group_create_success, true);
                } else {
                    mPresenter.show(R.string.xin_dis_group_name_modify_success, true);
                }
                finishSelf();
            }, 2000L);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // The keyboard is hidden for every handled click, before the click is dispatched by id.
        KeyboardUtils.hideSoftInput(viewBinding.createInput);
        if (view.getId() == R.id.createTittleCancel) {
            finishSelf();
        } else if (view.getId() == R.id.createTittleSure) {
            // The progress dialog is shown only when checkToCreate returns true, so a rejected
            // input never leaves a spinner open.
            if (mPresenter.checkToCreate(nameGroup)) {
                showProgressDialog();
            }
        }
    }
}
