package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisMainContract;

/**
 * Main page with the tabs.
 */
public class XinDisMainPresenter extends XinDisMainContract.Presenter {

    public XinDisMainPresenter(XinDisMainContract.View view) {
        super(view);
    }

    /**
     * @return the colour resource name of a tab title
     */
    public String getTextColor(boolean isSelect) {
        return isSelect ? "xin_dis_main_text_select" : "xin_dis_main_text_normal";
    }
}
