/*
 * Binds its view to the trajectory contract's base presenter and adds no behavior of its own.
 */
package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisTrajectoryContract;

public class XinDisTrajectoryPresenter extends XinDisTrajectoryContract.Presenter {

    public XinDisTrajectoryPresenter(XinDisTrajectoryContract.View mRootView) {
        super(mRootView);
    }
}
