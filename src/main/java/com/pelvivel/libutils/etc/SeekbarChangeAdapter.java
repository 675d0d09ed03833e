/*
 * Implements a SeekBar listener whose progress and touch-start callbacks do nothing, so subclasses
 * override only what they need; ending a touch reports the bar as a click to Sensors Data.
 */
package com.pelvivel.libutils.etc;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SeekbarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A subclass overriding this without calling super skips this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
}
