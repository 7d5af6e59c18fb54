package com.obsatra.xin.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;

/**
 * Rounded-rectangle backgrounds. Radius and stroke arguments are dimen res ids (0 = none).
 */
public class ShapeUtils {

    public static GradientDrawable getRoundRectDrawable(int radiusId, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(XinCommonUtils.getDimen(radiusId));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * @param colorName name of a colour resource; the main colour when it is missing
     */
    public static GradientDrawable getRoundRectDrawable(int radiusId, String colorName) {
        return getRoundRectDrawable(radiusId, XinCommonUtils.getColorByName(colorName));
    }

    public static GradientDrawable getRoundRectDrawable(int radiusId, String colorName, int defColor) {
        return getRoundRectDrawable(radiusId, XinCommonUtils.getColorByName(colorName, defColor));
    }

    /**
     * Transparent fill with a stroke of the colour resource.
     */
    public static GradientDrawable getRoundRectDrawable(int radiusId, int colorRes, int strokeId) {
        int color = Color.TRANSPARENT;
        if (colorRes != 0) {
            try {
                color = ColorUtils.getColor(colorRes);
            } catch (Exception ignored) {
            }
        }
        return getRoundRectDrawable(radiusId, Color.TRANSPARENT, strokeId, color);
    }

    public static GradientDrawable getRoundRectDrawable(int radiusId, int fillColor, int strokeId, int strokeColor) {
        GradientDrawable drawable = getRoundRectDrawable(radiusId, fillColor);
        drawable.setStroke(XinCommonUtils.getDimen(strokeId), strokeColor);
        return drawable;
    }

    public static GradientDrawable getRoundRectDrawable(int topLeftId, int topRightId, int bottomLeftId, int bottomRightId,
                                                        int fillColor, int strokeId, int strokeColor) {
        float tl = XinCommonUtils.getDimen(topLeftId);
        float tr = XinCommonUtils.getDimen(topRightId);
        float bl = XinCommonUtils.getDimen(bottomLeftId);
        float br = XinCommonUtils.getDimen(bottomRightId);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        drawable.setColor(fillColor);
        drawable.setStroke(XinCommonUtils.getDimen(strokeId), strokeColor);
        return drawable;
    }

    public static GradientDrawable getTopRoundRectDrawable(int radiusId, int color) {
        return getRoundRectDrawable(radiusId, radiusId, 0, 0, color, 0, Color.TRANSPARENT);
    }

    public static Drawable setGradientColor(GradientDrawable drawable, int[] colors) {
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(colors);
        return drawable;
    }

    /**
     * A tinted copy of the drawable; null when it does not exist.
     */
    public static Drawable tintDrawable(int drawableRes, int color) {
        Drawable drawable = ResourceUtils.getDrawable(drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
