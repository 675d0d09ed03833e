/*
 * Abstract data-binding class for the activity_download_list layout. It holds the layout's views
 * as final fields: a pager, a tab strip, a bottom bar with two text buttons, and the binding of an
 * included title layout. It also holds two bindable click listeners, one for delete and one for
 * select-all. A concrete subclass implements the setters, and the static inflate and bind
 * factories produce it through DataBindingUtil. Listeners set here reach the views only when the
 * subclass runs its pending bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityDownloadListBinding extends ViewDataBinding {
  @NonNull public final ViewPager downloadListPage;
  @NonNull public final LinearLayout llDownload;
  /**
   * Written only by the subclass's setDelete. The getter returns the last value set, or null if
   * none has been set.
   */
  @Bindable
  protected View.OnClickListener mDelete;
  @Bindable
  protected View.OnClickListener mAllSelect;
  /**
   * This is the binding object of an included layout, not a View. Its own fields give access to
   * the header's views.
   */
  @NonNull public final LayoutTitleBaseBinding rlHeaedr;
  @NonNull public final TabLayout tablayout;
  @NonNull public final TextView tvAllselected;
  @NonNull public final TextView tvDelete;

  protected ActivityDownloadListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewPager downloadListPage, LinearLayout llDownload, LayoutTitleBaseBinding rlHeaedr,
      TabLayout tablayout, TextView tvAllselected, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadListPage = downloadListPage;
    this.llDownload = llDownload;
    this.rlHeaedr = rlHeaedr;
    // Registers this binding as the container of the header binding, so the header's rebinding
    // runs as part of this binding's passes.
    setContainedBinding(this.rlHeaedr);
    this.tablayout = tablayout;
    this.tvAllselected = tvAllselected;
    this.tvDelete = tvDelete;
  }
  /**
   * The subclass stores the listener and schedules a rebind. The listener is attached to tvDelete
   * on the next binding pass, not at once.
   */
  public abstract void setDelete(@Nullable View.OnClickListener delete);
  @Nullable
  public View.OnClickListener getDelete() {
    return mDelete;
  }
  /**
   * Follows the same rule as setDelete, but the listener is attached to tvAllselected.
   */
  public abstract void setAllSelect(@Nullable View.OnClickListener allSelect);
  @Nullable
  public View.OnClickListener getAllSelect() {
    return mAllSelect;
  }

  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the other inflate and bind overloads do
    // the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return (ActivityDownloadListBinding)DataBindingUtil.<ActivityDownloadListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_download_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places binding.getRoot()
    // wherever it needs.
    return (ActivityDownloadListBinding)DataBindingUtil.<ActivityDownloadListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_download_list, null, false, bindingComponent);
  }
  public static ActivityDownloadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDownloadListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated. The base bind looks the view up against
    // activity_download_list, so the view must come from that layout.
    return (ActivityDownloadListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_download_list);
  }
}
