/*
 * Declares the submit-success screen binding, with the included title layout as a nested binding,
 * the report text view, and a bindable SubmitSucActivity handler whose setter a subclass
 * implements. Every inflate and bind method resolves the activity_submit_suc layout through
 * DataBindingUtil. When no DataBindingComponent is given, they use DataBindingUtil's default
 * component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity;

public abstract class ActivitySubmitSucBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBaseBinding header;
  @NonNull
  public final TextView tvToReport;
  @Bindable
  protected SubmitSucActivity mHandler;

  protected ActivitySubmitSucBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LayoutTitleBaseBinding header, TextView tvToReport) {
    super(bindingComponent, root, localFieldCount);
    this.header = header;
    // Registers the title binding as a child of this one.
    setContainedBinding(this.header);
    this.tvToReport = tvToReport;
  }
  public abstract void setHandler(@Nullable SubmitSucActivity handler);
  @Nullable
  public SubmitSucActivity getHandler() {
    // Returns the handler last set, or null before setHandler runs.
    return mHandler;
  }
  @NonNull
  public static ActivitySubmitSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySubmitSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the new tree is added to root.
    return (ActivitySubmitSucBinding)DataBindingUtil.<ActivitySubmitSucBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_submit_suc, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySubmitSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySubmitSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the caller attaches the returned root.
    return (ActivitySubmitSucBinding)DataBindingUtil.<ActivitySubmitSucBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_submit_suc, null, false, bindingComponent);
  }
  public static ActivitySubmitSucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySubmitSucBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_submit_suc layout for the cast to hold.
    return (ActivitySubmitSucBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_submit_suc);
  }
}
