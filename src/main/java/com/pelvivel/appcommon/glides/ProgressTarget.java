package com.pelvivel.appcommon.glides;

import com.bumptech.glide.request.target.Target;

/**
 * The progress-reporting Glide target of the glides package; it is the widgets one
 * (com.pelvivel.appcommon.widgets.ProgressTarget) under this package's name.
 */
public abstract class ProgressTarget<T, Z> extends com.pelvivel.appcommon.widgets.ProgressTarget<T, Z> {

    public ProgressTarget(T model, Target<Z> target) {
        super(model, target);
    }
}
