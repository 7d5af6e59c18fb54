/*
 * Static helpers that look up resources by name at run time (colors, dimensions, strings, arrays
 * and drawables) and apply them to views. Each one falls back to a supplied or built-in default
 * when the name is empty, resolves to id 0, or its lookup throws. The color, text and image
 * setters all work the same way: look up the id by name, apply it and return, otherwise apply the
 * default. Further helpers style seek bars, add press effects with debounced clicks, measure text
 * and view heights, read the operator name and intent extras, and post synthetic key events from a
 * short-lived background thread.
 */
package com.obsatra.xin.utils;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obsatra.xin.R;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.NumberUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * <pre>
 *     desc   : 公共方法
 * </pre>
 */
public class XinCommonUtils {

    // ===============================================================界面数据转换========================================================

    /**
     * 将传入的View背景设置为指定的色值
     *
     * @param view   待设置的View
     * @param colorR 要设置的颜色信息
     * @param color  默认的颜色信息
     */
    public static void setViewBackColorByName(View view, String colorR, int color) {
        // A null view is ignored. An empty or unknown name, or an exception while applying the
        // resource, falls through to the plain default color below.
        if (view == null) return;
        if (ObjectUtils.isNotEmpty(colorR)) {
            try {
                int colorId = ResourceUtils.getColorIdByName(colorR);
                if (colorId != 0) {
                    view.setBackgroundResource(colorId);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        // Reached when the name is empty, resolves to 0, or applying it threw. The default is set
        // as a raw color int, not as a resource.
        try {
            // 默认色值
            view.setBackgroundColor(color);
        } catch (Exception ignored) {
        }
    }

    /**
     * 将传入的View背景设置为指定的图片（干脆式）
     *
     * @param view  待设置的View
     * @param image 要设置的图片
     */
    public static void setViewBackDrawableByName(View view, String image) {
        // Nothing happens when the name is empty or when neither a mipmap nor a drawable of that
        // name exists, so the current background is kept.
        if (view == null || ObjectUtils.isEmpty(image)) return;
        try {
            // Mipmaps are searched before drawables, so a name present in both picks the mipmap.
            int imageId = ResourceUtils.getMipmapIdByName(image);
            if (imageId == 0) {
                imageId = ResourceUtils.getDrawableIdByName(image);
            }
            if (imageId != 0) {
                view.setBackgroundResource(imageId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将传入的TextView字体色值设置为指定的色值
     *
     * @param view   待设置的TextView
     * @param colorR 要设置的颜色信息
     */
    public static void setTextColorByName(TextView view, String colorR) {
        // Uses the fixed blue default and leaves the hint color untouched.
        setTextColorByName(view, colorR, false, Color.parseColor("#4695ED"));
    }

    /**
     * 将传入的TextView字体色值设置为指定的色值
     *
     * @param view   待设置的TextView
     * @param colorR 要设置的颜色信息
     * @param color  默认的颜色信息
     */
    public static void setTextColorByName(TextView view, String colorR, int color) {
        setTextColorByName(view, colorR, false, color);
    }

    /**
     * 将传入的TextView字体色值设置为指定的色值
     *
     * @param view       待设置的TextView
     * @param colorR     要设置的颜色信息
     * @param isHintText 是否同时设置提示文字色值
     * @param color      默认的颜色信息
     */
    public static void setTextColorByName(TextView view, String colorR, boolean isHintText, int color) {
        if (view == null) return;
        // The named color goes to the text and, when isHintText is true, to the hint as well. The
        // early return keeps the default from overriding it.
        if (ObjectUtils.isNotEmpty(colorR)) {
            try {
                int colorId = ResourceUtils.getColorIdByName(colorR);
                if (colorId != 0) {
                    view.setTextColor(ColorUtils.getColor(colorId));
                    if (isHintText) {
                        view.setHintTextColor(ColorUtils.getColor(colorId));
                    }
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        // Default path: the same text-and-optional-hint handling as above, but with the raw color
        // int.
        try {
            // 默认色值
            view.setTextColor(color);
            if (isHintText) {
                view.setHintTextColor(color);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将传入的TextView字体大小设置为指定的大小
     *
     * @param view    待设置的TextView
     * @param dpR     要设置的大小信息
     * @param defSize 默认的大小（未找到该字符串时使用）
     */
    public static void setTextSizeByName(TextView view, String dpR, int defSize) {
        if (view == null) return;
        if (ObjectUtils.isNotEmpty(dpR)) {
            // The dimension is read as whole pixels and set with COMPLEX_UNIT_PX, so the font
            // scale does not scale it a second time. An id of 0 skips to the default.
            int sizeResId = ResourceUtils.getDimenIdByName(dpR);
            if (sizeResId != 0) {
                try {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.context().getResources().getDimensionPixelSize(sizeResId));
                    return;
                } catch (Exception ignored) {
                }
            }
        }

        // defSize is also taken as pixels. Zero or a negative value leaves the view's current text
        // size unchanged.
        if (defSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defSize);
        }
    }

    /**
     * 将传入的ImageView设置为指定的图片
     *
     * @param view  待设置的ImageView
     * @param image 要设置的图片
     */
    public static void setImgIconByName(ImageView view, String image) {
        setImgIconByName(view, image, null);
    }

    /**
     * 将传入的ImageView设置为指定的图片（着色方式）
     *
     * @param view  待设置的ImageView
     * @param image 要设置的图片
     * @param color 要设置的色值
     */
    public static void setImgIconByName(ImageView view, String image, String color) {
        if (view == null || ObjectUtils.isEmpty(image)) return;
        // Same lookup order as the background setter, mipmap first and then drawable. If neither
        // matches, the method returns without touching the view.
        int imageId = ResourceUtils.getMipmapIdByName(image);
        if (imageId == 0) {
            imageId = ResourceUtils.getDrawableIdByName(image);
        }
        if (imageId == 0) return;

        int colorId = 0;
        if (ObjectUtils.isNotEmpty(color)) {
            colorId = ResourceUtils.getColorIdByName(color);
        }
        // Without a resolvable color name the image is set untinted. Otherwise ShapeUtils builds a
        // tinted drawable from the image id and the resolved color.
        if (colorId == 0) {
            try {
                view.setImageResource(imageId);
            } catch (Exception ignored) {
            }
        } else {
            view.setImageDrawable(ShapeUtils.tintDrawable(imageId, ColorUtils.getColor(colorId)));
        }
    }

    /**
     * Builds the seek bar look from color resources when xin_dis_set_seek exists. Otherwise it
     * falls back to the drawable resources xin_dis_seek_progress and xin_dis_seek_thumb, each
     * applied only if found.
     */
    public static void setSeekBarDrawable(SeekBar seekBar) {
        int primaryColor = ResourceUtils.getColorIdByName("xin_dis_set_seek");

        if (primaryColor != 0) {
            Drawable primaryDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d1, ColorUtils.getColor(primaryColor));
            // The track background defaults to grey and is replaced when xin_dis_set_seek_back is
            // defined.
            Drawable bgDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d1, Color.parseColor("#BFBFBF"));

            int bgColor = ResourceUtils.getColorIdByName("xin_dis_set_seek_back");
            if (bgColor != 0) {
                bgDrawable = ShapeUtils.getRoundRectDrawable(R.dimen.d1, ColorUtils.getColor(bgColor));
            }

            // One primary drawable is wrapped in two ClipDrawables clipped from the start edge.
            // The secondary and main progress layers therefore share one color and differ only in
            // clip width.
            Drawable[] layers = new Drawable[]{
                    bgDrawable,
                    new ClipDrawable(primaryDrawable, Gravity.START, ClipDrawable.HORIZONTAL),  // 缓冲条
                    new ClipDrawable(primaryDrawable, Gravity.START, ClipDrawable.HORIZONTAL)// 进度条
            };
            LayerDrawable progressDrawable = new LayerDrawable(layers);
            // The layers must carry these three framework ids because ProgressBar finds each layer
            // by id to set its clip level. Without them the progress would not be drawn in
            // proportion.
            progressDrawable.setId(0, android.R.id.background);
            progressDrawable.setId(1, android.R.id.secondaryProgress);
            progressDrawable.setId(2, android.R.id.progress);
            seekBar.setProgressDrawable(progressDrawable);

            // The thumb is a d15 by d15 oval with a d1_5 stroke in the primary color, filled with
            // xin_dis_set_seek_stroke or else white.
            GradientDrawable thumbDrawable = new GradientDrawable();
            thumbDrawable.setShape(GradientDrawable.OVAL);
            thumbDrawable.setStroke(getDimen(R.dimen.d1_5), ColorUtils.getColor(primaryColor));
            int primaryThumbColor = ResourceUtils.getColorIdByName("xin_dis_set_seek_stroke");
            if (primaryThumbColor != 0) {
                thumbDrawable.setColor(ColorUtils.getColor(primaryThumbColor));
            } else {
                thumbDrawable.setColor(Color.WHITE);
            }
            thumbDrawable.setSize(getDimen(R.dimen.d15), getDimen(R.dimen.d15));
            seekBar.setThumb(thumbDrawable);

        } else {
            int progressId = ResourceUtils.getDrawableIdByName("xin_dis_seek_progress");
            if (progressId != 0) {
                seekBar.setProgressDrawable(ResourceUtils.getDrawable(progressId));
            }
            int thumbId = ResourceUtils.getDrawableIdByName("xin_dis_seek_thumb");
            if (thumbId != 0) {
                seekBar.setThumb(ResourceUtils.getDrawable(thumbId));
            }
        }
    }

    public static void setSwitchDrawable(Switch switchView) {
        // Either drawable may be null, because getDrawable returns null when its lookup throws.
        Drawable thumb = getDrawable("switch_custom");
        Drawable track = getDrawable("switch_track");

        int offBackColor = ResourceUtils.getColorIdByName("xin_dis_switch_close_back");
        int offColor = ResourceUtils.getColorIdByName("xin_dis_switch_close_icon");
        int onBackColor = ResourceUtils.getColorIdByName("xin_dis_switch_open_back");
        int onColor = ResourceUtils.getColorIdByName("xin_dis_switch_open_icon");

        switchView.setThumbDrawable(thumb);
        switchView.setTrackDrawable(track);
    }

    /**
     * 将传入的TextView里的文字设置为指定的字符串
     *
     * @param view   待设置的TextView
     * @param tipStr 要设置的字符串值
     */
    public static void setTextByName(TextView view, String tipStr) {
        // Only a name that resolves to a string resource changes the text. An empty or unknown
        // name leaves the existing text in place.
        if (view == null || ObjectUtils.isEmpty(tipStr)) return;
        try {
            int id = ResourceUtils.getStringIdByName(tipStr);
            if (id != 0) {
                view.setText(id);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获得指定名称的字符串
     *
     * @param str 名称
     * @return 字符串
     */
    public static String getStringByName(String str) {
        // Returns an empty string, never null, when the name is empty, unknown, or the lookup
        // throws.
        if (ObjectUtils.isNotEmpty(str)) {
            try {
                int id = ResourceUtils.getStringIdByName(str);
                if (id != 0) {
                    return StringUtils.getString(id);
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

    /**
     * 获得指定名称的字符串数组
     *
     * @param arrayName 名称
     * @return 字符串
     */
    public static String[] getStringArrayByName(String arrayName) {
        if (ObjectUtils.isNotEmpty(arrayName)) {
            try {
                // Arrays are looked up through getIdentifier with type "array" in the app's own
                // package.
                int id = Utils.getApp().getResources().getIdentifier(arrayName, "array", Utils.getApp().getPackageName());
                if (id != 0) {
                    return StringUtils.getStringArray(id);
                }
            } catch (Exception e) {
            }
            // An unknown name yields a one-element array holding the name itself, e.g. "colors"
            // gives {"colors"}, and an empty name gives {""}. The result is never null or empty.
            return new String[]{arrayName};
        } else {
            return new String[]{""};
        }
    }

    /**
     * 获得指定名称的颜色值
     *
     * @param colorR 颜色名称
     * @return 颜色值
     */
    public static int getColorByName(String colorR) {
        return getColorByName(colorR, Color.parseColor("#4695ED"));
    }

    /**
     * 获得指定名称的颜色值
     *
     * @param colorR 颜色名称
     * @param color  默认的颜色值
     * @return 颜色值
     */
    public static int getColorByName(String colorR, int color) {
        if (ObjectUtils.isNotEmpty(colorR)) {
            try {
                // There is no zero-id check here. An unknown name gives id 0, Resources throws
                // NotFoundException for it, and the catch returns the default.
                return ColorUtils.getColor(ResourceUtils.getColorIdByName(colorR));
            } catch (Exception e) {
            }
        }
        return color;
    }

    /**
     * 获取当前界面切换时的色值（默认金融蓝）
     */
    public static int getMainColor() {
        // Falls back to a darker blue than getColorByName's own default when
        // xin_dis_main_text_select is not defined.
        return getColorByName("xin_dis_main_text_select", Color.parseColor("#2776C3"));
    }

    /**
     * 获取主体背景色
     */
    public static int getMainBackColor() {
        return getColorByName("xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
    }

    /**
     * 获取Drawable对象并设置着色色值
     */
    public static Drawable getDrawableTint(String drawable, String color) {
        try {
            // Unlike the setters above, this searches drawables before mipmaps.
            int idR = ResourceUtils.getDrawableIdByName(drawable);
            if (idR == 0) {
                idR = ResourceUtils.getMipmapIdByName(drawable);
            }
            // An empty or unknown color name returns the untinted drawable. Any exception from the
            // lookups makes the method return null.
            if (ObjectUtils.isEmpty(color) || ResourceUtils.getColorIdByName(color) == 0) {
                return ResourceUtils.getDrawable(idR);
            }

            return ShapeUtils.tintDrawable(idR, ColorUtils.getColor(ResourceUtils.getColorIdByName(color)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取Drawable对象
     */
    public static Drawable getDrawable(String drawable) {
        // Same drawable-then-mipmap order as getDrawableTint. Callers must handle a null result
        // when a lookup throws.
        try {
            int idR = ResourceUtils.getDrawableIdByName(drawable);
            if (idR == 0) {
                idR = ResourceUtils.getMipmapIdByName(drawable);
            }

            return ResourceUtils.getDrawable(idR);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the first non-empty value among the network operator name, the SIM operator name and
     * the operator derived from the MNC. When the launch language is Chinese, it then maps the
     * three listed carrier spellings to their Chinese names.
     */
    public static String getOperatorName() {
        // 这里只是取运营商简称
        String opn = NetworkUtils.getNetworkOperatorName();
        if (ObjectUtils.isEmpty(opn)) {
            opn = PhoneUtils.getSimOperatorName();
            if (ObjectUtils.isEmpty(opn)) {
                opn = PhoneUtils.getSimOperatorByMnc();
            }
        }
        if (ObjectUtils.isEmpty(opn)) {
            opn = "";
        }

        LogManger.info("LOG_TAG_COMM", "OperatorName=" + opn);

        // Spaces are removed only in this branch. For example, "China Mobile" becomes
        // "ChinaMobile", matches case-insensitively and is replaced by 中国移动. Unmatched names keep
        // the space-free form.
        if (NumberUtils.isLaunchChinese()) {
            // 移除空格
            opn = opn.replaceAll(" ", "");
            if (opn.equalsIgnoreCase("chinamobile") || opn.equalsIgnoreCase("cmcc")) {
                // 中国移动
                opn = "中国移动";
            } else if (opn.equalsIgnoreCase("chinaunicom") || opn.equalsIgnoreCase("cucc")) {
                // 中国联通
                opn = "中国联通";
            } else if (opn.equalsIgnoreCase("CHN-CT")) {
                // 中国电信
                opn = "中国电信";
            }
        }

        // 防守处理以逗号开头的情况
        if (opn.startsWith(",")) {
            // Only one leading comma is dropped, and the mapping has already run. So ",CMCC" ends
            // as "CMCC" and is not remapped.
            opn = opn.substring(1);
        }

        LogManger.info("LOG_TAG_COMM", "OperatorName=" + opn);

        return opn;
    }

    /**
     * 添加单纯的颜色加深事件
     */
    public static void addSingleDarkClick(View view, View.OnClickListener onClkHandler) {
        // A plain ColorDrawable background is swapped for a zero-radius shape of the same color
        // before the press-dark effect is applied. Other backgrounds are kept as they are.
        if (view == null) return;
        // 纯色背景转换为可加深的圆角背景
        Drawable black = view.getBackground();
        if (black instanceof ColorDrawable) {
            view.setBackground(ShapeUtils.getRoundRectDrawable(0, ((ColorDrawable) black).getColor()));
        }
        view.setTag(-5, "");
        // 添加按键点击背景颜色加深效果
        ClickUtils.applyPressedBgDark(view, XinConstants.Click.PRESS_DARK);
        // The debounced listener is attached only when a handler is given, so passing null still
        // gives the press effect on its own.
        if (onClkHandler != null) {
            // 添加自带防抖能力事件
            ClickUtils.applySingleDebouncing(view, XinConstants.Click.DEBOUNCING_VALUE, onClkHandler);
        }
    }

    /**
     * 添加单纯的透明度拉低事件
     */
    public static void addSingleAlphaClick(View view, View.OnClickListener onClkHandler) {
        // 添加按键点击透明度拉低效果
        ClickUtils.applyPressedViewAlpha(view, XinConstants.Click.PRESS_ALPHA);
        // 添加自带防抖能力事件
        ClickUtils.applySingleDebouncing(view, XinConstants.Click.DEBOUNCING_VALUE, onClkHandler);
    }

    /**
     * 添加单纯的缩放事件
     */
    public static void addSingleScaleClick(View view, View.OnClickListener onClkHandler) {
        // 添加按键点击缩小效果
        ClickUtils.applyPressedViewScale(view, XinConstants.Click.PRESS_SCALE);
        // 添加自带防抖能力事件
        ClickUtils.applySingleDebouncing(view, XinConstants.Click.DEBOUNCING_VALUE, onClkHandler);
    }

    /**
     * 获取可用的单个界面的高度，默认为可用高度的1/5
     */
    public static int getSingleHeight() {
        // App screen height minus the status bar, divided by five. For example, (2000 - 80) / 5 =
        // 384 px, and integer division drops any remainder.
        return (ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight()) / 5;
    }

    /**
     * 获取尺寸
     */
    public static int getDimen(int dimenId) {
        return getDimen(dimenId, false);
    }

    /**
     * 获取尺寸
     */
    public static int getDimen(int dimenId, boolean isDef) {
        // Non-positive ids skip the lookup. When the lookup is skipped or fails, isDef decides
        // between returning the id value itself and returning 0.
        if (dimenId > 0) {
            try {
                return BaseApplication.context().getApplicationContext().getResources().getDimensionPixelSize(dimenId);
            } catch (Exception ignored) {
            }
        }

        // With isDef true, a raw pixel value such as 12 that is not a valid resource id comes back
        // unchanged as 12.
        return isDef ? dimenId : 0;
    }

    /**
     * 已连接
     */
    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    /**
     * 添加标题背景
     */
    public static void setTittleBack(View v) {
        if (v != null) {
            // The title background is a two-stop gradient from xin_dis_tittle_back_start to
            // xin_dis_tittle_back_end, each color with its own dark-blue default.
            v.setBackground(ShapeUtils.setGradientColor(ShapeUtils.getRoundRectDrawable(0, "xin_dis_tittle_back_start"), new int[]{
                    getColorByName("xin_dis_tittle_back_start", Color.parseColor("#1A409A")),
                    getColorByName("xin_dis_tittle_back_end", Color.parseColor("#2776C3"))}));
        }
    }

    // ==============================================================Android逻辑==========================================================

    public static boolean isJiuFenF3() {
        // True only when Build.MODEL equals NT-F3 exactly, case included.
        return ObjectUtils.equals(Build.MODEL, "NT-F3");
    }

    /**
     * 双击退出
     */
    public static void doubleClickReturn() {
        doubleClickReturn("");
    }

    /**
     * 双击退出
     *
     * @param tipPrompt 单击时的提示内容
     */
    public static void doubleClickReturn(CharSequence tipPrompt) {
        // The first back press shows the tip as a short toast, skipped when the tip is empty. A
        // second press within 2000 ms returns to home, and dismiss cancels any toast still
        // showing.
        ClickUtils.back2HomeFriendly(tipPrompt, 2000L, new ClickUtils.Back2HomeFriendlyListener() {
            @Override
            public void show(CharSequence tip, long delay) {
                if (ObjectUtils.isNotEmpty(tip)) {
                    ToastUtils.showShort(tip);
                }
            }

            @Override
            public void dismiss() {
                ToastUtils.cancel();
            }
        });
    }

    // 获取intent中额外描述的数据内容
    public static ArrayMap<String, Object> getIntentExtraInfo(Intent intent) {
        // Always returns a map, which is empty for a null intent. The action is stored under
        // "Action" first, so an extra with that same key overwrites it.
        ArrayMap<String, Object> data = new ArrayMap<>();
        if (intent != null) {
            data.put("Action", intent.getAction());
            Bundle datas = intent.getExtras();
            if (datas != null) {
                Set<String> keys = datas.keySet();
                if (ObjectUtils.isNotEmpty(keys)) {
                    Iterator<String> iterator = keys.iterator();
                    String tempK;
                    while (iterator.hasNext()) {
                        tempK = iterator.next();
                        // Values are read with the untyped Bundle.get, so each extra keeps its
                        // original object type.
                        data.put(tempK, datas.get(tempK));
                    }
                }
            }
        }

        return data;
    }

    /**
     * 获取单行的字体提示高
     */
    public static int getTextViewHeight(int textSizeId) {
        // The throwaway TextView has no layout params and default padding, so only the
        // pixel-resolved text size and font padding shape the result.
        TextView v = new TextView(BaseApplication.context().getApplicationContext());
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(textSizeId));
        return getTextViewHeight(v);
    }

    /**
     * 获取单行的字体提示高
     */
    public static int getTextViewHeight(TextView textView) {
        if (textView != null) {
            float textSize = textView.getTextSize();
            ViewGroup.MarginLayoutParams margin = null;
            try {
                // A layout params type without margins throws ClassCastException here and is
                // treated as having no margin.
                margin = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            } catch (Exception ignored) {
            }

            // Total = single-line text height + vertical padding + vertical margins. For example,
            // text 36 + padding 8 + 8 + margins 4 + 4 = 60.
            return getTextViewHeight(textSize, textView.getIncludeFontPadding()) + textView.getPaddingBottom() + textView.getPaddingTop()
                    + (margin == null ? 0 : (margin.topMargin + margin.bottomMargin));
        } else {
            return 0;
        }
    }

    /**
     * 获取单行的字体提示高
     */
    public static int getTextViewHeight(float textSize, boolean isFontPadding) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With font padding, the wider top-to-bottom extent replaces ascent-to-descent. For
        // example, ascent -28 and descent 7.5 give 35.5, and adding 1 then truncating gives 36.
        float textH = fm.descent - fm.ascent;
        if (isFontPadding) {
            textH = fm.bottom - fm.top;
        }

        // 加一高值
        return (int) (textH + 1);
    }

    /**
     * 获取View的高度=LayoutParams.height + padding + margin（WRAP_CONTENT时取实际高度 + margin）
     */
    public static int getViewHeight(View v) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                ViewGroup.MarginLayoutParams margin = null;
                try {
                    margin = (ViewGroup.MarginLayoutParams) lp;
                } catch (Exception ignored) {
                }

                // WRAP_CONTENT uses the laid-out height, which is 0 before layout. A fixed height
                // has padding added to it. Margins are added only for MarginLayoutParams.
                return (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? v.getHeight() : lp.height + v.getPaddingBottom() + v.getPaddingTop()) + (margin == null
                        ? 0 : (margin.topMargin + margin.bottomMargin));
            }
        }

        return 0;
    }

    /**
     * 发送事件(Down + Up)
     */
    public static void sendSimulationKey(int keyCode) {
        // Action 3 sends a down and then an up, 1 sends only the down, and 2 only the up. Any
        // other value sends nothing.
        sendSimulationKey(keyCode, 3);
    }

    public static void sendSimulationKey(int keyCode, int action) {
        // Down
        if (action == 1) {
            sendSimulationKey(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
        // Up
        else if (action == 2) {
            sendSimulationKey(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        // Down + Up
        else if (action == 3) {
            sendSimulationKey(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            sendSimulationKey(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /**
     * 发送事件
     */
    private static void sendSimulationKey(KeyEvent keyEvent, int keyCode) {
        if (keyEvent == null) return;

        // Rebuilds the event with the given key code and the virtual keyboard device id, keeping
        // its times, action, repeat count, meta state, scan code, flags and source.
        sendSimulationKey(new KeyEvent(keyEvent.getDownTime(), keyEvent.getEventTime(), keyEvent.getAction(), keyCode, keyEvent.getRepeatCount(),
                keyEvent.getMetaState(), KeyCharacterMap.VIRTUAL_KEYBOARD, keyEvent.getScanCode(), keyEvent.getFlags(), keyEvent.getSource()));
    }

    /**
     * 发送事件
     */
    private static void sendSimulationKey(KeyEvent keyEvent) {
        if (keyEvent == null) return;

        // Each event gets its own HandlerThread, because Instrumentation.sendKeySync may not run
        // on the main thread. The thread quits after its single task, even when sending throws.
        HandlerThread ht = new HandlerThread("SyncKey" + keyEvent.getKeyCode() + keyEvent.getAction() + keyEvent.getRepeatCount());
        ht.start();
        // Sending waits 50 ms, and the event is dropped if the app is not in the foreground at
        // that moment.
        new Handler(ht.getLooper()).postDelayed(() -> {
            try {
                // 仅在App处于前台时发送模拟按键
                if (AppUtils.isAppForeground()) {
                    new Instrumentation().sendKeySync(keyEvent);
                }
            } catch (Exception ignored) {
            }
            ht.quit();
        }, 50);
    }


}
