/*
 * Contract that BaseDialogFragment calls for layout, placement and data setup.
 */
package com.galdetia.pocstar.base.base.inf;

public interface IDialog {
    int getLayoutRes();

    int getGravity();

    void initData();
}
