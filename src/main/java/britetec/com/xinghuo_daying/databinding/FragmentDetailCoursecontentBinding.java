/*
 * Gives typed access to the ListView of the fragment_detail_coursecontent layout. The inflate
 * overloads create the view tree, and the bind overloads wrap a tree that is already inflated.
 * Each overload without a DataBindingComponent passes DataBindingUtil.getDefaultComponent() to its
 * full twin, so every path ends in DataBindingUtil.inflate or ViewDataBinding.bind with this one
 * layout id.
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

import britetec.com.xinghuo_daying.R;

/** Typed view access for one inflated copy of R.layout.fragment_detail_coursecontent. It declares no variables. */
public abstract class FragmentDetailCoursecontentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found by id, so it names the same
   * ListView for the binding's whole life.
   */
  @NonNull
  public final android.widget.ListView lvDetailCoursecontent;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observed local fields;
   * FragmentDetailCoursecontentBindingImpl passes 0.
   */
  protected FragmentDetailCoursecontentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView lvDetailCoursecontent) {
    super(bindingComponent, root, localFieldCount);
    this.lvDetailCoursecontent = lvDetailCoursecontent;
  }

  @NonNull
  public static FragmentDetailCoursecontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentDetailCoursecontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDetailCoursecontentBinding)DataBindingUtil.<FragmentDetailCoursecontentBinding>inflate(inflater, R.layout.fragment_detail_coursecontent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDetailCoursecontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false, so the inflated tree
   * has no parent.
   */
  @NonNull
  public static FragmentDetailCoursecontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDetailCoursecontentBinding)DataBindingUtil.<FragmentDetailCoursecontentBinding>inflate(inflater, R.layout.fragment_detail_coursecontent, null, false, bindingComponent);
  }

  public static FragmentDetailCoursecontentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailCoursecontentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDetailCoursecontentBinding)bind(bindingComponent, view, R.layout.fragment_detail_coursecontent);
  }
}
