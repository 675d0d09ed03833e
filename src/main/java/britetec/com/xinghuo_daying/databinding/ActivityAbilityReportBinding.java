/*
 * Holds typed references to the views of the ability report layout plus one bindable score string,
 * and offers static inflate and bind entry points. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_ability_report. Both bind overloads pass that
 * same layout id to ViewDataBinding.bind, so each path yields a concrete subclass that fills these
 * fields. The constructor receives each view after the subclass has located it and stores it once,
 * and the final fields are never reassigned. The score string is stored here, while the subclass
 * decides how setting it refreshes the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.RadarView;

public abstract class ActivityAbilityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMyScore;

  @NonNull
  public final ImageView ivReportRule;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final View progress;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RelativeLayout rlAbilityValue;

  @NonNull
  public final AutoRelativeLayout rlTop;

  @NonNull
  public final AutoRelativeLayout rlTopView;

  @NonNull
  public final RecyclerView rvSpecialDetail;

  /**
   * This is the binding of the included title layout, not a plain view. The constructor registers
   * it as a contained binding so it takes part in this binding's updates.
   */
  @NonNull
  public final LayoutTitleBaseBinding tlAbilityReport;

  @NonNull
  public final TextView tvAbility;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReportTitleBelow;

  @NonNull
  public final View vWeight1;

  @NonNull
  public final View vWeight2;

  /**
   * Backing value for the score. It is written only through the abstract setter, so the subclass
   * can mark it dirty, and getTotalScor returns it unchanged.
   */
  @Bindable
  protected String mTotalScor;

  protected ActivityAbilityReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMyScore, ImageView ivReportRule, LinearLayout llLevel,
      View progress, RadarView radarView, RelativeLayout rlAbilityValue,
      AutoRelativeLayout rlTop, AutoRelativeLayout rlTopView, RecyclerView rvSpecialDetail,
      LayoutTitleBaseBinding tlAbilityReport, TextView tvAbility, TextView tvReportTitle,
      TextView tvReportTitleBelow, View vWeight1, View vWeight2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMyScore = imgMyScore;
    this.ivReportRule = ivReportRule;
    this.llLevel = llLevel;
    this.progress = progress;
    this.radarView = radarView;
    this.rlAbilityValue = rlAbilityValue;
    this.rlTop = rlTop;
    this.rlTopView = rlTopView;
    this.rvSpecialDetail = rvSpecialDetail;
    this.tlAbilityReport = tlAbilityReport;
    // Registering the included binding right after storing it lets changes reported by the title
    // binding reach this binding.
    setContainedBinding(this.tlAbilityReport);
    this.tvAbility = tvAbility;
    this.tvReportTitle = tvReportTitle;
    this.tvReportTitleBelow = tvReportTitleBelow;
    this.vWeight1 = vWeight1;
    this.vWeight2 = vWeight2;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted and comes back as null
   * from getTotalScor.
   */
  public abstract void setTotalScor(@Nullable String score);

  @Nullable
  public String getTotalScor() {
    return mTotalScor;
  }

  @NonNull
  public static ActivityAbilityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAbilityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_ability_report, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAbilityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAbilityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is not added to any view
    // group and the caller must attach it.
    return DataBindingUtil.<ActivityAbilityReportBinding>inflate(inflater, R.layout.activity_ability_report, null, false, bindingComponent);
  }

  public static ActivityAbilityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAbilityReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from activity_ability_report. The layout id is passed so the
    // lookup picks the binding class for that layout.
    return (ActivityAbilityReportBinding)bind(bindingComponent, view, R.layout.activity_ability_report);
  }
}
