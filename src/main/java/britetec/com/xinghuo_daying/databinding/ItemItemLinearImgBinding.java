/*
 * Declares the binding for layout item_item_linear_img, which holds one bindable string, mData,
 * and offers static factories that either inflate the layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in a call that passes this layout id, uses the
 * default DataBindingComponent when none is given, and casts the result back to this type. The
 * subclass supplies setData and the work of pushing the value into the views.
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
 * Views with ids and the bindable variables of item_item_linear_img. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemItemLinearImgBinding extends ViewDataBinding {
    /**
     * Last value given to setData; getData returns it and the subclass reads it during each
     * binding pass. Null until set.
     */
    @Bindable
    protected java.lang.String mData;

    /**
     * localFieldCount is how many observable fields the subclass watches; it goes straight to
     * ViewDataBinding.
     */
    protected ItemItemLinearImgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable java.lang.String data);

    @Nullable
    public java.lang.String getData() {
        return mData;
    }

    @NonNull
    public static ItemItemLinearImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemLinearImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the new view is added to root; with
        // attachToRoot false, root only supplies layout parameters.
        return (ItemItemLinearImgBinding)DataBindingUtil.inflate(inflater, R.layout.item_item_linear_img, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemItemLinearImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemItemLinearImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the root view takes no layout parameters from
        // a container until it is added to one.
        return (ItemItemLinearImgBinding)DataBindingUtil.inflate(inflater, R.layout.item_item_linear_img, null, false, bindingComponent);
    }
    public static ItemItemLinearImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemItemLinearImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view inflated from item_item_linear_img, using the given
        // component, which may be null.
        return (ItemItemLinearImgBinding)bind(bindingComponent, view, R.layout.item_item_linear_img);
    }
}
