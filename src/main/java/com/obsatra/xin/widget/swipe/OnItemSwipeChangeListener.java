package com.obsatra.xin.widget.swipe;

/**
 * A row's menu opens (true) or closes (false).
 */
public interface OnItemSwipeChangeListener {
    void onSwipeChange(Controller controller, boolean opened);
}
