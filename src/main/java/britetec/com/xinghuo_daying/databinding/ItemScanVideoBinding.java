/*
 * Gives typed access to the item_scan_video layout through one SimpleDraweeView field, the Fresco
 * image view, and a nullable title variable. Static inflate and bind helpers return this type. The
 * overloads without a component delegate with DataBindingUtil's default component. Subclasses
 * implement setTitle to store the title and schedule the view update.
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

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemScanVideoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found in the layout, never reassigned.
   */
  @NonNull
  public final SimpleDraweeView sdvScanVideoItem;

  @Bindable
  protected String mTitle;

  protected ItemScanVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView sdvScanVideoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvScanVideoItem = sdvScanVideoItem;
  }

  /**
   * Implementations store the value and schedule a rebind, so views change on the next bind pass.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemScanVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on item_scan_video producing this binding type. attachToRoot decides whether
   * the view joins root.
   */
  @NonNull
  public static ItemScanVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanVideoBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemScanVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching it.
   */
  @NonNull
  public static ItemScanVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanVideoBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_video, null, false, bindingComponent);
  }

  public static ItemScanVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_scan_video, keyed by that layout id.
   */
  public static ItemScanVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemScanVideoBinding)bind(bindingComponent, view, R.layout.item_scan_video);
  }
}
