package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisMsgContract;

/**
 * Messages page (a placeholder page).
 */
public class XinDisMsgPresenter extends XinDisMsgContract.Presenter {

    public XinDisMsgPresenter(XinDisMsgContract.View view) {
        super(view);
    }
}
