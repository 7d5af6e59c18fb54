package com.obsatra.xin.widget.swipe;

/**
 * Fills the menus of the row at an adapter position, each time the row is bound.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
