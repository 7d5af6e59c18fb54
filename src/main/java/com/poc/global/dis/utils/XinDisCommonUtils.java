/*
 * Gives the main color, looked up by resource name with a fixed fallback, and applies it to a text
 * view, ignoring a null view.
 */
package com.poc.global.dis.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.obsatra.xin.utils.XinCommonUtils;

public class XinDisCommonUtils {

    public static int getMainColor() {
        return XinCommonUtils.getColorByName("xin_dis_tittle_back_start", Color.parseColor("#1A409A"));
    }

    public static void setTextMainColor(TextView mTextView) {
        if (mTextView != null) mTextView.setTextColor(getMainColor());
    }
}
