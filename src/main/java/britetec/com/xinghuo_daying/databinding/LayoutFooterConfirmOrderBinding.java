/*
 * Declares the typed binding for layout_footer_confirm_order, with a coupon string, a ConfirmOrder
 * and a RequestOrder held in protected fields that the implementing class assigns, plus getters.
 * The static inflate and bind overloads pass this layout's id to DataBindingUtil, use the default
 * component when none is given, and cast the result to this type.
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
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.RequestOrder;

/**
 * Views with ids and the bindable variables of layout_footer_confirm_order. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutFooterConfirmOrderBinding extends ViewDataBinding {
    @Bindable
    protected String mCoupon;
    @Bindable
    protected ConfirmOrder mData;
    @Bindable
    protected RequestOrder mOrder;

    protected LayoutFooterConfirmOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract because only the implementation knows the dirty bit and views that this variable
     * touches.
     */
    public abstract void setCoupon(@Nullable String coupon);

    @Nullable
    public String getCoupon() {
        return mCoupon;
    }

    public abstract void setData(@Nullable ConfirmOrder data);

    @Nullable
    public ConfirmOrder getData() {
        return mData;
    }

    public abstract void setOrder(@Nullable RequestOrder order);

    @Nullable
    public RequestOrder getOrder() {
        return mOrder;
    }

    @NonNull
    public static LayoutFooterConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutFooterConfirmOrderBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_confirm_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutFooterConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return (LayoutFooterConfirmOrderBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_confirm_order, null, false, bindingComponent);
    }
    public static LayoutFooterConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFooterConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view that is already inflated with this layout.
        return (LayoutFooterConfirmOrderBinding)bind(bindingComponent, view, R.layout.layout_footer_confirm_order);
    }
}
