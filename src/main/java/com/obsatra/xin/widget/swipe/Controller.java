package com.obsatra.xin.widget.swipe;

import android.view.View;

/**
 * The swipe row of an item, as seen from outside.
 */
public interface Controller {
    void smoothCloseMenu();

    /**
     * A view of the row, its item or its menu.
     */
    <T extends View> T findViewById(int id);
}
