/*
 * Shows a two-tab record screen that holds one pair of fragments in a single frame, picking SOS
 * record fragments or fence alarm fragments from the launch type. initView picks the pair and the
 * labels. It then either reuses the fragments that the fragment manager restored under the tags
 * LEFT and RIGHT or adds new ones. reloadFragment redraws the labels, underlines and fragment
 * visibility from the state field. Tab clicks only change state and call reloadFragment again.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityRecordTopBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisRecordTopContract;
import com.poc.global.dis.ui.fragment.XinDisRecordFenceFragment;
import com.poc.global.dis.ui.fragment.XinDisRecordSosFragment;
import com.poc.global.dis.ui.presenter.XinDisRecordTopPresenter;

public class XinDisRecordTopActivity extends XinDisBaseActivity<XinDisRecordTopPresenter, XinDisActivityRecordTopBinding> implements XinDisRecordTopContract.View {

    // 4113 = left tab selected, 4114 = right tab selected
    private int state = 4113;
    /**
     * Both fragments stay added to the frame. Switching tabs only shows one and hides the other,
     * so neither one's view is torn down by a tab change.
     */
    private XinAdapterBaseFragment<?, ?> leftFragment = null;
    private XinAdapterBaseFragment<?, ?> rightFragment = null;

    /**
     * The type stored under "type" is read back in initView, which uses 4353 when no value is
     * present.
     */
    public static void startRecordView(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, XinDisRecordTopActivity.class);
    }

    @Override
    public XinDisActivityRecordTopBinding initViewBinding(LayoutInflater layoutInflater) {
        return XinDisActivityRecordTopBinding.inflate(layoutInflater);
    }

    @Override
    public XinDisRecordTopPresenter createPresenter() {
        return new XinDisRecordTopPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.recordTopTittleLay);
        // Both underlines take the selected-tab colour from getTextColor(true), with grey as the
        // fallback. reloadFragment only toggles their visibility, so exactly one of them is seen.
        XinCommonUtils.setViewBackColorByName(viewBinding.recordTopLeftLine, mPresenter.getTextColor(true), Color.rgb(173, 173, 173));
        XinCommonUtils.setViewBackColorByName(viewBinding.recordTopRightLine, mPresenter.getTextColor(true), Color.rgb(173, 173, 173));
        XinCommonUtils.setViewBackColorByName(viewBinding.recordTopLine, "xin_dis_divider_line", Color.rgb(173, 173, 173));

        addSingleAlphaClick(viewBinding.recordTopReturn);
        addSingleScaleClick(viewBinding.recordTopLeftLay);
        addSingleScaleClick(viewBinding.recordTopRightLay);

        // 4353 = SOS records, 4354 = fence alarm records
        int type = getIntExtra("type", 4353);
        if (type == 4353) {
            viewBinding.recordTopTittle.setText(R.string.xin_dis_sos_recorder);
            // Both tabs use the same fragment class and differ only in the number passed to
            // newInstance.
            leftFragment = XinDisRecordSosFragment.newInstance(4369);
            rightFragment = XinDisRecordSosFragment.newInstance(4370);
            viewBinding.recordTopLeftValue.setText(R.string.xin_dis_sos_type_null);
            viewBinding.recordTopRightValue.setText(R.string.xin_dis_sos_type_done);
        }
        else if (type == 4354) {
            viewBinding.recordTopTittle.setText(R.string.xin_dis_fence_alarm_tittle);
            leftFragment = XinDisRecordFenceFragment.newInstance(4385);
            rightFragment = XinDisRecordFenceFragment.newInstance(4386);
            viewBinding.recordTopLeftValue.setText(R.string.xin_dis_fence_alarm_tittle_current);
            viewBinding.recordTopRightValue.setText(R.string.xin_dis_fence_alarm_tittle_history);
        }
        // After a recreation the fragment manager has already re-added the fragments under these
        // tags. Reusing them, rather than adding the newly built pair, keeps the frame from
        // holding duplicates.
        XinAdapterBaseFragment<?, ?> restoredLeft = (XinAdapterBaseFragment<?, ?>) getSupportFragmentManager().findFragmentByTag("LEFT");
        XinAdapterBaseFragment<?, ?> restoredRight = (XinAdapterBaseFragment<?, ?>) getSupportFragmentManager().findFragmentByTag("RIGHT");
        if (restoredLeft != null && restoredRight != null) {
            leftFragment = restoredLeft;
            rightFragment = restoredRight;
            // The selected tab is taken from the restored visibility. A hidden left fragment means
            // the right tab was showing, so state becomes 4114.
            state = restoredLeft.isHidden() ? 4114 : 4113;
        }
        else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(viewBinding.recordTopFrame.getId(), rightFragment, "RIGHT");
            transaction.add(viewBinding.recordTopFrame.getId(), leftFragment, "LEFT");
            // commitNow attaches both fragments synchronously, so the show and hide in
            // reloadFragment act on fragments that are already added.
            transaction.commitNow();
        }
        reloadFragment();
    }

    /**
     * For example, with state 4114 the right label gets getTextColor(true) and the left gets
     * getTextColor(false). Only the right underline is visible, and the right fragment is shown
     * while the left is hidden. INVISIBLE, rather than GONE, keeps the hidden underline's space in
     * the layout.
     */
    private void reloadFragment() {
        XinCommonUtils.setTextColorByName(viewBinding.recordTopLeftValue, mPresenter.getTextColor(state == 4113), Color.rgb(173, 173, 173));
        XinCommonUtils.setTextColorByName(viewBinding.recordTopRightValue, mPresenter.getTextColor(state == 4114), Color.rgb(173, 173, 173));
        viewBinding.recordTopLeftLine.setVisibility(state == 4113 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.recordTopRightLine.setVisibility(state == 4114 ? View.VISIBLE : View.INVISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(state == 4113 ? leftFragment : rightFragment);
        transaction.hide(state == 4113 ? rightFragment : leftFragment);
        transaction.commitNow();
    }

    @Override
    protected void onViewClicked(View view) {
        // Base handling runs first. The three ids checked below are the ones registered for single
        // clicks in initView.
        super.onViewClicked(view);
        if (view.getId() == R.id.recordTopReturn) {
            finishSelf();
        }
        else if (view.getId() == R.id.recordTopLeftLay) {
            // Clicking the tab that is already active reapplies the same state and changes nothing
            // visible.
            state = 4113;
            reloadFragment();
        }
        else if (view.getId() == R.id.recordTopRightLay) {
            state = 4114;
            reloadFragment();
        }
    }
}
