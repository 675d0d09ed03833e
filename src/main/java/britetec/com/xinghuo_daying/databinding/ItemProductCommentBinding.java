/*
 * Binding type for item_product_comment, holding one bindable ProductEvaluation in mData. The
 * concrete subclass implements setData, which stores the evaluation and schedules the rebind that
 * fills the row. getData returns the stored evaluation, or null before any set. Its static
 * overloads inflate the layout or wrap an already inflated view, defaulting to DataBindingUtil's
 * default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for item_product_comment: its views with ids, and its variables.
 */
public abstract class ItemProductCommentBinding extends ViewDataBinding {

    /**
     * Written only through setData; the subclass reads it at the start of each binding pass.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.ProductEvaluation mData;

    /**
     * No views with ids are exposed, so only the component, root and field count are passed up.
     */
    protected ItemProductCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the evaluation, sets its dirty bit and requests a rebind. Null
     * empties the texts and images and sets the rating to 0.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.ProductEvaluation data);

    @Nullable
    public britetec.com.xinghuo_daying.model.ProductEvaluation getData() {
        return mData;
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument lets DataBindingUtil return this binding type without a cast.
        return DataBindingUtil.<ItemProductCommentBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_product_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view detached, without parent layout parameters.
        return DataBindingUtil.<ItemProductCommentBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_product_comment, null, false, bindingComponent);
    }

    public static ItemProductCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProductCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from item_product_comment.
        return (ItemProductCommentBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_product_comment);
    }
}
