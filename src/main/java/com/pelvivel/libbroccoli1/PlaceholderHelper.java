/*
 * A single static factory that pairs a view with a fresh gradient drawable, ready for
 * Broccoli.addPlaceholder.
 */
package com.pelvivel.libbroccoli1;

import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvivel.libbroccoli1.broccoli.BroccoliGradientDrawable;
import com.pelvivel.libbroccoli1.broccoli.PlaceholderParameter;

/**
 * The module's default placeholder: a light grey shimmer over the given view.
 */
public class PlaceholderHelper {

    /**
     * Each call builds a new drawable, so no two parameters share one; the 10f corner radius is in
     * pixels, and the drawable only stores 1000 and the interpolator.
     */
    public static PlaceholderParameter getParameter(View view) {
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new BroccoliGradientDrawable(Color.parseColor("#F5F5F9"), Color.parseColor("#F9FAFC"), 10f, 1000, new LinearInterpolator()))
                .build();
    }
}
