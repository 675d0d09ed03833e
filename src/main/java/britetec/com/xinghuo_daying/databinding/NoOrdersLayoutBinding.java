/*
 * Declares the views and single bindable value of the no_orders_layout layout: an ImageView, a
 * TextView and one click listener. The listener's getter lives here, while its setter is abstract.
 * The static inflate and bind overloads build an instance from the layout resource or from an
 * existing view, passing DataBindingUtil's default component when none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NoOrdersLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNoOrders;
    @NonNull
    public final TextView tvMsg;
    /**
     * The field is protected so the subclass setter can store into it; the getter returns null
     * until that setter runs.
     */
    @Bindable
    protected View.OnClickListener mNoOrderClick;
    /**
     * The parameter order matches the subclass casts of slot 1 to ImageView and slot 2 to
     * TextView.
     */
    protected NoOrdersLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNoOrders, TextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoOrders = ivNoOrders;
        this.tvMsg = tvMsg;
    }
    public abstract void setNoOrderClick(@Nullable View.OnClickListener NoOrderClick);
    @Nullable
    public View.OnClickListener getNoOrderClick() {
        return mNoOrderClick;
    }
    @NonNull
    public static NoOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (NoOrdersLayoutBinding)DataBindingUtil.<NoOrdersLayoutBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.no_orders_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is null and attachToRoot is false, so the caller must attach the returned view.
        return (NoOrdersLayoutBinding)DataBindingUtil.<NoOrdersLayoutBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.no_orders_layout, null, false, bindingComponent);
    }
    public static NoOrdersLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NoOrdersLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the base class confirm the view belongs to no_orders_layout before it
        // builds the binding.
        return (NoOrdersLayoutBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.no_orders_layout);
    }
}
