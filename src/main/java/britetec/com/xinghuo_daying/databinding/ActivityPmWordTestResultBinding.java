/*
 * Gives typed access to the views of the activity_pm_word_test_result layout: the included title
 * bar binding and three TextViews. The inflate methods create the tree from that layout through
 * DataBindingUtil, and the bind methods wrap a tree that already exists. Both end in the concrete
 * subclass constructor, which sets each final field once; callers read the views from these fields
 * instead of looking them up by id.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityPmWordTestResultBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding title;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDegreeNum;

  protected ActivityPmWordTestResultBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LayoutTitleBaseBinding title, TextView tvAllNum, TextView tvDegree,
      TextView tvDegreeNum) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    // Linking the title as a contained binding sends its rebind requests to this binding, which
    // runs the title from its own executeBindings.
    setContainedBinding(this.title);
    this.tvAllNum = tvAllNum;
    this.tvDegree = tvDegree;
    this.tvDegreeNum = tvDegreeNum;
  }

  @NonNull
  public static ActivityPmWordTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the tree is added to root, yet the result is still this binding.
    return (ActivityPmWordTestResultBinding) DataBindingUtil.<ActivityPmWordTestResultBinding>inflate(inflater, R.layout.activity_pm_word_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPmWordTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPmWordTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller receives a detached tree and must add getRoot() to a view
    // hierarchy.
    return (ActivityPmWordTestResultBinding) DataBindingUtil.<ActivityPmWordTestResultBinding>inflate(inflater, R.layout.activity_pm_word_test_result, null, false, component);
  }

  public static ActivityPmWordTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPmWordTestResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id links the view to this binding class, so the view must have been inflated from
    // activity_pm_word_test_result.
    return (ActivityPmWordTestResultBinding)bind(component, view, R.layout.activity_pm_word_test_result);
  }
}
