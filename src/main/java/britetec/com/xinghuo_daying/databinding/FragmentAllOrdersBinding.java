/*
 * Typed binding for the fragment_all_orders layout. It holds a RecyclerView, the
 * SwipeRefreshLayout around it and two included sub-layouts that have their own bindings. The
 * constructor registers each included binding with setContainedBinding, tying it to this binding
 * as its container. The factories follow the usual pattern: they inflate or bind through
 * DataBindingUtil with the fragment_all_orders layout id, using the default component unless one
 * is supplied.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentAllOrdersBinding extends android.databinding.ViewDataBinding {

    /**
     * Binding of an included layout, registered below as contained in this one.
     */
    @NonNull
    public final LayoutNoNetworkViewBinding noNetwork;
    @NonNull
    public final NoOrdersLayoutBinding noOrders;
    @NonNull
    public final RecyclerView rcvNetclassOrder;
    @NonNull
    public final SwipeRefreshLayout srlNetclassOrder;

    /**
     * The subclass creates the included bindings and passes them in together with the located
     * views.
     */
    protected FragmentAllOrdersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutNoNetworkViewBinding noNetwork, NoOrdersLayoutBinding noOrders, RecyclerView rcvNetclassOrder, SwipeRefreshLayout srlNetclassOrder) {
        super(bindingComponent, root, localFieldCount);
        this.noNetwork = noNetwork;
        // Links the included binding to this one as its container, so its rebind requests are
        // handed to this binding instead of being scheduled separately.
        setContainedBinding(this.noNetwork);
        this.noOrders = noOrders;
        setContainedBinding(this.noOrders);
        this.rcvNetclassOrder = rcvNetclassOrder;
        this.srlNetclassOrder = srlNetclassOrder;
    }
    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAllOrdersBinding)android.databinding.DataBindingUtil.<FragmentAllOrdersBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_all_orders, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return (FragmentAllOrdersBinding)android.databinding.DataBindingUtil.<FragmentAllOrdersBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_all_orders, null, false, bindingComponent);
    }
    public static FragmentAllOrdersBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllOrdersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_all_orders, because the layout id selects
        // the binding class the library creates.
        return (FragmentAllOrdersBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_all_orders);
    }
}
