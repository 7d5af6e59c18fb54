/*
 * Callback pair for touch press and release, each returning a boolean.
 */
package com.poc.global.dis.widget.listener;

public interface PocClickListener {
    boolean onTouchDown();
    boolean onTouchUp();
}
