/*
 * Holds the word-group list layout's RecyclerView and its included title-bar binding, with static
 * methods to inflate or bind the activity_word_group_list layout. It declares no bindable
 * variables, so the list's contents are supplied through rvWordGroupList itself rather than
 * through setters here.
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

public abstract class ActivityWordGroupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWordGroupList;

  @NonNull
  public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlWordGroupList;

  protected ActivityWordGroupListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWordGroupList,
      britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlWordGroupList) {
    // The local field count passed in sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWordGroupList = rvWordGroupList;
    this.tlWordGroupList = tlWordGroupList;
    // Marks the included title-bar binding as contained in this binding.
    setContainedBinding(this.tlWordGroupList);
  }

  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityWordGroupListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_word_group_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach the view.
    return (ActivityWordGroupListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_word_group_list, null, false, bindingComponent);
  }

  public static ActivityWordGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWordGroupListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_word_group_list.
    return (ActivityWordGroupListBinding)bind(bindingComponent, view, R.layout.activity_word_group_list);
  }
}
