/*
 * Hosts a XinDisGroupFragment in addUserFrame for picking users to add to the group passed under
 * "data". The sure button gives the fragment's selection to the presenter's addMember and shows
 * progress only when that returns true. onAddResult then either waits 2000 ms, shows a success
 * message and closes, or just hides the progress dialog.
 */
package com.poc.global.dis.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityGroupAddUserBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisGroupAddUserContract;
import com.poc.global.dis.ui.fragment.XinDisGroupFragment;
import com.poc.global.dis.ui.presenter.XinDisGroupAddUserPresenter;
import com.ixlanex.slclient.Types;

public class XinDisGroupAddUserActivity extends XinDisBaseActivity<XinDisGroupAddUserPresenter, XinDisActivityGroupAddUserBinding> implements XinDisGroupAddUserContract.View {

    private Types.Group showGroup;

    /**
     * With a null group no "data" extra is written, so showGroup is null in initView and that null
     * goes to the fragment and to addMember.
     */
    public static void showGroupAddUser(Types.Group group) {
        Bundle bundle = new Bundle();
        if (group != null) {
            bundle.putParcelable("data", group);
        }
        ActivityUtils.startActivity(bundle,XinDisGroupAddUserActivity.class);
    }

    private XinDisGroupFragment addUserFragment;

    @Override
    public XinDisActivityGroupAddUserBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityGroupAddUserBinding.inflate(inflater);
    }

    @Override
    public XinDisGroupAddUserPresenter createPresenter() {
        return new XinDisGroupAddUserPresenter(this);
    }

    @Override
    public void initView() {
        showGroup = getParcelableExtra("data");
        // The fragment is built from the group and the value 5, passed as is.
        addUserFragment = XinDisGroupFragment.newInstance(showGroup,5);
        XinCommonUtils.setTittleBack(viewBinding.addUserTittle);
        XinCommonUtils.setTextByName(viewBinding.addUserTittleName, "xin_dis_group_create_add");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any fragment already attached to the frame, such as one the fragment manager restored,
        // is removed first, so only one picker is shown.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.addUserFrame);
        if (restored != null) {
            transaction.remove(restored);
        }
        transaction.add(R.id.addUserFrame,addUserFragment,addUserFragment.getTag());
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, accepting that it may not be kept in that state.
        transaction.commitAllowingStateLoss();
        addSingleAlphaClick(viewBinding.addUserTittleCancel);
        addSingleAlphaClick(viewBinding.addUserTittleSure);
    }

    @Override
    public void onAddResult(boolean success) {
        if (success){
            // On success the message and finishSelf wait 2000 ms on the default handler.
            getDefaultHan().postDelayed(() -> {
                mPresenter.show(R.string.xin_dis_group_member_add_success,true);
                finishSelf();
            },2000);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.addUserTittleCancel){
            finishSelf();
        }else if (v.getId() == R.id.addUserTittleSure){
            // Progress is shown only when addMember accepts the request; onAddResult later
            // finishes the screen or hides the dialog.
            if (mPresenter.addMember(addUserFragment.getSelectUser(),showGroup)) {
                showProgressDialog();
            }
        }
    }
}
