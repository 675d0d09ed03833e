/*
 * Exposes the item_pay_product layout as a binding with one bindable variable, a Product kept in
 * mData. The concrete subclass implements setData, which stores the product and schedules the
 * rebind that pushes it into the views. getData returns whatever was last set, or null before any
 * set. The static overloads inflate the layout or wrap an inflated view, using DataBindingUtil's
 * default component when none is given.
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
 * Views with ids and the bindable variables of item_pay_product. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemPayProductBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setData; it is marked bindable so property-change listeners
     * can observe data.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.Product mData;

    /**
     * This layout has no views with ids, so no view fields are passed up.
     */
    protected ItemPayProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The implementation stores the product in mData, sets its dirty bit and requests a rebind;
     * null is allowed and empties the views.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Product data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Product getData() {
        return mData;
    }

    @NonNull
    public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPayProductBinding)DataBindingUtil.inflate(inflater, R.layout.item_pay_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller attaches the view and supplies its layout
        // parameters.
        return (ItemPayProductBinding)DataBindingUtil.inflate(inflater, R.layout.item_pay_product, null, false, bindingComponent);
    }
    public static ItemPayProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPayProductBinding)bind(bindingComponent, view, R.layout.item_pay_product);
    }
}
