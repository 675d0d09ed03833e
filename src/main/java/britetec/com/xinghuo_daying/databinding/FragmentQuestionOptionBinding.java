/*
 * Gives typed access to the fragment_question_option layout. It exposes a title TextView and three
 * option containers: a RecyclerView, a NoScrollGridView and a NoScrollListView. Callers use the
 * inflate or bind overloads, which pass the layout id to DataBindingUtil with the default or a
 * supplied DataBindingComponent. The concrete subclass resolves the four views and passes them
 * into the constructor. No bindable variables are declared, so the four fields are the whole
 * surface.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.NoScrollGridView;
import britetec.com.xinghuo_daying.widget.NoScrollListView;

public abstract class FragmentQuestionOptionBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollGridView gridview;

  @NonNull
  public final NoScrollListView listview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order is grid, list, recycler, title, and callers of this constructor must pass
   * the views in that order.
   */
  protected FragmentQuestionOptionBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, NoScrollGridView gridview, NoScrollListView listview,
      RecyclerView recyclerView, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.gridview = gridview;
    this.listview = listview;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentQuestionOptionBinding)DataBindingUtil.<FragmentQuestionOptionBinding>inflate(inflater, R.layout.fragment_question_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller must attach getRoot() itself.
    return (FragmentQuestionOptionBinding)DataBindingUtil.<FragmentQuestionOptionBinding>inflate(inflater, R.layout.fragment_question_option, null, false, bindingComponent);
  }

  public static FragmentQuestionOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuestionOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of fragment_question_option for the cast to hold.
    return (FragmentQuestionOptionBinding)bind(bindingComponent, view, R.layout.fragment_question_option);
  }
}
