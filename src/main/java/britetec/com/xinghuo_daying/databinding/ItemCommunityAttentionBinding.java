/*
 * Declares the typed binding for item_community_attention. It holds one bindable Attention in
 * mData, leaves the setter abstract and exposes no views by id. Its static factories either
 * inflate the layout through DataBindingUtil or bind to a view already inflated from it, and they
 * always cast the result to this type. Overloads without a DataBindingComponent pass the default
 * one.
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

import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_community_attention. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemCommunityAttentionBinding extends ViewDataBinding {
    /**
     * Only the subclass's setData writes this field; getData returns whatever was last stored,
     * possibly null.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.Attention mData;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected ItemCommunityAttentionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Attention data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Attention getData() {
        return mData;
    }

    /**
     * Delegates to the four-argument overload with the default component.
     */
    @NonNull
    public static ItemCommunityAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout params and the caller adds the row
     * itself.
     */
    @NonNull
    public static ItemCommunityAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityAttentionBinding)DataBindingUtil.inflate(inflater, R.layout.item_community_attention, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommunityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root is null here, so the inflated row has no parent and takes no layout params from one.
     */
    @NonNull
    public static ItemCommunityAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityAttentionBinding)DataBindingUtil.inflate(inflater, R.layout.item_community_attention, null, false, bindingComponent);
    }
    public static ItemCommunityAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_community_attention for the cast to hold.
     */
    public static ItemCommunityAttentionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunityAttentionBinding)bind(bindingComponent, view, R.layout.item_community_attention);
    }
}
