/*
 * Declares the abstract binding for the item_comment_images layout, which has no bindable
 * variables. It only exposes the layout's ImageView and SimpleDraweeView, so callers set their
 * content directly. The static inflate and bind overloads pass R.layout.item_comment_images to
 * DataBindingUtil and use the default binding component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemCommentImagesBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; since no variable drives this view, callers set its image
     * themselves.
     */
    @NonNull
    public final ImageView ivCommentImages;
    /**
     * Set once in the constructor; nothing in the binding loads an image into it, so callers do
     * that directly.
     */
    @NonNull
    public final SimpleDraweeView sdvCommentImages;

    protected ItemCommentImagesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCommentImages, SimpleDraweeView sdvCommentImages
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCommentImages = ivCommentImages;
        this.sdvCommentImages = sdvCommentImages;
    }

    @NonNull
    public static ItemCommentImagesBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentImagesBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The overloads that take a parent end here; with attachToRoot false the parent only
        // supplies layout parameters.
        return (ItemCommentImagesBinding)DataBindingUtil.<ItemCommentImagesBinding>inflate(inflater, R.layout.item_comment_images, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommentImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommentImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout
        // parameters.
        return (ItemCommentImagesBinding)DataBindingUtil.<ItemCommentImagesBinding>inflate(inflater, R.layout.item_comment_images, null, false, bindingComponent);
    }
    public static ItemCommentImagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentImagesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast assumes it came from
        // item_comment_images.
        return (ItemCommentImagesBinding)bind(bindingComponent, view, R.layout.item_comment_images);
    }
}
