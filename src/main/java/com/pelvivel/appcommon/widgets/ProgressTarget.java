package com.pelvivel.appcommon.widgets;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * A Glide target that reports download progress of one model (its URL) to onProgress, around an
 * optional wrapped target. Without a network progress hook in Glide here, the progress is known
 * at the start (nothing read, size unknown) and at the end (the whole file).
 */
public abstract class ProgressTarget<T, Z> extends WrappingTarget<Z> {
    private final T model;

    public ProgressTarget(T model, Target<Z> target) {
        super(target);
        this.model = model;
    }

    public final T getModel() {
        return model;
    }

    /**
     * bytesRead of expectedLength; expectedLength is negative while the size is unknown.
     */
    protected abstract void onProgress(long bytesRead, long expectedLength);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        onProgress(0, -1);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, Transition<? super Z> transition) {
        if (resource instanceof File) {
            long length = ((File) resource).length();
            onProgress(length, length);
        }
        super.onResourceReady(resource, transition);
    }
}
