// Stand-in for the WaveView library (com.gelitenight.waveview.library), not served by any registry: only the members this app calls.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A water-wave view; the animators drive its shift and amplitude through the setters below. */
public class WaveView extends View {
    private boolean showWave;
    private float waveShiftRatio;
    private float amplitudeRatio;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }
}
