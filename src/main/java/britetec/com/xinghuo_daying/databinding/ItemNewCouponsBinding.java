/*
 * Declares the binding type for the item_new_coupons layout: it holds the bound Coupons object and
 * typed references to three text views. The concrete subclass implements setData, and getData
 * returns whatever was last set, or null before the first call. Instances come from the inflate
 * overloads, which inflate the layout through DataBindingUtil, or from bind on a view already
 * inflated from it.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Coupons;

public abstract class ItemNewCouponsBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setData; subclasses read it when binding.
     */
    @Bindable
    protected Coupons mData;
    @NonNull
    public final TextView couponsLimit;
    @NonNull
    public final TextView couponsTime;
    @NonNull
    public final TextView useNow;
    /**
     * The three views arrive from slots 2 to 4 of the subclass's bindings array, in this parameter
     * order.
     */
    protected ItemNewCouponsBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView couponsLimit, TextView couponsTime, TextView useNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponsLimit = couponsLimit;
        this.couponsTime = couponsTime;
        this.useNow = useNow;
    }
    public abstract void setData(@Nullable Coupons Data);
    @Nullable
    public Coupons getData() {
        return mData;
    }
    @NonNull
    public static ItemNewCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return DataBindingUtil.<ItemNewCouponsBinding>inflate(inflater, R.layout.item_new_coupons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNewCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, so the caller must attach the returned root itself.
        return DataBindingUtil.<ItemNewCouponsBinding>inflate(inflater, R.layout.item_new_coupons, null, false, bindingComponent);
    }
    public static ItemNewCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewCouponsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNewCouponsBinding)bind(bindingComponent, view, R.layout.item_new_coupons);
    }
}
