package com.widget.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.widget.wheel.R;
import com.widget.wheel.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items drawn on a canvas: the item in the middle is the selected one.
 * It is dragged and flung by touch and always comes to rest on an item.
 * The scroll offset {@code scrollOffset} is in pixels: item {@code i} is in the middle at
 * {@code i * itemHeight}. When cyclic, the offset is not bounded and the items repeat.
 */
public class WheelView extends View {

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final Runnable scrollStep = this::scrollStep;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private int visibleItemCount;
    private int textColor;
    private int selectedTextColor;
    private int itemHeight;
    private boolean cyclic;
    private boolean curved;
    private int curvedMaxAngle = 90;

    private int scrollOffset;
    private int selectedPosition;
    private float lastTouchY;
    private VelocityTracker velocityTracker;

    // the caller's listener and the one of the layout holding this wheel; both are told
    private OnWheelChangedListener onWheelChangedListener;
    private OnWheelChangedListener layoutListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        visibleItemCount = a.getInt(R.styleable.WheelView_wheel_visibleItemCount, 5);
        float textSize = a.getDimension(R.styleable.WheelView_wheel_itemTextSize, defTextSize);
        textColor = a.getColor(R.styleable.WheelView_wheel_itemTextColor, Color.parseColor("#999999"));
        selectedTextColor = a.getColor(R.styleable.WheelView_wheel_itemTextColorSelected, Color.parseColor("#333333"));
        cyclic = a.getBoolean(R.styleable.WheelView_wheel_cyclicEnabled, false);
        curved = a.getBoolean(R.styleable.WheelView_wheel_curvedEnabled, false);
        a.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = Math.round(textSize * 2.2f);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    void setLayoutListener(OnWheelChangedListener listener) {
        layoutListener = listener;
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclic = enabled;
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    void setCurvedEnabled(boolean enabled) {
        curved = enabled;
        invalidate();
    }

    void setCurvedMaxAngle(int maxAngle) {
        curvedMaxAngle = Math.max(1, Math.min(90, maxAngle));
        invalidate();
    }

    /**
     * Replaces the items and selects {@code position} without telling the listeners.
     */
    void setData(List<?> items, int position) {
        stopScrolling();
        data.clear();
        data.addAll(items);
        selectedPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    int getItemCount() {
        return data.size();
    }

    int getCurrentPosition() {
        return selectedPosition;
    }

    /**
     * The text drawn for an item.
     */
    protected String formatItem(Object item) {
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = textPaint.measureText("0000");
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(formatItem(item)));
        }
        int width = (int) maxWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        float halfHeight = itemHeight * visibleItemCount / 2f;

        // lines around the selected row
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (data.isEmpty()) {
            return;
        }

        int first = (int) Math.floor(scrollOffset / (double) itemHeight);
        int half = visibleItemCount / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int index = first - half; index <= first + half + 1; index++) {
            int position = index;
            if (cyclic) {
                position = floorMod(index, data.size());
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float distance = index * itemHeight - scrollOffset;
            if (Math.abs(distance) > halfHeight) {
                continue;
            }
            textPaint.setColor(Math.abs(distance) < itemHeight / 2f ? selectedTextColor : textColor);
            String text = formatItem(data.get(position));
            if (curved) {
                // items lie on a cylinder: pressed together and flattened towards the edges
                double angle = Math.toRadians(distance / halfHeight * curvedMaxAngle);
                float y = (float) (centerY + halfHeight * Math.sin(angle));
                float scale = (float) Math.cos(angle);
                textPaint.setAlpha((int) (255 * Math.max(0.2f, scale)));
                canvas.save();
                canvas.scale(1f, scale, centerX, y);
                canvas.drawText(text, centerX, y + baselineShift, textPaint);
                canvas.restore();
            } else {
                canvas.drawText(text, centerX, centerY + distance + baselineShift, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + Math.round(lastTouchY - event.getY()));
                lastTouchY = event.getY();
                notifyScrolled();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, min, max);
                    scroller.setFinalY(clampOffset(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight));
                    postOnAnimation(scrollStep);
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * One animation step of a fling or of the snap to the nearest item.
     */
    private void scrollStep() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            notifyScrolled();
            invalidate();
            postOnAnimation(scrollStep);
        } else {
            snap();
        }
    }

    private void snap() {
        int target = clampOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight);
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
            postOnAnimation(scrollStep);
            return;
        }
        int position = target / itemHeight;
        if (cyclic) {
            position = floorMod(position, data.size());
            scrollOffset = position * itemHeight;
        }
        if (position != selectedPosition) {
            selectedPosition = position;
            if (layoutListener != null) {
                layoutListener.onWheelSelected(this, position);
            }
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelSelected(this, position);
            }
        }
        invalidate();
    }

    private void stopScrolling() {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
    }

    private int clampOffset(int offset) {
        if (cyclic || data.isEmpty()) {
            return offset;
        }
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
    }

    // Math.floorMod needs API 24
    private static int floorMod(int value, int size) {
        return (value % size + size) % size;
    }

    private void notifyScrolled() {
        if (layoutListener != null) {
            layoutListener.onWheelScrolled(this, scrollOffset);
        }
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScrolled(this, scrollOffset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrolling();
        super.onDetachedFromWindow();
    }
}
