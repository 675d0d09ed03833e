/*
 * Declares the address-confirm header binding, which has one String variable, plus static
 * factories that inflate the layout or wrap a view already built from it. The concrete subclass
 * implements setData, which stores the text and shows it, and getData returns whatever was last
 * stored.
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of layout_header_address_confirm. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutHeaderAddressConfirmBinding extends ViewDataBinding {
    @Bindable
    protected String mData;

    /**
     * No view is exposed by id, so the constructor only forwards the local field count to the
     * parent.
     */
    protected LayoutHeaderAddressConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable String data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static LayoutHeaderAddressConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null if the app never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderAddressConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderAddressConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.layout_header_address_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHeaderAddressConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderAddressConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the returned root detached from any view
        // group.
        return (LayoutHeaderAddressConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.layout_header_address_confirm, null, false, bindingComponent);
    }
    public static LayoutHeaderAddressConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHeaderAddressConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class that wraps the given view.
        return (LayoutHeaderAddressConfirmBinding)bind(bindingComponent, view, R.layout.layout_header_address_confirm);
    }
}
