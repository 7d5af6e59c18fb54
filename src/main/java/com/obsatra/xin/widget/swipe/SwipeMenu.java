package com.obsatra.xin.widget.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side of a row, filled by a {@link SwipeMenuCreator}.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
