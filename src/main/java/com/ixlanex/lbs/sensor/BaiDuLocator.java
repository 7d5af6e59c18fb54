package com.ixlanex.lbs.sensor;

import android.content.Context;

/**
 * Baidu's location SDK is not available to this build (it is not on Maven Central),
 * so this delegates to the platform AndroidLocator and reports Baidu's own
 * coordinates (bd09ll) unless another system is asked for.
 */
public class BaiDuLocator extends AndroidLocator {

    public BaiDuLocator(Context context) {
        super(context);
        mCoorType = "bd09ll";
    }

    @Override
    public void setCoorType(String coorType) {
        super.setCoorType(coorType == null || coorType.isEmpty() ? "bd09ll" : coorType);
    }
}
