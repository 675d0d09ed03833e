/*
 * Declares the typed handle for the layout_seek layout: five public final view references filled
 * once by the constructor, and static factories. Each factory without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * either inflates the layout through DataBindingUtil or wraps an existing view through
 * ViewDataBinding.bind, then casts the result to this type. A concrete subclass finds the views
 * and implements the binding pass.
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

import britetec.com.xinghuo_daying.R;

public abstract class LayoutSeekBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMyScore;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * progress, tvWeight1 and tvWeight2 are typed as plain View, so callers must cast them to use
   * any narrower widget API.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final View tvWeight1;

  @NonNull
  public final View tvWeight2;

  /**
   * The order of the parameters differs from the slot order used when the views are located, so a
   * subclass must pass each view in the right position.
   */
  protected LayoutSeekBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMyScore, LinearLayout llLevel, View progress,
      View tvWeight1, View tvWeight2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMyScore = imgMyScore;
    this.llLevel = llLevel;
    this.progress = progress;
    this.tvWeight1 = tvWeight1;
    this.tvWeight2 = tvWeight2;
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding made for layout_seek does not extend this
    // class.
    return (LayoutSeekBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_seek, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return (LayoutSeekBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_seek, null, false, component);
  }

  public static LayoutSeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSeekBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated from layout_seek rather than inflating a new tree.
    return (LayoutSeekBinding)bind(component, view, R.layout.layout_seek);
  }
}
