/*
 * Declares the binding for layout item_order_detail_product: the refund TextView tvRefund, reached
 * by its id, and the bindable Product mData. The static inflate and bind overloads all end in a
 * call that passes this layout id, using the default DataBindingComponent when none is given, and
 * cast the result back to this type. The subclass supplies setData and a second variable,
 * showRefund, that controls whether tvRefund is shown.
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
 * Views with ids and the bindable variables of item_order_detail_product. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemOrderDetailProductBinding extends ViewDataBinding {
    /**
     * The subclass sets only its visibility; its text and click handling are left to callers.
     */
    @NonNull
    public final android.widget.TextView tvRefund;
    /**
     * Product shown by this row; null until setData, and the subclass reads it in each binding
     * pass.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.Product mData;

    /**
     * tvRefund comes from the subclass's mapped views; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ItemOrderDetailProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvRefund) {
        super(bindingComponent, root, localFieldCount);
        this.tvRefund = tvRefund;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Product data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Product getData() {
        return mData;
    }

    @NonNull
    public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot true adds the view to root; otherwise root only
        // supplies layout parameters.
        return (ItemOrderDetailProductBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_detail_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no container layout parameters apply until
        // the view is added somewhere.
        return (ItemOrderDetailProductBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_detail_product, null, false, bindingComponent);
    }
    public static ItemOrderDetailProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderDetailProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view inflated from item_order_detail_product, using the given
        // component, which may be null.
        return (ItemOrderDetailProductBinding)bind(bindingComponent, view, R.layout.item_order_detail_product);
    }
}
