package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisLoginSetActivity;
import com.poc.global.dis.ui.contract.XinDisLoginSetContract;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

/**
 * Login server settings (MINI projects): the engine's server address.
 */
public class XinDisLoginSetPresenter extends XinDisLoginSetContract.Presenter {

    public XinDisLoginSetPresenter(XinDisLoginSetContract.View view) {
        super(view);
    }

    public String getIp() {
        return RWWrapper.getServiceDns();
    }

    /**
     * Saves the address into the engine's config and closes the page; false when it is empty.
     */
    public boolean saveInfo(String ip) {
        if (StringUtils.isTrimEmpty(ip)) {
            show(R.string.xin_dis_login_set_ip_empty);
            return false;
        }
        RWWrapper.setServiceDns(ip.trim());
        ActivityUtils.finishActivity(XinDisLoginSetActivity.class);
        return true;
    }
}
