/*
 * Builds a settings-style row from an inflated child layout with top and bottom divider lines, an
 * icon, a main value text, a secondary info text, an image and a right arrow. The constructor
 * reads each part's look from the TextMsgLayout styleable attributes and pushes it through the
 * same public setters callers use later. Background calls are redirected onto the inner main
 * layout, the outer view's own background is cleared, and getBackground reads it back from there.
 * Each binding-dependent method checks the binding first, because overridden methods can run from
 * the superclass constructor before it is assigned.
 */
package com.poc.global.dis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisWidgetTextMsgBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextMsgLayout extends LinearLayout {

    /**
     * These values are accepted by setInfoGravity and the info_gravity attribute. Any value other
     * than LEFT or CENTER is treated as RIGHT.
     */
    public static final int INFO_GRAVITY_LEFT = 0x10;
    public static final int INFO_GRAVITY_CENTER = 0x11;
    public static final int INFO_GRAVITY_RIGHT = 0x12;

    /**
     * Source-retained, so it exists only for lint to flag int arguments to setInfoGravity that are
     * not one of the three constants.
     */
    @IntDef({
            INFO_GRAVITY_LEFT,
            INFO_GRAVITY_CENTER,
            INFO_GRAVITY_RIGHT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface TextMsgGravity{}

    private final XinDisWidgetTextMsgBinding textMsgBind;

    public TextMsgLayout(Context context) {
        this(context, null);
    }

    public TextMsgLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMsgLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TextMsgLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with attachToRoot true adds the child layout to this view. The binding has to
        // exist before the setters below, since they all write into it.
        this.textMsgBind = XinDisWidgetTextMsgBinding.inflate(LayoutInflater.from(getContext()), this, true);
        //设置默认背景
        setBackground(super.getBackground());
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextMsgLayout, defStyleAttr, defStyleRes);
        //设置线段颜色
        setLineColor(arr.getColor(R.styleable.TextMsgLayout_line_color, 0));
        //设置上下线段开关
        setLineEnable(arr.getBoolean(R.styleable.TextMsgLayout_line_top_enable, true),
                arr.getBoolean(R.styleable.TextMsgLayout_line_bottom_enable, false));
        //设置图标开关
        setIconEnable(arr.getBoolean(R.styleable.TextMsgLayout_icon_enable, false));
        //设置图标
        setIconDrawable(arr.getDrawable(R.styleable.TextMsgLayout_icon_src));
        //设置 第一个文本
        setValue(arr.getString(R.styleable.TextMsgLayout_value));
        //设置 第一个文本字体大小
        setValueSize(arr.getDimensionPixelSize(R.styleable.TextMsgLayout_value_size, getDimen(R.dimen.s16)));
        //设置 第一个文本颜色
        setValueColor(arr.getColor(R.styleable.TextMsgLayout_value_color, Color.BLACK));
        //设置 第二个文本
        setInfo(arr.getString(R.styleable.TextMsgLayout_info));
        //设置 第二个文本字体大小
        setInfoSize(arr.getDimensionPixelSize(R.styleable.TextMsgLayout_info_size, getDimen(R.dimen.s14)));
        //设置 第二个文本颜色
        setInfoColor(arr.getColor(R.styleable.TextMsgLayout_info_color, Color.rgb(153, 153, 153)));
        //设置 第二个文本显示位置
        setInfoGravity(arr.getInt(R.styleable.TextMsgLayout_info_gravity, TextMsgLayout.INFO_GRAVITY_RIGHT));
        //设置 第二个文本显示行数
        setInfoLine(arr.getInt(R.styleable.TextMsgLayout_info_lines, 1));
        //设置 图片 开关
        setImgEnable(arr.getBoolean(R.styleable.TextMsgLayout_img_enable, false));
        //设置 图片
        setImgDrawable(arr.getDrawable(R.styleable.TextMsgLayout_img_src));
        //设置右箭头开关
        setArrowEnable(arr.getBoolean(R.styleable.TextMsgLayout_arrow_enable, true));
        //设置右箭头颜色
        setArrowDrawable(arr.getColor(R.styleable.TextMsgLayout_arrow_tint, Color.rgb(153, 153, 153)));
        // The TypedArray must be recycled exactly once, after the last read above.
        arr.recycle();
    }

    //设置线段颜色
    public void setLineColor(@ColorInt int color) {
        if (textMsgBind != null) {
            textMsgBind.textMsgLineTop.setBackgroundColor(color);
            textMsgBind.textMsgLineBottom.setBackgroundColor(color);
        }
    }

    //设置上下线段开关
    public void setLineEnable(boolean visibleTop, boolean visibleBottom) {
        if (textMsgBind != null) {
            // GONE rather than INVISIBLE, so a hidden line takes no space.
            textMsgBind.textMsgLineTop.setVisibility(visibleTop ? View.VISIBLE : View.GONE);
            textMsgBind.textMsgLineBottom.setVisibility(visibleBottom ? View.VISIBLE : View.GONE);
        }
    }

    //设置图标开关
    public void setIconEnable(boolean visible) {
        if (textMsgBind != null) {
            textMsgBind.textMsgIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置图标
    public void setIconDrawable(@Nullable Drawable drawable) {
        if (textMsgBind != null) {
            textMsgBind.textMsgIcon.setImageDrawable(drawable);
        }
    }

    //设置 第一个文本
    public void setValue(@Nullable String valueStr) {
        if (textMsgBind != null) {
            textMsgBind.textMsgValue.setText(valueStr);
        }
    }

    //设置 第一个文本字体大小
    public void setValueSize(int valueSize) {
        if (textMsgBind != null) {
            // COMPLEX_UNIT_PX makes the int a pixel size, so callers pass pixels, not sp. For
            // example, 42 is drawn at 42 px on every screen density.
            textMsgBind.textMsgValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        }
    }

    //设置 第一个文本颜色
    public void setValueColor(@ColorInt int valueColor) {
        if (textMsgBind != null) {
            textMsgBind.textMsgValue.setTextColor(valueColor);
        }
    }

    //设置 第二个文本
    public void setInfo(@Nullable String infoStr) {
        if (textMsgBind != null) {
            textMsgBind.textMsgInfo.setText(infoStr);
        }
    }

    //设置 第二个文本字体大小
    public void setInfoSize(int infoSize) {
        if (textMsgBind != null) {
            textMsgBind.textMsgInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoSize);
        }
    }

    //设置 第二个文本颜色
    public void setInfoColor(@ColorInt int infoColor) {
        if (textMsgBind != null) {
            textMsgBind.textMsgInfo.setTextColor(infoColor);
        }
    }

    //设置 第二个文本显示位置
    public void setInfoGravity(@TextMsgLayout.TextMsgGravity int infoGravity) {
        if (textMsgBind != null) {
            // For example, INFO_GRAVITY_CENTER (0x11) centres the text horizontally, while an
            // unknown value such as 0 drops to the else branch and aligns to the end.
            if (infoGravity == INFO_GRAVITY_LEFT) {
                textMsgBind.textMsgInfo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else if (infoGravity == INFO_GRAVITY_CENTER) {
                textMsgBind.textMsgInfo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            } else {
                textMsgBind.textMsgInfo.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    //设置 第二个文本显示行数
    public void setInfoLine(int infoLine) {
        if (textMsgBind != null) {
            // Only infoLine 1 turns on single-line mode. For example, 3 turns it off, caps the
            // text at 3 lines and, through setLines, fixes the height at exactly 3 lines even for
            // shorter text.
            textMsgBind.textMsgInfo.setSingleLine(infoLine == 1);
            textMsgBind.textMsgInfo.setMaxLines(infoLine);
            textMsgBind.textMsgInfo.setLines(infoLine);
        }
    }

    //设置 图片开关
    public void setImgEnable(boolean visible) {
        if (textMsgBind != null) {
            textMsgBind.textMsgImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置 图片
    public void setImgDrawable(@Nullable Drawable drawable) {
        if (textMsgBind != null) {
            textMsgBind.textMsgImg.setImageDrawable(drawable);
        }
    }

    //设置右箭头开关
    public void setArrowEnable(boolean visible) {
        if (textMsgBind != null) {
            textMsgBind.textMsgArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //设置右箭头颜色
    public void setArrowDrawable(@ColorInt int color) {
        if (textMsgBind != null) {
            // Each call builds a new arrow drawable from the right-arrow resource tinted with the
            // colour, rather than re-tinting the current image.
            textMsgBind.textMsgArrow.setImageDrawable(ShapeUtils.tintDrawable(R.drawable.xin_dis_arrow_right, color));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour is turned into a drawable so it goes through the redirect in setBackground
        // instead of painting this view directly.
        Drawable drawable = ShapeUtils.getRoundRectDrawable(0, color);
        setBackground(drawable);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The resource is resolved to a drawable and routed through setBackground, where a null
        // result becomes the white default.
        Drawable bgDrawable = ResourceUtils.getDrawable(resid);
        setBackground(bgDrawable);
    }

    @Override
    public void setBackground(Drawable background) {
        // Passing null never clears the background; it is swapped for a white drawable from the
        // same helper.
        if (background == null) {
            //如果使用默认背景
            background = ShapeUtils.getRoundRectDrawable(0, Color.WHITE);
        }
        // Once the binding exists, the inner layout shows the drawable and this view's own
        // background is set to null, so the two never paint over each other. Before that, during
        // superclass construction, it lands on this view and the constructor moves it later.
        if (textMsgBind != null) {
            textMsgBind.textMsgMainLay.setBackground(background);
            super.setBackground(null);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public Drawable getBackground() {
        // This mirrors setBackground: after construction it returns the inner layout's drawable,
        // not this view's own, which is null.
        if (textMsgBind != null) {
            return textMsgBind.textMsgMainLay.getBackground();
        } else {
            return super.getBackground();
        }
    }

    /**
     * Returns null only while the binding is still unassigned.
     */
    public TextView getValueView() {
        if (textMsgBind != null) {
            return textMsgBind.textMsgValue;
        } else {
            return null;
        }
    }

    /**
     * Resolves a dimension resource to whole pixels, used for the text-size defaults.
     */
    private int getDimen(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }
}
