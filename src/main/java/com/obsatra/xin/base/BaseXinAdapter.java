package com.obsatra.xin.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obsatra.xin.R;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.common.utils.SmallToastUtil;

import java.util.List;

public abstract class BaseXinAdapter<T, V extends ViewBinding> extends CommAdapter<T, V> {

    private final int viewHeight;
    private final boolean listTouch;

    public BaseXinAdapter(Context context, List<T> data) {
        super(context, data);
        this.viewHeight = XinCommonUtils.getSingleHeight();
        this.listTouch = XinCommandWrapper.getListTouchMode();
    }

    public void onGlobalLayout() {

    }

    public int getViewHeight() {
        return viewHeight;
    }

    protected void resetViewSize(View itemView, float textSize, View... views) {
        resetViewSize(itemView, 1, textSize, views);
    }

    protected void resetViewSize(View itemView, int num, float textSize, View... views) {
        if (ObjectUtils.isNotEmpty(views)) {
            int textHeight = SmallToastUtil.getTextViewHeight(textSize, "\u6441");
            int padding = XinCommonUtils.getDimen(R.dimen.d5);
            textHeight += padding * 2;
            int value = Math.min(textHeight, viewHeight - padding);

            for (View view : views) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                    viewLayoutParams.width =
                            viewLayoutParams.height = value;
                    viewLayoutParams.setMargins(XinCommonUtils.getDimen(R.dimen.d5), 0, 0, 0);
                    view.setLayoutParams(viewLayoutParams);
                } else {
                    layoutParams.width =
                            layoutParams.height = value;
                    view.setLayoutParams(layoutParams);
                }

            }

        }

        if (itemView != null) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getAppScreenWidth();
            layoutParams.height = viewHeight * num;
            itemView.setLayoutParams(layoutParams);
            itemView.setFocusable(!listTouch);
            itemView.setFocusableInTouchMode(!listTouch);
        }
    }

    protected void resetTouchMode(View parent, AutoFocusMarqueeTextView... views) {
        if (ObjectUtils.isNotEmpty(views) && parent != null) {
            parent.postDelayed(() -> {
                for (AutoFocusMarqueeTextView tv : views) {
                    tv.setAutoFocused(listTouch);
                    tv.setFocusable(listTouch);
                    tv.setFocusableInTouchMode(listTouch);
                    if (listTouch) {
                        tv.requestFocus();
                    }
                }
            }, 100);
        }
    }

    protected void resetTextSize(View itemView, int flag, View... views) {
        resetTextSize(itemView, null, flag, views);
    }

    protected void resetTextSize(View itemView, View backView, int flag, View... views) {
        if (ObjectUtils.isNotEmpty(views)) {
            for (View view : views) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, XinCommandWrapper.getSmallTextSize());
                }
            }
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                for (View view : views) {
                    view.setSelected(hasFocus);
                }
                if (hasFocus) {
                    if (onStdKeyFocusListener != null) {
                        onStdKeyFocusListener.onHasFocus(flag);
                    }
                }
                if (backView != null) {
                    if (hasFocus) {
                        XinCommonUtils.setViewBackColorByName(backView, "xin_small_theme_text", Color.WHITE);
                    } else {
                        backView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                if (onItemFocusListener != null) {
                    onItemFocusListener.onFocusChange(hasFocus, getItem(flag));
                }
            });
        }
    }


}
