/*
 * Declares the typed handle for the layout_no_report layout: two public final view references,
 * ivFail and rlLoadFail, plus static factories that create or attach a binding. Each factory
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes one. That overload asks DataBindingUtil to inflate the layout, or
 * ViewDataBinding.bind to wrap an existing view, and casts the result. A concrete subclass locates
 * the views and supplies the binding logic.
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
import android.widget.RelativeLayout;

import britetec.com.xinghuo_daying.R;

public abstract class LayoutNoReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final RelativeLayout rlLoadFail;

  /**
   * Receives views that the subclass has already located in the inflated tree; they are stored
   * once and never reassigned.
   */
  protected LayoutNoReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFail, RelativeLayout rlLoadFail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFail = ivFail;
    this.rlLoadFail = rlLoadFail;
  }

  @NonNull
  public static LayoutNoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only if the binding created for this layout id extends this class;
    // otherwise it throws ClassCastException.
    return (LayoutNoReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false mean the returned root is not added to any container,
    // so the caller must attach it.
    return (LayoutNoReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_report, null, false, component);
  }

  public static LayoutNoReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNoReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new tree.
    return (LayoutNoReportBinding)bind(component, view, R.layout.layout_no_report);
  }
}
