/*
 * Declares the fields and factory methods of the activity_refund layout binding: an included title
 * header binding, the refund image RecyclerView, and a bindable RefundOrder kept in mData. Each
 * inflate or bind overload without a component falls back to DataBindingUtil's default component,
 * then lets DataBindingUtil create the concrete binding for the layout resource. setData is
 * abstract; the implementing class stores the order and schedules a rebind.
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

import britetec.com.xinghuo_daying.model.RefundOrder;

public abstract class ActivityRefundBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView rvRefundImg;
    @Bindable
    protected RefundOrder mData;

    protected ActivityRefundBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvRefundImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Links the included header to this binding as its parent binding.
        setContainedBinding(this.header);
        this.rvRefundImg = rvRefundImg;
    }

    public abstract void setData(@Nullable RefundOrder data);

    @Nullable
    public RefundOrder getData() {
        return mData;
    }

    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRefundBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_refund, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // to any ViewGroup.
        return DataBindingUtil.<ActivityRefundBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_refund, null, false, bindingComponent);
    }
    public static ActivityRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of the base class bind for this layout id; the cast holds only for a
        // view inflated from activity_refund.
        return (ActivityRefundBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_refund);
    }
}
