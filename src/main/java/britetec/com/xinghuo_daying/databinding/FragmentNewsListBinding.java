/*
 * Gives typed access to the fragment_news_list layout, a SwipeRefreshLayout wrapping a
 * RecyclerView. Instances come only from the static inflate and bind overloads, which hand the
 * layout id and a DataBindingComponent to DataBindingUtil. The concrete subclass finds both views
 * and passes them up to the constructor below.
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

public abstract class FragmentNewsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNewsList;

  @NonNull
  public final SwipeRefreshLayout srlNewsList;

  /**
   * Both view references are final and set once here, so they stay the same for the binding's
   * lifetime.
   */
  protected FragmentNewsListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView rvNewsList, SwipeRefreshLayout srlNewsList) {
    super(bindingComponent, root, localFieldCount);
    this.rvNewsList = rvNewsList;
    this.srlNewsList = srlNewsList;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentNewsListBinding)DataBindingUtil.<FragmentNewsListBinding>inflate(inflater, R.layout.fragment_news_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to its
    // container.
    return (FragmentNewsListBinding)DataBindingUtil.<FragmentNewsListBinding>inflate(inflater, R.layout.fragment_news_list, null, false, bindingComponent);
  }

  public static FragmentNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on a view that is the root of fragment_news_list; the result is cast to this
    // type.
    return (FragmentNewsListBinding)bind(bindingComponent, view, R.layout.fragment_news_list);
  }
}
