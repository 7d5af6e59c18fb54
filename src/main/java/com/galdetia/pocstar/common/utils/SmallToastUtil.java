package com.galdetia.pocstar.common.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Toasts and text measures for small screens.
 */
public class SmallToastUtil {

    public static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * height of one line of text
     *
     * @param textSize px
     */
    public static int getTextViewHeight(float textSize, String text) {
        TextView view = new TextView(BaseApplication.context());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setSingleLine(true);
        view.setText(text);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
