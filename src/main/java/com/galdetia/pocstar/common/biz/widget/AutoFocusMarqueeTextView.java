package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView whose marquee scrolls while "auto focused", without the real focus.
 */
public class AutoFocusMarqueeTextView extends AppCompatTextView {

    private boolean autoFocused = false;

    public AutoFocusMarqueeTextView(Context context) {
        this(context, null);
    }

    public AutoFocusMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setAutoFocused(boolean autoFocused) {
        this.autoFocused = autoFocused;
        // selection starts or stops the marquee
        setSelected(autoFocused);
    }

    @Override
    public boolean isFocused() {
        return autoFocused || super.isFocused();
    }
}
