/*
 * Gives typed access to the views of the activity_new_coupons layout: an included title bar
 * binding and a RecyclerView. The static inflate methods build the view tree from
 * R.layout.activity_new_coupons, and the bind methods wrap a view that already holds that layout.
 * All of them go through DataBindingUtil, and the overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityNewCouponsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityNewCouponsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBaseBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registers the included header binding as a child of this one, so a rebind request from the
    // header is routed through this binding.
    setContainedBinding(this.header);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityNewCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityNewCouponsBinding>inflate(inflater, R.layout.activity_new_coupons, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return DataBindingUtil.<ActivityNewCouponsBinding>inflate(inflater, R.layout.activity_new_coupons, null, false, bindingComponent);
  }

  public static ActivityNewCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewCouponsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of a tree inflated from activity_new_coupons.
    return (ActivityNewCouponsBinding)bind(bindingComponent, view, R.layout.activity_new_coupons);
  }
}
