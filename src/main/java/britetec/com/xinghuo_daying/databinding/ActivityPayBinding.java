/*
 * Exposes the payment screen's title include and list, one String price variable, and the static
 * factories for R.layout.activity_pay. Factories without a component use DataBindingUtil's default
 * one, and bind wraps a view that is already inflated. A subclass setter writes the price into
 * mPrice, and getPrice only reads that field.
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pay. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView rvPay;
    @Bindable
    protected String mPrice;

    /**
     * header is the binding for the included title layout, handed in by the subclass along with
     * the list view.
     */
    protected ActivityPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvPay) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.rvPay = rvPay;
    }

    /**
     * Subclasses store the value and mark it for rebinding; null is allowed.
     */
    public abstract void setPrice(@Nullable String price);

    @Nullable
    public String getPrice() {
        return mPrice;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the concrete binding, and the cast relies on it extending this
        // class.
        return (ActivityPayBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Nothing is attached, because root is null and attachToRoot is false.
        return (ActivityPayBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pay, null, false, bindingComponent);
    }
    public static ActivityPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_pay, or the cast fails.
        return (ActivityPayBinding)bind(bindingComponent, view, R.layout.activity_pay);
    }
}
