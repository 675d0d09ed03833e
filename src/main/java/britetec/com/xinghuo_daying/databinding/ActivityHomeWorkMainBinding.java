/*
 * Holds typed references to the views of the activity_home_work_main layout: an included title-bar
 * binding, a RecyclerView and a SwipeRefreshLayout. Instances come from the static inflate
 * overloads, which inflate the layout through DataBindingUtil, or from bind, which wraps a root
 * view already inflated from that layout. The concrete subclass supplies the views through the
 * protected constructor.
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

public abstract class ActivityHomeWorkMainBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;

  @NonNull
  public final RecyclerView rvHomeworklist;

  @NonNull
  public final SwipeRefreshLayout srlHomework;

  /**
   * The subclass passes 1 for _localFieldCount, the single observed slot it uses for header.
   */
  protected ActivityHomeWorkMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvHomeworklist,
      SwipeRefreshLayout srlHomework) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Makes this binding the container of header, so rebind requests from the title bar are routed
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.header);
    this.rvHomeworklist = rvHomeworklist;
    this.srlHomework = srlHomework;
  }

  @NonNull
  public static ActivityHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHomeWorkMainBinding)DataBindingUtil.<ActivityHomeWorkMainBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_home_work_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the caller must add the returned root view to a
    // hierarchy itself.
    return (ActivityHomeWorkMainBinding)DataBindingUtil.<ActivityHomeWorkMainBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_home_work_main, null, false, bindingComponent);
  }

  public static ActivityHomeWorkMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeWorkMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_home_work_main layout.
    return (ActivityHomeWorkMainBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_home_work_main);
  }
}
