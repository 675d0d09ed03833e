/*
 * Binding for the add-address layout that exposes the included title binding and one bindable
 * Address value. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_add_address. Both bind overloads hand that layout id to ViewDataBinding.bind.
 * The setter is abstract, so the subclass decides how a new Address reaches the views.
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
import britetec.com.xinghuo_daying.model.Address;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;

  /**
   * Address model held for the layout. It is written through the abstract setter so the subclass
   * can schedule a rebind, and getData returns it unchanged.
   */
  @Bindable
  protected Address mData;

  protected ActivityAddAddressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBaseBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Links the included title binding to this one so the changes it reports reach this binding.
    setContainedBinding(this.header);
  }

  public abstract void setData(@Nullable Address data);

  @Nullable
  public Address getData() {
    return mData;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_add_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // place it.
    return DataBindingUtil.<ActivityAddAddressBinding>inflate(inflater, R.layout.activity_add_address, null, false, bindingComponent);
  }

  public static ActivityAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddAddressBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having come from activity_add_address.
    return (ActivityAddAddressBinding)bind(bindingComponent, view, R.layout.activity_add_address);
  }
}
