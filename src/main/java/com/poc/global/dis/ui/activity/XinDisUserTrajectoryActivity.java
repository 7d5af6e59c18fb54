/*
 * Hosts a single location fragment in trajectory mode and clears the trajectory held by
 * XinHttpUtils when the activity is destroyed. initView replaces any restored fragment in the
 * frame with the instance held in the field. A click on the return button, the only registered
 * click, finishes the screen.
 */
package com.poc.global.dis.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obsatra.xin.network.XinHttpUtils;
import com.poc.global.dis.databinding.XinDisActivityUserTrajectoryBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisTrajectoryContract;
import com.poc.global.dis.ui.fragment.XinDisLocationFragment;
import com.poc.global.dis.ui.presenter.XinDisTrajectoryPresenter;

public class XinDisUserTrajectoryActivity extends XinDisBaseActivity<XinDisTrajectoryPresenter, XinDisActivityUserTrajectoryBinding> implements XinDisTrajectoryContract.View {

    // 1282 = trajectory display mode
    private final XinDisLocationFragment trackFragment = XinDisLocationFragment.newInstance(1282);

    @Override
    public XinDisActivityUserTrajectoryBinding initViewBinding(LayoutInflater layoutInflater) {
        return XinDisActivityUserTrajectoryBinding.inflate(layoutInflater);
    }

    @Override
    public XinDisTrajectoryPresenter createPresenter() {
        return new XinDisTrajectoryPresenter(this);
    }

    @Override
    public void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment restored = getSupportFragmentManager().findFragmentById(viewBinding.xinDisTrackFrame.getId());
        if (restored != null) {
            transaction.remove(restored);
        }
        // The fragment is tagged with its simple class name.
        transaction.add(viewBinding.xinDisTrackFrame.getId(), trackFragment, trackFragment.getClass().getSimpleName());
        transaction.show(trackFragment);
        transaction.commit();
        addSingleDarkClick(viewBinding.trackReturn);
    }

    @Override
    protected void onViewClicked(View view) {
        // Only trackReturn is registered for clicks, so every click that reaches this method means
        // return.
        super.onViewClicked(view);
        finishSelf();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when the activity is destroyed for a configuration change, so the
        // trajectory is cleared then as well.
        super.onDestroy();
        XinHttpUtils.getInstance().clearTrajectory();
    }
}
