/*
 * Gives typed access to the views of the activity_exam_read layout and the static ways to obtain
 * it: inflate builds a new view tree from that layout, and bind wraps a tree that already exists.
 * Each overload without a DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one. A concrete subclass finds each view and passes it to
 * the protected constructor, which stores the views in public final fields and links the included
 * title binding to this binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout;

/**
 * Abstract because the view lookup and the rebind logic live in the subclass; callers hold this
 * type and read its fields.
 */
public abstract class ActivityExamReadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llJiaojuan;
  @NonNull
  public final WebView sectionContent;
  @NonNull
  public final TextView sectionName;
  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;
  /**
   * Holds the binding object of the included title layout, not a view, so the title's own views
   * are reached through that binding's fields.
   */
  @NonNull
  public final LayoutTitleBaseBinding tlExamRead;
  @NonNull
  public final TextView tvJiaojuan;
  @NonNull
  public final ViewPager viewPager;

  protected ActivityExamReadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llJiaojuan, WebView sectionContent, TextView sectionName,
      SlidingUpPanelLayout slidingUpPanelLayout, LayoutTitleBaseBinding tlExamRead,
      TextView tvJiaojuan, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llJiaojuan = llJiaojuan;
    this.sectionContent = sectionContent;
    this.sectionName = sectionName;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.tlExamRead = tlExamRead;
    // Makes this binding the container of the title binding, so a rebind that the child requests
    // is routed through this one. It has to come after the field assignment because it is given
    // the stored reference.
    setContainedBinding(this.tlExamRead);
    this.tvJiaojuan = tvJiaojuan;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityExamReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding type registered for
    // activity_exam_read.
    return (ActivityExamReadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root view is detached and gets no
    // layout parameters from a parent, so the caller must place it, for example with
    // setContentView.
    return (ActivityExamReadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_read, null, false, component);
  }

  public static ActivityExamReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamReadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view tree that was already inflated from activity_exam_read, and looks up or
    // creates its binding through the base class.
    return (ActivityExamReadBinding)bind(component, view, R.layout.activity_exam_read);
  }
}
