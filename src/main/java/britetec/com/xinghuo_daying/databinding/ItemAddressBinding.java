/*
 * Declares the typed handle for item_address: three text views reached by id and one Address
 * variable that a subclass stores through setData. The static inflate and bind overloads all reach
 * DataBindingUtil with this layout's id. The shorter ones add the default component and, when no
 * parent is given, inflate with a null parent and without attaching.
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
 * Binding for item_address: its views with ids, and its variables.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
    /**
     * Final fields, filled once by the constructor from the mapped views.
     */
    @NonNull
    public final android.widget.TextView tvDefaultAddress;

    @NonNull
    public final android.widget.TextView tvDeleteAddress;

    @NonNull
    public final android.widget.TextView tvEditAddress;

    /**
     * getData returns this value as it was last set; it is null until setData is called.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.Address mData;

    protected ItemAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDefaultAddress, android.widget.TextView tvDeleteAddress, android.widget.TextView tvEditAddress) {
        // _localFieldCount is the number of observable fields the subclass watches through
        // onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDefaultAddress = tvDefaultAddress;
        this.tvDeleteAddress = tvDeleteAddress;
        this.tvEditAddress = tvEditAddress;
    }

    /**
     * Abstract; the concrete class decides how the address reaches the views.
     */
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Address data);

    @Nullable
    public britetec.com.xinghuo_daying.model.Address getData() {
        return mData;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so LayoutInflater does not apply the
        // root's XML layout parameters.
        return DataBindingUtil.<ItemAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_address, null, false, bindingComponent);
    }

    public static ItemAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated item_address view.
        return (ItemAddressBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_address);
    }
}
