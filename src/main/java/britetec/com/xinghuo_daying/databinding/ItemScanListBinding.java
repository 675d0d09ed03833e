/*
 * Holds the nullable name variable for the item_scan_list layout and offers static inflate and
 * bind helpers that return this type. The layout exposes no view fields; ItemScanListBindingImpl
 * implements setName and writes the name into its own private text view. The overloads without a
 * component delegate with DataBindingUtil's default component.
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

public abstract class ItemScanListBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  protected ItemScanListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind, so the view changes on the next bind
   * pass, not during this call.
   */
  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ItemScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on item_scan_list producing this binding type. attachToRoot decides whether
   * the view joins root.
   */
  @NonNull
  public static ItemScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanListBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemScanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching it.
   */
  @NonNull
  public static ItemScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanListBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_list, null, false, bindingComponent);
  }

  public static ItemScanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_scan_list, keyed by that layout id.
   */
  public static ItemScanListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanListBinding)bind(bindingComponent, view, R.layout.item_scan_list);
  }
}
