/*
 * Gives typed access to the views of the activity_exam_report layout, and offers inflate overloads
 * that build a new tree and bind overloads that wrap an existing one. The overloads without a
 * component substitute DataBindingUtil.getDefaultComponent() and forward to the full form, which
 * calls DataBindingUtil or the base bind with the activity_exam_report layout id. The subclass
 * looks up each view and passes it to the protected constructor, which stores them in public final
 * fields and attaches the included title binding as a child.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircularProgressBar;

public abstract class ActivityExamReportBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar circularProgress;
  @NonNull
  public final TextView hint;
  @NonNull
  public final LinearLayout llInfo1;
  @NonNull
  public final RecyclerView recyclerView1;
  @NonNull
  public final RecyclerView recyclerView2;
  @NonNull
  public final RecyclerView recyclerView3;
  /**
   * Holds the binding of the included title layout, so its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final LayoutTitleBaseBinding tlExamReport;
  @NonNull
  public final TextView tvJixu;
  @NonNull
  public final TextView tvLookAnalysis;
  /**
   * The tvName, tvNum and tvRate fields come in three numbered sets, 1 to 3, alongside
   * recyclerView1 to recyclerView3. Code that fills them must keep the numbers matched.
   */
  @NonNull
  public final TextView tvName1;
  @NonNull
  public final TextView tvName2;
  @NonNull
  public final TextView tvName3;
  @NonNull
  public final TextView tvNum1;
  @NonNull
  public final TextView tvNum2;
  @NonNull
  public final TextView tvNum3;
  @NonNull
  public final TextView tvRate1;
  @NonNull
  public final TextView tvRate2;
  @NonNull
  public final TextView tvRate3;
  @NonNull
  public final TextView tvShare;
  @NonNull
  public final TextView tvValue;

  /**
   * The parameters arrive in field order, not in the order the views appear in the layout. Only
   * the subclass knows which array slot feeds each parameter.
   */
  protected ActivityExamReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircularProgressBar circularProgress, TextView hint,
      LinearLayout llInfo1, RecyclerView recyclerView1, RecyclerView recyclerView2,
      RecyclerView recyclerView3, LayoutTitleBaseBinding tlExamReport, TextView tvJixu,
      TextView tvLookAnalysis, TextView tvName1, TextView tvName2, TextView tvName3, TextView tvNum1,
      TextView tvNum2, TextView tvNum3, TextView tvRate1, TextView tvRate2, TextView tvRate3,
      TextView tvShare, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProgress = circularProgress;
    this.hint = hint;
    this.llInfo1 = llInfo1;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.tlExamReport = tlExamReport;
    // Registers this binding as the title binding's container, which lets the child's rebind
    // requests pass through this binding. This relies on the field having just been set.
    setContainedBinding(this.tlExamReport);
    this.tvJixu = tvJixu;
    this.tvLookAnalysis = tvLookAnalysis;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvShare = tvShare;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ActivityExamReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the new tree to root only when attachToRoot is true. A non-null root still supplies
    // layout parameters either way.
    return (ActivityExamReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the caller receives a detached root view and must attach
    // it itself.
    return (ActivityExamReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exam_report, null, false, component);
  }

  public static ActivityExamReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for a view tree already inflated from activity_exam_report.
    // The cast assumes the library returns this type for that layout.
    return (ActivityExamReportBinding)bind(component, view, R.layout.activity_exam_report);
  }
}
