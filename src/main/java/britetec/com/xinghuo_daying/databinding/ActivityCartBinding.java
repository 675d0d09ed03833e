/*
 * Gives callers typed access to the views of activity_cart and to its one bindable variable, an
 * ObservableBoolean. Each factory passes R.layout.activity_cart to DataBindingUtil and casts the
 * result, so the cast holds only while that layout maps to this binding type. The overloads
 * without a component pass the default DataBindingComponent.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_cart. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
    /**
     * Binding object of the included title layout, not a plain view. The subclass forwards
     * invalidation, lifecycle and execution to it along with this binding.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView rvCar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvPrice;
    /**
     * Written only through setAll in the subclass. getAll returns it as last set, and it is null
     * until then.
     */
    @Bindable
    protected ObservableBoolean mAll;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already found and are stored once in final fields.
     */
    protected ActivityCartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvCar, TextView tvBuy, TextView tvPrice) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.rvCar = rvCar;
        this.tvBuy = tvBuy;
        this.tvPrice = tvPrice;
    }

    public abstract void setAll(@Nullable ObservableBoolean all);

    @Nullable
    public ObservableBoolean getAll() {
        return mAll;
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout params and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCartBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCartBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cart, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from activity_cart instead of inflating a new one.
     */
    public static ActivityCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCartBinding)bind(bindingComponent, view, R.layout.activity_cart);
    }
}
