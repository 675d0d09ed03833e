/*
 * Gives typed access to the fragment_spcollection_list layout: a SwipeRefreshLayout, a
 * RecyclerView and an included empty-view layout exposed as its own LayoutEmptyViewBinding. Unlike
 * the view-only bindings, it carries a bindable ObservableBoolean, showEmpty, which is set through
 * the abstract setShowEmpty and read back through getShowEmpty. Instances come from the inflate
 * and bind overloads, which pass the layout id and a DataBindingComponent to DataBindingUtil.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class FragmentSpcollectionListBinding extends ViewDataBinding {
  /**
   * Null until setShowEmpty is called; getShowEmpty returns it as is.
   */
  @Bindable
  protected ObservableBoolean mShowEmpty;

  /**
   * Child binding for the included empty-view layout, giving access to that layout's own views.
   */
  @NonNull
  public final LayoutEmptyViewBinding evSpCollection;

  @NonNull
  public final RecyclerView rvCollectionList;

  @NonNull
  public final SwipeRefreshLayout srlCollectionList;

  protected FragmentSpcollectionListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LayoutEmptyViewBinding evSpCollection, RecyclerView rvCollectionList,
      SwipeRefreshLayout srlCollectionList) {
    super(bindingComponent, root, localFieldCount);
    this.evSpCollection = evSpCollection;
    // Registers the included binding with this one, so its rebind requests are routed through this
    // parent binding.
    setContainedBinding(this.evSpCollection);
    this.rvCollectionList = rvCollectionList;
    this.srlCollectionList = srlCollectionList;
  }

  /**
   * This is the only public way to change showEmpty, because the field itself is protected; the
   * concrete subclass supplies the body.
   */
  public abstract void setShowEmpty(@Nullable ObservableBoolean showEmpty);

  @Nullable
  public ObservableBoolean getShowEmpty() {
    return mShowEmpty;
  }

  @NonNull
  public static FragmentSpcollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpcollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSpcollectionListBinding)DataBindingUtil.<FragmentSpcollectionListBinding>inflate(inflater, R.layout.fragment_spcollection_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSpcollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpcollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return (FragmentSpcollectionListBinding)DataBindingUtil.<FragmentSpcollectionListBinding>inflate(inflater, R.layout.fragment_spcollection_list, null, false, bindingComponent);
  }

  public static FragmentSpcollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSpcollectionListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the view is the root of fragment_spcollection_list.
    return (FragmentSpcollectionListBinding)bind(bindingComponent, view, R.layout.fragment_spcollection_list);
  }
}
