package com.obsatra.xin.event;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Asks the shown XinDis page to toast a string resource.
 */
public class ToastEvent {

    private final int resId;

    public ToastEvent(int resId) {
        this.resId = resId;
    }

    public String getMsg() {
        return StringUtils.getString(resId);
    }

    public void postThis() {
        EventBusUtil.post(this);
    }
}
