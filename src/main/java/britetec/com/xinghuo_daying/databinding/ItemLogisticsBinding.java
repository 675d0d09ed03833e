/*
 * Declares the binding for layout item_logistics: the marker ImageView ivFlag, reached by its id,
 * and the bindable mData, one step of a LogisticsMessage. The static inflate and bind overloads
 * all end in a call that passes this layout id, using the default DataBindingComponent when none
 * is given, and cast the result back to this type. The subclass supplies setData and fills the
 * text views from mData.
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
 * Views with ids and the bindable variables of item_logistics. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemLogisticsBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view mapped to id iv_flag; this binding sets no value
     * on it, so callers style it themselves.
     */
    @NonNull
    public final android.widget.ImageView ivFlag;
    /**
     * Step shown by this row; null until setData, and the subclass reads it in each binding pass.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.LogisticsMessage.DataBean mData;

    /**
     * The subclass passes ivFlag from its mapped views; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ItemLogisticsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivFlag) {
        super(bindingComponent, root, localFieldCount);
        this.ivFlag = ivFlag;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.LogisticsMessage.DataBean data);

    @Nullable
    public britetec.com.xinghuo_daying.model.LogisticsMessage.DataBean getData() {
        return mData;
    }

    @NonNull
    public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the new view is added to root; otherwise
        // root only supplies layout parameters.
        return (ItemLogisticsBinding)DataBindingUtil.inflate(inflater, R.layout.item_logistics, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no container layout parameters apply until
        // the view is added somewhere.
        return (ItemLogisticsBinding)DataBindingUtil.inflate(inflater, R.layout.item_logistics, null, false, bindingComponent);
    }
    public static ItemLogisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLogisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view inflated from item_logistics, using the given component,
        // which may be null.
        return (ItemLogisticsBinding)bind(bindingComponent, view, R.layout.item_logistics);
    }
}
