/*
 * Binds its view to the SOS detail contract's base presenter and adds no behavior of its own.
 */
package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisSosDetailContract;

public class XinDisSosDetailPresenter extends XinDisSosDetailContract.Presenter {

    public XinDisSosDetailPresenter(XinDisSosDetailContract.View mRootView) {
        super(mRootView);
    }

}
