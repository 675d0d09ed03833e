/*
 * Gives typed access to the activity_delivery_address layout. Its only named view is the
 * RecyclerView rcvDeliveryAddress, and it has no bindable variables. Instances come from the
 * inflate overloads, or from bind on a view already inflated from that layout. The shorter
 * overloads delegate to the longer ones with DataBindingUtil's default component.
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

import britetec.com.xinghuo_daying.R;

/** Typed view access for one inflated copy of R.layout.activity_delivery_address. The addresses to deliver an order to. */
public abstract class ActivityDeliveryAddressBinding extends ViewDataBinding {
  /**
   * Typed handle on the list view of this layout. It is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView rcvDeliveryAddress;

  protected ActivityDeliveryAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView rcvDeliveryAddress) {
    super(bindingComponent, root, localFieldCount);
    this.rcvDeliveryAddress = rcvDeliveryAddress;
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies layout params. attachToRoot decides whether the inflated view is
    // also added to root.
    return (ActivityDeliveryAddressBinding)DataBindingUtil.<ActivityDeliveryAddressBinding>inflate(inflater, R.layout.activity_delivery_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // container.
    return (ActivityDeliveryAddressBinding)DataBindingUtil.<ActivityDeliveryAddressBinding>inflate(inflater, R.layout.activity_delivery_address, null, false, bindingComponent);
  }

  public static ActivityDeliveryAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeliveryAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This works only for views inflated from activity_delivery_address, since that is the layout
    // id passed.
    return (ActivityDeliveryAddressBinding)bind(bindingComponent, view, R.layout.activity_delivery_address);
  }
}
