/*
 * Gives typed access to the item_scan_option layout through one text-view field, with no bindable
 * variables. Its static inflate and bind helpers return this type, and the overloads without a
 * component use DataBindingUtil's default component.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemScanOptionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the slot found for tv_scan_option.
   */
  @NonNull
  public final TextView tvScanOption;

  /**
   * Subclasses pass the text view they found in the layout, so the field is never rebound later.
   */
  protected ItemScanOptionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvScanOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScanOption = tvScanOption;
  }

  @NonNull
  public static ItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on item_scan_option producing this binding type. attachToRoot decides whether
   * the view is added to root.
   */
  @NonNull
  public static ItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanOptionBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemScanOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching it.
   */
  @NonNull
  public static ItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanOptionBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_option, null, false, bindingComponent);
  }

  public static ItemScanOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_scan_option, keyed by that layout id.
   */
  public static ItemScanOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanOptionBinding)bind(bindingComponent, view, R.layout.item_scan_option);
  }
}
