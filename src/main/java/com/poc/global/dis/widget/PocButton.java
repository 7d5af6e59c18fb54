/*
 * A push-to-talk button. Pressing its image starts speaking and releasing or cancelling stops it,
 * unless a PocClickListener handles the event and returns true. A press within 1000 ms of the last
 * one is ignored, and speaking does not start when there is no current group. After the first
 * layout the image is resized to a square of the smaller side.
 */
package com.poc.global.dis.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisWidgetPocBinding;
import com.poc.global.dis.widget.listener.PocClickListener;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

public class PocButton extends FrameLayout {

    /**
     * Time in milliseconds of the last down event that got past the 1 s guard.
     */
    private long lastDown = 0;
    private PocClickListener pocListener;

    private final XinDisWidgetPocBinding pocBind;

    public PocButton(Context context) {
        this(context, null);
    }

    public PocButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PocButton(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        pocBind = XinDisWidgetPocBinding.inflate(LayoutInflater.from(context), this, true);

        //图标
        Drawable drawable = XinCommonUtils.getDrawableTint("xin_dis_poc_img", "xin_dis_poc_icon");
        if (drawable != null) {
            // 153 of 255 is about 60% opacity, for both the icon and its background.
            drawable.setAlpha(153);
            pocBind.widgetPocImg.setImageDrawable(drawable);
        }

        GradientDrawable drawableBack = ShapeUtils.getRoundRectDrawable(R.dimen.d64, "xin_dis_poc_text", Color.WHITE);
        drawableBack.setStroke(XinCommonUtils.getDimen(R.dimen.d1), Color.TRANSPARENT);
        drawableBack.setAlpha(153);
        pocBind.widgetPocImg.setBackground(drawableBack);

        pocBind.widgetPocImg.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press that comes too soon is consumed here, but its later UP still reaches
                    // the stop branch.
                    if (System.currentTimeMillis() - lastDown < 1000) return true;
                    // The timestamp is updated before the group check, so a press with no group
                    // still starts the 1 s window.
                    lastDown = System.currentTimeMillis();
                    if (GroupWrapper.instance().getCurrentGroup() == null) return true;
                    // A listener that returns true replaces the default start call.
                    if (pocListener == null || !pocListener.onTouchDown()) {
                        TalkWrapper.instance().startSpeak("appSpeak");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pocListener == null || !pocListener.onTouchUp()) {
                        TalkWrapper.instance().stopSpeak("appSpeak");
                    }
                    break;
            }
            // Returning true for every event keeps UP and CANCEL coming to this listener.
            return true;
        });
        this.pocBind.widgetPocImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so the resize runs only after the first layout.
                PocButton.this.pocBind.widgetPocImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The cast requires the image's parent in the layout to be a RelativeLayout.
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) PocButton.this.pocBind.widgetPocImg.getLayoutParams();
                // For example, a 200 x 120 button gets a 120 x 120 image.
                params.width = Math.min(PocButton.this.getHeight(), PocButton.this.getWidth());
                params.height = Math.min(PocButton.this.getHeight(), PocButton.this.getWidth());
                PocButton.this.pocBind.widgetPocImg.setLayoutParams(params);
            }
        });
    }

    public void setPocListener(PocClickListener listener) {
        this.pocListener = listener;
    }

    public void setPttImg(@DrawableRes int icon) {
        // The new image replaces the tinted drawable, so the 153 alpha set in the constructor does
        // not apply to it.
        if (this.pocBind != null) this.pocBind.widgetPocImg.setImageResource(icon);
    }
}
