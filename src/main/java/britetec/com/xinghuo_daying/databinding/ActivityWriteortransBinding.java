/*
 * Declares the typed view holder for the activity_writeortrans layout. It exposes each identified
 * child view as a final field and holds four bindable variables: a SpecialDetail, two
 * ObservableBoolean flags and a click listener. Static inflate and bind factories pass
 * R.layout.activity_writeortrans to DataBindingUtil or ViewDataBinding.bind and cast the result to
 * this abstract type, so a concrete subclass must be registered for that layout. The setters are
 * abstract; the subclass stores the value, marks it dirty and schedules a rebind, while the
 * getters here only read the protected fields.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialDetail;

/**
 * View fields are assigned once in the constructor and declared non-null; the m-prefixed variables
 * stay null until their setter runs.
 */
public abstract class ActivityWriteortransBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;

  @NonNull
  public final ImageView ivWriteortansLook;

  @NonNull
  public final ImageView ivWriteortransShouQi;

  @NonNull
  public final AutoLinearLayout llLookAnalysis;

  @NonNull
  public final AutoRelativeLayout rlLookTranslateShouQi;

  @NonNull
  public final AutoRelativeLayout rlWriteortansLook;

  @NonNull
  public final AutoRelativeLayout rlWriteortransAnalysis;

  @NonNull
  public final TextView tvWriteortransAnalysis;

  @NonNull
  public final TextView tvWriteortransAnalysiscontent;

  @NonNull
  public final TextView tvWriteortransContent;

  @NonNull
  public final TextView tvWriteortransEasy;

  @NonNull
  public final TextView tvWriteortransFanWen;

  @NonNull
  public final TextView tvWriteortransFanWencontent;

  @NonNull
  public final TextView tvWriteortransHard;

  @NonNull
  public final TextView tvWriteortransLook;

  @NonNull
  public final TextView tvWriteortransOrdinary;

  @NonNull
  public final TextView tvWriteortransShouQi;

  @NonNull
  public final TextView tvWriteortransTitle;

  @NonNull
  public final TextView tvWriteortransUnlook;

  @NonNull
  public final View vLookBottom;

  @Bindable
  protected SpecialDetail mDetail;

  @Bindable
  protected ObservableBoolean mShouqi;

  @Bindable
  protected ObservableBoolean mStatus;

  @Bindable
  protected View.OnClickListener mChangeLevel;

  /**
   * Receives views already resolved from the inflated hierarchy, in this fixed parameter order;
   * localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityWriteortransBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LayoutTitleBaseBinding header, ImageView ivWriteortansLook,
      ImageView ivWriteortransShouQi, AutoLinearLayout llLookAnalysis,
      AutoRelativeLayout rlLookTranslateShouQi, AutoRelativeLayout rlWriteortansLook,
      AutoRelativeLayout rlWriteortransAnalysis, TextView tvWriteortransAnalysis,
      TextView tvWriteortransAnalysiscontent, TextView tvWriteortransContent,
      TextView tvWriteortransEasy, TextView tvWriteortransFanWen,
      TextView tvWriteortransFanWencontent, TextView tvWriteortransHard, TextView tvWriteortransLook,
      TextView tvWriteortransOrdinary, TextView tvWriteortransShouQi, TextView tvWriteortransTitle,
      TextView tvWriteortransUnlook, View vLookBottom) {
    super(bindingComponent, root, localFieldCount);
    this.header = header;
    // Links the included title binding to this one as its container, which is why header must be
    // assigned first.
    setContainedBinding(this.header);
    this.ivWriteortansLook = ivWriteortansLook;
    this.ivWriteortransShouQi = ivWriteortransShouQi;
    this.llLookAnalysis = llLookAnalysis;
    this.rlLookTranslateShouQi = rlLookTranslateShouQi;
    this.rlWriteortansLook = rlWriteortansLook;
    this.rlWriteortransAnalysis = rlWriteortransAnalysis;
    this.tvWriteortransAnalysis = tvWriteortransAnalysis;
    this.tvWriteortransAnalysiscontent = tvWriteortransAnalysiscontent;
    this.tvWriteortransContent = tvWriteortransContent;
    this.tvWriteortransEasy = tvWriteortransEasy;
    this.tvWriteortransFanWen = tvWriteortransFanWen;
    this.tvWriteortransFanWencontent = tvWriteortransFanWencontent;
    this.tvWriteortransHard = tvWriteortransHard;
    this.tvWriteortransLook = tvWriteortransLook;
    this.tvWriteortransOrdinary = tvWriteortransOrdinary;
    this.tvWriteortransShouQi = tvWriteortransShouQi;
    this.tvWriteortransTitle = tvWriteortransTitle;
    this.tvWriteortransUnlook = tvWriteortransUnlook;
    this.vLookBottom = vLookBottom;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind; null is
   * allowed.
   */
  public abstract void setDetail(@Nullable SpecialDetail detail);

  @Nullable
  public SpecialDetail getDetail() {
    return mDetail;
  }

  public abstract void setShouqi(@Nullable ObservableBoolean shouqi);

  @Nullable
  public ObservableBoolean getShouqi() {
    return mShouqi;
  }

  public abstract void setStatus(@Nullable ObservableBoolean status);

  @Nullable
  public ObservableBoolean getStatus() {
    return mStatus;
  }

  public abstract void setChangeLevel(@Nullable View.OnClickListener changeLevel);

  @Nullable
  public View.OnClickListener getChangeLevel() {
    return mChangeLevel;
  }

  @NonNull
  public static ActivityWriteortransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWriteortransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for
    // R.layout.activity_writeortrans.
    return (ActivityWriteortransBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_writeortrans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWriteortransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWriteortransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (ActivityWriteortransBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_writeortrans, null, false, bindingComponent);
  }

  public static ActivityWriteortransBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWriteortransBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from activity_writeortrans, since the layout id decides which binding
    // class is built.
    return (ActivityWriteortransBinding)bind(bindingComponent, view, R.layout.activity_writeortrans);
  }
}
