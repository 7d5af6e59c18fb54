/*
 * Builds list divider decorations through overloads that fill in defaults and end in the colorId
 * variant. A color looked up by name falls back to the default line color when it does not
 * resolve. Dimension ids that do not resolve give 0 pixels. Both sides always get the same
 * padding.
 */
package com.poc.global.dis.utils;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.poc.global.dis.R;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.DividerViewItemLine;

public class RecyclerUtil {


    public static DividerViewItemLine getDefaultLine() {
        //无边距线条
        return getDefaultPaddingLine(0);
    }

    /**
     * The int is used as a dimension resource id, not pixels; passing 0 resolves to 0 px through
     * getDimen's fallback.
     */
    public static DividerViewItemLine getDefaultPaddingLine(int paddingLeftAndRight) {
        //有边距线条
        return getDefaultPaddingLine(paddingLeftAndRight, true);
    }

    public static DividerViewItemLine getDefaultPaddingLine(int paddingLeftAndRight, boolean drawLast) {
        return getDefaultPaddingLine("xin_dis_divider_line", R.dimen.d1, paddingLeftAndRight, drawLast);
    }

    /**
     * Uses padding id 0, so the divider has no side padding.
     */
    public static DividerViewItemLine getDefaultPaddingLine(String colorName, boolean drawLast) {
        return getDefaultPaddingLine(colorName, R.color.line_default, R.dimen.d1, 0, drawLast);
    }

    public static DividerViewItemLine getDefaultPaddingLine(String colorName, int widthId, int paddingLeftAndRightId, boolean drawLast) {
        return getDefaultPaddingLine(colorName, R.color.line_default, widthId, paddingLeftAndRightId, drawLast);
    }

    public static DividerViewItemLine getDefaultPaddingLine(String colorName, int defaultColor, int widthId, int paddingLeftAndRightId, boolean drawLast) {
        int mColorId = defaultColor;
        try {
            int colorId = ResourceUtils.getColorIdByName(colorName);
            // Reading the color only checks that the id resolves; if it throws, mColorId keeps the
            // default.
            ColorUtils.getColor(colorId);
            mColorId = colorId;
        } catch (Exception ignored) {
        }
        return getDefaultPaddingLine(mColorId, widthId, paddingLeftAndRightId, drawLast);
    }

    public static DividerViewItemLine getDefaultPaddingLine(@ColorRes int colorId, int widthId, int paddingLeftAndRightId, boolean drawLast) {
        int paddingLeftAndRight = getDimen(paddingLeftAndRightId);
        DividerViewItemLine mViewItemLine = new DividerViewItemLine(ColorUtils.getColor(colorId), getDimen(widthId), paddingLeftAndRight, paddingLeftAndRight);
        mViewItemLine.setDrawLastItem(drawLast);
        return mViewItemLine;
    }

    /**
     * Returns 0 for any id that cannot be resolved, including 0.
     */
    private static int getDimen(int viewId) {
        try {
            return BaseApplication.context().getApplicationContext().getResources().getDimensionPixelSize(viewId);
        } catch (Exception e) {
            return 0;
        }
    }
}
