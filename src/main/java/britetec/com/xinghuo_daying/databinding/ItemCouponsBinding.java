/*
 * Declares the typed handle for the coupon list row layout. It exposes the status icon and one
 * text view directly, and holds the coupon and the used flag that drive the row. Static factories
 * inflate the layout or wrap a view already inflated from it. The setters are abstract, so the
 * concrete subclass decides how a new coupon or flag reaches the views, while the getters only
 * return the last stored value.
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

import britetec.com.xinghuo_daying.model.Coupons;

public abstract class ItemCouponsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStatus;
    /**
     * Last coupon passed to setData, returned by getData and read by the subclass when it
     * refreshes the row texts.
     */
    @Bindable
    protected Coupons mData;
    @NonNull
    public final TextView tvModel;
    /**
     * Used state kept as a nullable Boolean; the subclass unboxes it and treats null as not used.
     */
    @Bindable
    protected Boolean mUsed;

    /**
     * The subclass passes the views it located in the layout, icon first and then text view; that
     * order must match the fields here or each field holds the wrong view.
     */
    protected ItemCouponsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivStatus
        , TextView tvModel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.tvModel = tvModel;
    }
    public abstract void setData(@Nullable Coupons Data);
    @Nullable
    public Coupons getData() {
        return mData;
    }
    public abstract void setUsed(@Nullable Boolean Used);
    @Nullable
    public Boolean getUsed() {
        return mUsed;
    }
    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCouponsBinding)DataBindingUtil.<ItemCouponsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_coupons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCouponsBinding)DataBindingUtil.<ItemCouponsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_coupons, null, false, bindingComponent);
    }
    public static ItemCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from item_coupons instead of inflating a new one, then casts
     * the result to this type.
     */
    public static ItemCouponsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCouponsBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_coupons);
    }
}
