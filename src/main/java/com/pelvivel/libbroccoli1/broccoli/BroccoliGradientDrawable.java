package com.pelvivel.libbroccoli1.broccoli;

import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;

/**
 * A placeholder's shimmer: a rounded rectangle filled with a gradient from the start colour to the
 * end colour. It keeps its duration and interpolator; the gradient itself does not move.
 */
public class BroccoliGradientDrawable extends GradientDrawable {

    private final int duration;
    private final Interpolator interpolator;

    public BroccoliGradientDrawable(int startColor, int endColor, float radius, int duration, Interpolator interpolator) {
        super(Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        setCornerRadius(radius);
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
