/*
 * Typed view holder for the exam manage layout. It exposes the RecyclerView, the included title
 * bar binding, and a caption bar row with its select label, delete icon and count label as final
 * fields. The static inflate and bind overloads resolve through DataBindingUtil with this layout's
 * id. Those without a component use the default one, and the inflate forms without a parent return
 * a detached root.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityExamManageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCaptionDelete;

  @NonNull
  public final RelativeLayout rlCaptionManage;

  @NonNull
  public final RecyclerView rvExamManage;

  @NonNull
  public final LayoutTitleBaseBinding tlExamManage;

  @NonNull
  public final TextView tvCaptionNumber;

  @NonNull
  public final TextView tvCaptionSelect;

  protected ActivityExamManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCaptionDelete, RelativeLayout rlCaptionManage,
      RecyclerView rvExamManage, LayoutTitleBaseBinding tlExamManage, TextView tvCaptionNumber,
      TextView tvCaptionSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCaptionDelete = ivCaptionDelete;
    this.rlCaptionManage = rlCaptionManage;
    this.rvExamManage = rvExamManage;
    this.tlExamManage = tlExamManage;
    // Registers the included title bar as a child binding so it is invalidated, rebound and given
    // the lifecycle owner along with this one.
    setContainedBinding(this.tlExamManage);
    this.tvCaptionNumber = tvCaptionNumber;
    this.tvCaptionSelect = tvCaptionSelect;
  }

  @NonNull
  public static ActivityExamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return DataBindingUtil.<ActivityExamManageBinding>inflate(inflater, R.layout.activity_exam_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a root with no parent; the caller must add it to the hierarchy.
    return DataBindingUtil.<ActivityExamManageBinding>inflate(inflater, R.layout.activity_exam_manage, null, false, component);
  }

  public static ActivityExamManageBinding bind(@NonNull View view) {
    // Attaches to an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExamManageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The base bind returns a plain ViewDataBinding, hence the cast to this layout's type.
    return (ActivityExamManageBinding)bind(component, view, R.layout.activity_exam_manage);
  }
}
