/*
 * A Glide Target that passes its callbacks on to another Target, so a subclass can override just
 * the callbacks it needs and keep the rest. All callbacks except getRequest go to the wrapped
 * target when one exists. A null wrapped target is allowed and turns those calls into no-ops. The
 * request is also stored locally, so getRequest answers even without a wrapped target.
 */
package britetec.com.xinghuo_daying.ui.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class WrappingTarget<Z> implements Target<Z> {
    protected final Target<Z> target;
    /**
     * Holds the request Glide last set here, so getRequest never has to ask the wrapped target.
     */
    private Request request;
    public WrappingTarget(Target<Z> target) {
        this.target = target;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // A null wrapped target means Glide never gets a size from here, because cb is never
        // called.
        if (target != null) {
            target.getSize(cb);
        }

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        if (target != null) {
            target.onResourceReady(resource, transition);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        if (target != null) {
            target.onLoadFailed(placeholder);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        if (target != null) {
            target.removeCallback(cb);
        }
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        // The request is stored before it is forwarded, so this wrapper and the wrapped target
        // hold the same request.
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }

    }

    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
