/*
 * Gives typed access to the fragment_recommend_wrong layout, exposing a ZLoadingView loading
 * indicator and a RecyclerView. The static inflate and bind overloads pass the layout id and a
 * DataBindingComponent to DataBindingUtil. The concrete subclass locates the two views and hands
 * them to the constructor below. No bindable variables are declared.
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

import com.zyao89.view.zloading.ZLoadingView;

import britetec.com.xinghuo_daying.R;

public abstract class FragmentRecommendWrongBinding extends ViewDataBinding {
  @NonNull
  public final ZLoadingView baseLoading;

  @NonNull
  public final RecyclerView rvRecommendWrong;

  /**
   * The loading view comes before the list here, so callers must pass the views in that order.
   */
  protected FragmentRecommendWrongBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ZLoadingView baseLoading, RecyclerView rvRecommendWrong) {
    super(bindingComponent, root, localFieldCount);
    this.baseLoading = baseLoading;
    this.rvRecommendWrong = rvRecommendWrong;
  }

  @NonNull
  public static FragmentRecommendWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentRecommendWrongBinding)DataBindingUtil.<FragmentRecommendWrongBinding>inflate(inflater, R.layout.fragment_recommend_wrong, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRecommendWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the returned root is detached and must be added by the
    // caller.
    return (FragmentRecommendWrongBinding)DataBindingUtil.<FragmentRecommendWrongBinding>inflate(inflater, R.layout.fragment_recommend_wrong, null, false, bindingComponent);
  }

  public static FragmentRecommendWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecommendWrongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Valid only for a view that is the root of fragment_recommend_wrong, since the result is cast
    // to this type.
    return (FragmentRecommendWrongBinding)bind(bindingComponent, view, R.layout.fragment_recommend_wrong);
  }
}
