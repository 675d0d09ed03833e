/*
 * Declares the binding for item_book_coupons: two text views reachable by id, one for the coupon
 * and one for its limit, and a bindable Coupons in mData. setData is left to a subclass, and
 * getData returns mData as it stands. The static inflate overloads create the layout with its
 * binding, and bind attaches one to a view already inflated. The shorter overloads pass
 * DataBindingUtil's default component.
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
 * Binding for item_book_coupons: its views with ids, and its variables.
 */
public abstract class ItemBookCouponsBinding extends ViewDataBinding {
    /**
     * Both views are assigned once in the constructor and are never null afterwards.
     */
    @NonNull
    public final android.widget.TextView couponsLimit;

    @NonNull
    public final android.widget.TextView tvCoupons;

    @Bindable
    protected britetec.com.xinghuo_daying.model.Coupons mData;

    protected ItemBookCouponsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView couponsLimit, android.widget.TextView tvCoupons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponsLimit = couponsLimit;
        this.tvCoupons = tvCoupons;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Coupons data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Coupons getData() {
        return mData;
    }

    @NonNull
    public static ItemBookCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the layout is added to root; otherwise root only supplies layout
        // parameters.
        return DataBindingUtil.<ItemBookCouponsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_book_coupons, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the caller must add the returned root to a container.
        return DataBindingUtil.<ItemBookCouponsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_book_coupons, null, false, bindingComponent);
    }

    public static ItemBookCouponsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an item_book_coupons layout, since the result is cast to this
     * type.
     */
    public static ItemBookCouponsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBookCouponsBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_book_coupons);
    }
}
