/*
 * Declares the start screen binding, with public fields for a logo container, a SimpleDraweeView
 * and a text view, plus a bindable ObservableBoolean showImage whose setter a subclass implements.
 * Every static inflate and bind method resolves the activity_start layout through DataBindingUtil.
 * When no DataBindingComponent is passed, they use DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout logo;
  @NonNull
  public final SimpleDraweeView sdvStartImg;
  @NonNull
  public final TextView tvGoOn;
  @Bindable
  protected ObservableBoolean mShowImage;

  /**
   * The views arrive already looked up by the subclass; localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected ActivityStartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout logo, SimpleDraweeView sdvStartImg, TextView tvGoOn) {
    super(bindingComponent, root, localFieldCount);
    this.logo = logo;
    this.sdvStartImg = sdvStartImg;
    this.tvGoOn = tvGoOn;
  }
  public abstract void setShowImage(@Nullable ObservableBoolean showImage);
  @Nullable
  public ObservableBoolean getShowImage() {
    return mShowImage;
  }
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityStartBinding)DataBindingUtil.<ActivityStartBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_start, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the caller must attach the returned root itself.
    return (ActivityStartBinding)DataBindingUtil.<ActivityStartBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_start, null, false, bindingComponent);
  }
  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_start layout for the cast to hold.
    return (ActivityStartBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_start);
  }
}
