package com.obsatra.xin.widget.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A button of a swipe menu: a text on a colour, or a view of the caller's.
 * Width and height default to wrap-content and the row's height.
 */
public class SwipeMenuItem {
    private final Context context;
    private final View customView;
    private int viewId;
    private Integer backgroundColor;
    private float textSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private int text;
    private int textColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this(context, null);
    }

    /**
     * Its view id is the view's id unless set.
     */
    public SwipeMenuItem(Context context, View customView) {
        this.context = context;
        this.customView = customView;
        if (customView != null) {
            viewId = customView.getId();
        }
    }

    public SwipeMenuItem setViewId(int viewId) {
        this.viewId = viewId;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * @param size in pixels
     */
    public SwipeMenuItem setTextSize(float size) {
        textSize = size;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setText(@StringRes int text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    int getViewId() {
        return viewId;
    }

    /**
     * The view shown in the menu.
     */
    View createView() {
        View view = customView;
        if (view == null) {
            TextView textView = new TextView(context);
            textView.setId(viewId);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            if (text != 0) {
                textView.setText(text);
            }
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, padding, 0);
            view = textView;
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
