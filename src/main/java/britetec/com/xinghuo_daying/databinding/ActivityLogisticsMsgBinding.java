/*
 * Holds the typed views of the logistics-message layout, including the header include, and a
 * bindable OrderDetail slot for the concrete subclass to bind. setOrder is left to the subclass,
 * and getOrder simply returns mOrder, so it reflects setOrder only as far as the subclass writes
 * that field. The inflate and bind overloads all resolve the activity_logistics_msg layout and
 * cast the result to this type, using the default component unless one is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.OrderDetail;

public abstract class ActivityLogisticsMsgBinding extends ViewDataBinding {

    /**
     * Holds the binding of the included title layout; the constructor registers it as contained.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final ImageView ivPositionIcon;
    @NonNull
    public final RecyclerView rvLogistics;
    @NonNull
    public final TextView tvFrom1;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvServiceAddress0;
    @NonNull
    public final TextView tvServiceName0;
    @Bindable
    protected OrderDetail mOrder;

    protected ActivityLogisticsMsgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LayoutTitleBaseBinding header, ImageView ivPositionIcon, RecyclerView rvLogistics, TextView tvFrom1,
        TextView tvPhoneNumber, TextView tvServiceAddress0, TextView tvServiceName0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Routes the header's rebind requests through this binding.
        setContainedBinding(this.header);
        this.ivPositionIcon = ivPositionIcon;
        this.rvLogistics = rvLogistics;
        this.tvFrom1 = tvFrom1;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvServiceAddress0 = tvServiceAddress0;
        this.tvServiceName0 = tvServiceName0;
    }
    /**
     * Accepts null, which clears the order.
     */
    public abstract void setOrder(@Nullable OrderDetail Order);

    @Nullable
    public OrderDetail getOrder() {
        // Returns null when no order has been stored.
        return mOrder;
    }

    @NonNull
    public static ActivityLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, like the other overloads that take none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLogisticsMsgBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_logistics_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogisticsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent, so the root comes back unattached and without parent layout
        // parameters.
        return (ActivityLogisticsMsgBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_logistics_msg, null, false, bindingComponent);
    }
    public static ActivityLogisticsMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLogisticsMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only meaningful for a view inflated from activity_logistics_msg.
        return (ActivityLogisticsMsgBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_logistics_msg);
    }
}
