/*
 * Gives typed access to the views of the activity_exam_write layout. It offers inflate, which
 * builds a new tree, and bind, which wraps an existing one, each in a form with and without an
 * explicit DataBindingComponent. The short forms supply DataBindingUtil.getDefaultComponent() and
 * delegate to the long forms. The subclass resolves the views and passes them to the protected
 * constructor, which stores them and links the included title binding to this binding as its
 * container.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircleIndicator;
import britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout;

public abstract class ActivityExamWriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivYan;
  @NonNull
  public final LinearLayout llWriteExam;
  /**
   * Uses the SlidingUpPanelLayout from the app's sliding package rather than a platform class.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;
  /**
   * This is the title binding from the included layout_title_base, not a view.
   */
  @NonNull
  public final LayoutTitleBaseBinding tlExamWrite;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvStartTing;
  @NonNull
  public final ViewPager viewPager;
  /**
   * Uses the app's CircleIndicator widget.
   */
  @NonNull
  public final CircleIndicator vpIndicator;
  @NonNull
  public final WebView webViewTitle;

  protected ActivityExamWriteBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivYan, LinearLayout llWriteExam,
      SlidingUpPanelLayout slidingUpPanelLayout, LayoutTitleBaseBinding tlExamWrite, TextView tvName,
      TextView tvStartTing, ViewPager viewPager, CircleIndicator vpIndicator,
      WebView webViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivYan = ivYan;
    this.llWriteExam = llWriteExam;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.tlExamWrite = tlExamWrite;
    // Sets this binding as the container of the title binding, so rebinds that the child requests
    // are routed through this one. It has to run after the field is set.
    setContainedBinding(this.tlExamWrite);
    this.tvName = tvName;
    this.tvStartTing = tvStartTing;
    this.viewPager = viewPager;
    this.vpIndicator = vpIndicator;
    this.webViewTitle = webViewTitle;
  }

  @NonNull
  public static ActivityExamWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast from ViewDataBinding and relies on the library mapping
    // activity_exam_write to this binding type.
    return (ActivityExamWriteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and no attachment, so the root comes back detached and without layout
    // parameters from a parent.
    return (ActivityExamWriteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_write, null, false, component);
  }

  public static ActivityExamWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamWriteBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view tree already inflated from activity_exam_write and returns the binding the base
    // class finds or creates for it.
    return (ActivityExamWriteBinding)bind(component, view, R.layout.activity_exam_write);
  }
}
