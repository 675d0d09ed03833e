/*
 * Typed view holder for the exam list layout. It exposes that layout's RecyclerView and its
 * included title bar binding as final fields. Its static factories either inflate the layout or
 * attach to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component, so every path ends in a DataBindingUtil call with this
 * layout's id.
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

public abstract class ActivityExamListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvExamList;

  @NonNull
  public final LayoutTitleBaseBinding tlExamList;

  protected ActivityExamListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvExamList, LayoutTitleBaseBinding tlExamList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExamList = rvExamList;
    this.tlExamList = tlExamList;
    // Registers the title bar's own binding as a child, so rebinding and lifecycle handling of
    // this binding also reach the included layout.
    setContainedBinding(this.tlExamList);
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityExamListBinding>inflate(inflater, R.layout.activity_exam_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return DataBindingUtil.<ActivityExamListBinding>inflate(inflater, R.layout.activity_exam_list, null, false, component);
  }

  public static ActivityExamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The base bind returns a plain ViewDataBinding, hence the cast to this layout's type.
    return (ActivityExamListBinding)bind(component, view, R.layout.activity_exam_list);
  }
}
