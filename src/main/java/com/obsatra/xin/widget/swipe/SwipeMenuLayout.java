package com.obsatra.xin.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * A row of {@link SwipeRecyclerView}: the item's view, and its menu laid just right of it.
 * Swiping left scrolls the row to show the menu; it then settles open or closed.
 * A tap on the item while the menu is open closes it.
 */
class SwipeMenuLayout extends ViewGroup implements Controller {

    interface OnStateChangeListener {
        void onStateChange(SwipeMenuLayout layout, boolean opened);
    }

    private final LinearLayout menuView;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private View contentView;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean opened;
    private boolean swipeEnabled = true;
    private OnStateChangeListener stateChangeListener;

    SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        addView(menuView);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    void setContentView(View view) {
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        addView(view, 0, params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params)
                : new MarginLayoutParams(params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params));
    }

    LinearLayout getMenuView() {
        return menuView;
    }

    void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            closeMenuNow();
        }
    }

    void setStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    void closeMenuNow() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
        setOpened(false);
    }

    boolean isMenuOpen() {
        return opened;
    }

    void smoothOpenMenu() {
        smoothScrollTo(menuView.getMeasuredWidth());
        setOpened(true);
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
        setOpened(false);
    }

    private void setOpened(boolean open) {
        if (opened != open) {
            opened = open;
            if (stateChangeListener != null) {
                stateChangeListener.onStateChange(this, open);
            }
        }
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private boolean canSwipe() {
        return swipeEnabled && menuView.getChildCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(ev);
            case MotionEvent.ACTION_UP:
                // a tap on the item while the menu is open only closes the menu
                if (opened && downX < getWidth() - getScrollX()) {
                    smoothCloseMenu();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && canSwipe() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiped(ev)) {
                    int x = Math.round(getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menuView.getMeasuredWidth())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    boolean open = velocity < -minFlingVelocity
                            || (velocity <= minFlingVelocity && getScrollX() > menuView.getMeasuredWidth() / 2);
                    if (open) {
                        smoothOpenMenu();
                    } else {
                        smoothCloseMenu();
                    }
                } else if (opened) {
                    smoothCloseMenu();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) contentView.getLayoutParams();
            height = contentView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = contentView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
        }
        // the menu is as high as the row and as wide as its buttons
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            MarginLayoutParams params = (MarginLayoutParams) contentView.getLayoutParams();
            contentView.layout(params.leftMargin, params.topMargin,
                    params.leftMargin + contentView.getMeasuredWidth(), params.topMargin + contentView.getMeasuredHeight());
        }
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
