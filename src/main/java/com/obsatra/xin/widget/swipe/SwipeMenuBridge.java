package com.obsatra.xin.widget.swipe;

/**
 * The menu button that was clicked.
 */
public class SwipeMenuBridge {
    private final Controller controller;
    private final int viewId;

    SwipeMenuBridge(Controller controller, int viewId) {
        this.controller = controller;
        this.viewId = viewId;
    }

    public Controller getController() {
        return controller;
    }

    /**
     * The {@link SwipeMenuItem}'s view id.
     */
    public int getViewId() {
        return viewId;
    }

    public void closeMenu() {
        controller.smoothCloseMenu();
    }
}
