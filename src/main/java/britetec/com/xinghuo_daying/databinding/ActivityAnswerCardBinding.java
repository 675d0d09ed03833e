/*
 * Declares the typed holder for the answer-card layout. Its root container, two image views, the
 * answer-sheet list and two text views are final fields set once by the constructor. The static
 * inflate and bind overloads all end in DataBindingUtil with R.layout.activity_answer_card and
 * cast the result to this type. The layout has no included bindings, so no contained binding is
 * registered.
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
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityAnswerCardBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout activityAnswerSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final RecyclerView rvAnswerSheet;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. activityAnswerSheet receives the layout's
   * root view, which the subclass maps from slot 0.
   */
  protected ActivityAnswerCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoLinearLayout activityAnswerSheet, ImageView ivBack, ImageView ivCard,
      RecyclerView rvAnswerSheet, TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAnswerSheet = activityAnswerSheet;
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.rvAnswerSheet = rvAnswerSheet;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component is used before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the layout is added under root. With false, root only provides
    // layout parameters. The layout id decides which binding the cast receives.
    return (ActivityAnswerCardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_answer_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the caller must attach getRoot() itself, for example through
    // setContentView.
    return (ActivityAnswerCardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_answer_card, null, false, bindingComponent);
  }

  public static ActivityAnswerCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAnswerCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an already inflated activity_answer_card layout. The layout id lets
    // the runtime build the matching binding.
    return (ActivityAnswerCardBinding)bind(bindingComponent, view, R.layout.activity_answer_card);
  }
}
