/*
 * Declares the typed handle for the delivery address row layout. It gives direct access to the
 * selection icon, to the address, receiver and telephone texts, and to the containers for the
 * address block and the delete and edit actions. It declares no bindable data, so nothing here
 * writes into the views, and any content must be set through these fields. The static factories
 * either inflate the layout, optionally into a parent, or wrap a view already inflated from it,
 * using the default binding component when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemDeliveryAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressSelected;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final RelativeLayout rlReceive;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvReceiver;
    @NonNull
    public final TextView tvTelephone;

    /**
     * Parameters arrive in the same order as the fields, and the subclass passes views by slot
     * position. Several parameters share a type, so a swapped argument would still compile but
     * bind the wrong view.
     */
    protected ItemDeliveryAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView addressSelected
        , LinearLayout llAddress
        , LinearLayout llDelete
        , LinearLayout llEdit
        , RelativeLayout rlReceive
        , TextView tvAddress
        , TextView tvReceiver
        , TextView tvTelephone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressSelected = addressSelected;
        this.llAddress = llAddress;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.rlReceive = rlReceive;
        this.tvAddress = tvAddress;
        this.tvReceiver = tvReceiver;
        this.tvTelephone = tvTelephone;
    }
    @NonNull
    public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil; the four-argument overload
        // lets a caller supply a different one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDeliveryAddressBinding)DataBindingUtil.<ItemDeliveryAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_delivery_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root's layout params are not resolved against
        // a parent and the view is not attached; the caller adds it where needed.
        return (ItemDeliveryAddressBinding)DataBindingUtil.<ItemDeliveryAddressBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_delivery_address, null, false, bindingComponent);
    }
    public static ItemDeliveryAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDeliveryAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view already inflated from item_delivery_address, cast to this
        // type.
        return (ItemDeliveryAddressBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_delivery_address);
    }
}
