/*
 * Gives typed access to the views of the fragment_my_netclassorder layout (an all-orders row, a
 * tab strip, a label and a pager) and holds one click listener that the layout binds. Callers get
 * an instance from one of the inflate overloads, which create the layout, or from bind, which
 * wraps a view that already exists. Each overload that takes no binding component passes
 * DataBindingUtil's default one, and all of them resolve through the same layout id. The listener
 * is kept in mAllOrder, while FragmentMyNetclassorderBindingImpl implements setAllOrder and pushes
 * the value onto the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class FragmentMyNetclassorderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAllRder;

  @NonNull
  public final TabLayout tabNetclassOrder;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final ViewPager vpNetclassOrder;

  /**
   * Only the subclass's setAllOrder writes this field. getAllOrder returns it as last set, which
   * is null until then, and the next binding pass puts it on the row.
   */
  @Bindable
  protected View.OnClickListener mAllOrder;

  /**
   * Takes views the subclass has already located. _localFieldCount tells the parent how many
   * observable fields to track, and the subclass passes 0.
   */
  protected FragmentMyNetclassorderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlAllRder, TabLayout tabNetclassOrder,
      TextView tvAllOrder, ViewPager vpNetclassOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAllRder = rlAllRder;
    this.tabNetclassOrder = tabNetclassOrder;
    this.tvAllOrder = tvAllOrder;
    this.vpNetclassOrder = vpNetclassOrder;
  }

  public abstract void setAllOrder(@Nullable View.OnClickListener allOrder);

  @Nullable
  public View.OnClickListener getAllOrder() {
    return mAllOrder;
  }

  @NonNull
  public static FragmentMyNetclassorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyNetclassorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentMyNetclassorderBinding>inflate(inflater, R.layout.fragment_my_netclassorder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyNetclassorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyNetclassorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root view is not attached to
    // any view group.
    return DataBindingUtil.<FragmentMyNetclassorderBinding>inflate(inflater, R.layout.fragment_my_netclassorder, null, false, bindingComponent);
  }

  public static FragmentMyNetclassorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyNetclassorderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks the view up against the same layout id that inflate uses, and the cast expects the
    // library to return this binding type.
    return (FragmentMyNetclassorderBinding)bind(bindingComponent, view, R.layout.fragment_my_netclassorder);
  }
}
