/*
 * Holds the order-detail screen's views with ids, its included title binding and one OrderDetail
 * variable, and provides the static factories for R.layout.activity_order_detail. The factories
 * route through DataBindingUtil, using its default component unless one is given. The variable
 * lives in mData, a subclass supplies setData, and getData only reads the field back.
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

/**
 * Binding for activity_order_detail: its views with ids, and its variables.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding header;

    @NonNull
    public final android.widget.LinearLayout llAdd;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvOrderDetail;

    @NonNull
    public final android.widget.TextView tvReminder;

    @NonNull
    public final android.widget.TextView tvShould;

    @NonNull
    public final android.widget.TextView tvShouldPay;

    @NonNull
    public final android.widget.TextView tvTotal;

    @Bindable
    protected britetec.com.xinghuo_daying.model.OrderDetail mData;

    /**
     * Views come in already located by the subclass; this constructor only stores them and links
     * the include.
     */
    protected ActivityOrderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding header, android.widget.LinearLayout llAdd, android.support.v7.widget.RecyclerView rvOrderDetail, android.widget.TextView tvReminder, android.widget.TextView tvShould, android.widget.TextView tvShouldPay, android.widget.TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Makes this binding the container of the title-bar binding, so the include's rebind
        // requests are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.header);
        this.llAdd = llAdd;
        this.rvOrderDetail = rvOrderDetail;
        this.tvReminder = tvReminder;
        this.tvShould = tvShould;
        this.tvShouldPay = tvShouldPay;
        this.tvTotal = tvTotal;
    }

    /**
     * Subclasses store the value in mData and decide which views it touches; null is allowed.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.OrderDetail data);

    @Nullable
    public britetec.com.xinghuo_daying.model.OrderDetail getData() {
        // Returns mData as it stands, which is null until something stores a value.
        return mData;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the concrete binding by layout id; the generic call returns this
        // type without a cast.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Root null and attachToRoot false leave the inflated views detached.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_order_detail, null, false, bindingComponent);
    }

    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to views already inflated from activity_order_detail; views from another layout
        // fail the cast.
        return (ActivityOrderDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_order_detail);
    }
}
