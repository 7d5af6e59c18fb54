/*
 * Implements all three SeekBar callbacks as empty methods, so subclasses override only the ones
 * they need.
 */
package com.poc.global.dis.listener;

import android.widget.SeekBar;

public abstract class OnSeekBarChangeListenerAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
