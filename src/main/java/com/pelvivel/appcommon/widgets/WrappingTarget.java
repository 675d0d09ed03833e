/*
 * Wraps a Glide Target and forwards its size, load and lifecycle calls to it, so a subclass can
 * override single callbacks and still pass the rest through. A null wrapped target is allowed:
 * forwarded calls then do nothing, while the request is still held locally and returned by
 * getRequest.
 */
package com.pelvivel.appcommon.widgets;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * A simple wrapper for Targets.
 */
public class WrappingTarget<Z> implements Target<Z> {
    /**
     * Protected so subclasses can reach the wrapped target directly; may be null.
     */
    protected final Target<Z> target;
    /**
     * Local copy of the request, so getRequest answers even when the wrapped target is null.
     */
    private com.bumptech.glide.request.Request request;

    public WrappingTarget(Target<Z> target) {
        this.target = target;
    }

    /**
     * Forwarded, so a callback registered through getSize is removed from the wrapped target.
     */
    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        if (target != null) {
            target.removeCallback(cb);
        }
    }

    /**
     * @see Target#getSize(SizeReadyCallback)
     */
    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        if (target != null) {
            target.getSize(cb);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    /**
     * Passes the loaded resource on unchanged; overriding this is where a subclass can act on the
     * resource before forwarding it.
     */
    @Override
    public void onResourceReady(@NonNull Z resource, Transition<? super Z> transition) {
        if (target != null) {
            target.onResourceReady(resource, transition);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    /**
     * @see Target#getRequest()
     */
    @Nullable
    @Override
    public com.bumptech.glide.request.Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable com.bumptech.glide.request.Request request) {
        // Stored before forwarding so this wrapper and the wrapped target report the same request.
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }
    }

    /**
     * Forwards this call
     */
    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    /**
     * Forwards this call
     */
    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    /**
     * Forwards this call
     */
    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
