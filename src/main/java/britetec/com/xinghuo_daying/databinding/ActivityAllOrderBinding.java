/*
 * Declares the typed view holder for the all-orders screen layout. Five final fields are set once
 * in the constructor: the title, no-network and no-orders included bindings, the order list and
 * its pull-to-refresh container. Every static inflate and bind overload ends in DataBindingUtil
 * with R.layout.activity_all_order and casts the result, so callers get this type without naming a
 * concrete subclass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityAllOrderBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding allOrderTitle;

  @NonNull
  public final LayoutNoNetworkViewBinding noNetwork;

  @NonNull
  public final NoOrdersLayoutBinding noOrders;

  @NonNull
  public final RecyclerView rcvAllOrder;

  @NonNull
  public final SwipeRefreshLayout srlAllOrder;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, where it sizes the table of observed local
   * fields. A subclass passes the count that matches the ids its onFieldChange handles.
   */
  protected ActivityAllOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBaseBinding allOrderTitle,
      LayoutNoNetworkViewBinding noNetwork, NoOrdersLayoutBinding noOrders,
      RecyclerView rcvAllOrder, SwipeRefreshLayout srlAllOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allOrderTitle = allOrderTitle;
    // Each included binding is registered as contained right after assignment, which ties its
    // rebind requests and pending state to this parent binding. The two plain views need no such
    // step.
    setContainedBinding(this.allOrderTitle);
    this.noNetwork = noNetwork;
    setContainedBinding(this.noNetwork);
    this.noOrders = noOrders;
    setContainedBinding(this.noOrders);
    this.rcvAllOrder = rcvAllOrder;
    this.srlAllOrder = srlAllOrder;
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to the app-wide default component and then
    // delegate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated layout is added under root. With false, root only
    // supplies layout parameters. The cast holds because the layout id fixes which binding is
    // built.
    return (ActivityAllOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_all_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller places getRoot() into a hierarchy
    // itself, for example by passing it to setContentView.
    return (ActivityAllOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_all_order, null, false, bindingComponent);
  }

  public static ActivityAllOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAllOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an already inflated activity_all_order layout. The layout id lets
    // the runtime build the matching binding for it.
    return (ActivityAllOrderBinding)bind(bindingComponent, view, R.layout.activity_all_order);
  }
}
