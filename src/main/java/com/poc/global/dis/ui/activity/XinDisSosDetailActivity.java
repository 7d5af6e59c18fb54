/*
 * Shows one SOS event passed in as a parcelable, using the sender's name as the title and a
 * location fragment built from the same bean to fill the frame. The static launcher stores the
 * bean under "data". initView reads it back and closes the screen at once when it is absent. The
 * return button is the only view registered for clicks, so any click closes the screen.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.databinding.XinDisActivitySosDetailBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisSosDetailContract;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;
import com.poc.global.dis.ui.presenter.XinDisSosDetailPresenter;

public class XinDisSosDetailActivity extends XinDisBaseActivity<XinDisSosDetailPresenter, XinDisActivitySosDetailBinding> implements XinDisSosDetailContract.View {

    @Override
    public boolean checkShowSosLay() {
        return false;
    }

    public static void startShowSosDetail(SosDetailBean sosDetailData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", sosDetailData);
        ActivityUtils.startActivity(bundle, XinDisSosDetailActivity.class);
    }

    @Override
    public XinDisActivitySosDetailBinding initViewBinding(LayoutInflater layoutInflater) {
        return XinDisActivitySosDetailBinding.inflate(layoutInflater);
    }

    @Override
    public XinDisSosDetailPresenter createPresenter() {
        return new XinDisSosDetailPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.sosDetailTittleLay);
        XinCommonUtils.setImgIconByName(viewBinding.sosDetailReturn, "xin_dis_return");
        SosDetailBean sosDetailData = (SosDetailBean) getParcelableExtra("data");
        // With no bean there is nothing to show, so the activity finishes before any fragment is
        // added or the return click is registered.
        if (sosDetailData == null) {
            finishSelf();
            return;
        }
        viewBinding.sosDetailTittle.setText(sosDetailData.getSosSendName());
        XinDisLocationFragment showSosDetailFragment = XinDisLocationFragment.newSosInstance(sosDetailData);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On recreation the frame already holds the fragment that the fragment manager restored.
        // Removing it in the same transaction lets the fragment built from the current extra
        // replace it instead of stacking a second one.
        Fragment restored = getSupportFragmentManager().findFragmentById(viewBinding.sosDetailFrame.getId());
        if (restored != null) {
            transaction.remove(restored);
        }
        transaction.add(viewBinding.sosDetailFrame.getId(), showSosDetailFragment, "SOS_DETAIL");
        transaction.show(showSosDetailFragment);
        // Unlike commitNow, commit applies the transaction asynchronously on the main thread.
        transaction.commit();
        addSingleDarkClick(viewBinding.sosDetailReturn);
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // Only sosDetailReturn is registered for clicks, so every click that reaches this method
        // means return.
        finishSelf();
    }
}
