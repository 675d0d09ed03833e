/*
 * Wraps another Glide Target and forwards each Target callback to it except getRequest, so a
 * subclass can override some callbacks and still pass the rest through. Every forwarding method
 * checks for a null wrapped target and does nothing then, so the wrapper may be built with null.
 * The request is the only state kept here: setRequest stores it locally and also hands it to the
 * wrapped target, and getRequest answers from the local copy.
 */
package com.example.appxhbook.dialog;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class WrappingTarget<Z> implements Target<Z> {
    /**
     * Protected so that subclasses overriding a callback can still reach the wrapped target
     * directly.
     */
    protected final Target<Z> target;
    private Request request;
    public WrappingTarget(Target<Z> target)
    {
        this.target = target;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (target != null)
        {
            target.getSize(cb);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null)
        {
            target.onLoadStarted(placeholder);
        }

    }

    @Override
    public void onResourceReady(final Z resource, final Transition<? super Z> transition) {
        if (target != null)
        {
            target.onResourceReady(resource,transition);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (target != null)
        {
            target.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null)
        {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public Request getRequest() {
        // Returns the locally stored request rather than asking the wrapped target, so a request
        // is still returned when target is null.
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
        if (target != null)
        {
            target.setRequest(request);
        }
    }

    @Override
    public void onStart() {
        if (target != null)
        {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null)
        {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null)
        {
            target.onDestroy();
        }
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        if (target != null)
        {
            target.removeCallback(cb);
        }
    }
}
