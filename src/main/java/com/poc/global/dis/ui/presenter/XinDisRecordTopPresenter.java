package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisRecordTopContract;

/**
 * Record page with two tabs (SOS: open / handled, fence alarms: current / history).
 */
public class XinDisRecordTopPresenter extends XinDisRecordTopContract.Presenter {

    public XinDisRecordTopPresenter(XinDisRecordTopContract.View view) {
        super(view);
    }

    /**
     * @return the colour resource name of a tab title (as the main page's tabs)
     */
    public String getTextColor(boolean isSelect) {
        return isSelect ? "xin_dis_main_text_select" : "xin_dis_main_text_normal";
    }
}
