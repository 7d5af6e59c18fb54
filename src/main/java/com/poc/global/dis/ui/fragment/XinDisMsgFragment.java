package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.databinding.XinDisFragmentMsgBinding;
import com.poc.global.dis.ui.contract.XinDisMsgContract;
import com.poc.global.dis.ui.presenter.XinDisMsgPresenter;

public class XinDisMsgFragment extends XinAdapterBaseFragment<XinDisMsgPresenter, XinDisFragmentMsgBinding>
        implements XinDisMsgContract.View {

    @Override
    public XinDisFragmentMsgBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return XinDisFragmentMsgBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public XinDisMsgPresenter createPresenter() {
        return new XinDisMsgPresenter(this);
    }

    @Override
    public void initView() {
        // Colors are looked up by resource name, falling back to white for the root and black for
        // the tip text if the name does not resolve.
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_group_back", Color.WHITE);
        XinCommonUtils.setTextColorByName(viewBinding.disMsgTip,
                "xin_dis_set_text_normal", Color.BLACK);
    }

    /**
     * This view loads no data, so there is nothing to restore from the saved state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
