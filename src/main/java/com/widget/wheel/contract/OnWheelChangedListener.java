package com.widget.wheel.contract;

import com.widget.wheel.widget.WheelView;

/**
 * Changes of a {@link WheelView}.
 */
public interface OnWheelChangedListener {

    /**
     * The wheel moved while dragged or flung.
     *
     * @param offset scroll offset in pixels from the first item
     */
    void onWheelScrolled(WheelView view, int offset);

    /**
     * The wheel came to rest on another item.
     */
    void onWheelSelected(WheelView view, int position);

    /**
     * Empty implementation: override only what is needed.
     */
    abstract class Adapter implements OnWheelChangedListener {
        @Override
        public void onWheelScrolled(WheelView view, int offset) {
        }

        @Override
        public void onWheelSelected(WheelView view, int position) {
        }
    }
}
