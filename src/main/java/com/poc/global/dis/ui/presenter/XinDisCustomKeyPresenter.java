/*
 * Binds the custom key view to its contract's presenter base and adds no behavior of its own.
 */
package com.poc.global.dis.ui.presenter;

import com.poc.global.dis.ui.contract.XinDisCustomKeyContract;

public class XinDisCustomKeyPresenter extends XinDisCustomKeyContract.Presenter {

    public XinDisCustomKeyPresenter(XinDisCustomKeyContract.View rootView) {
        super(rootView);
    }

}
