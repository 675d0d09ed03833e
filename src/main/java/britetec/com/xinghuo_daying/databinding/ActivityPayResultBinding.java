/*
 * Declares three click-listener variables for the payment-result screen, each with a getter that
 * reads its field and an abstract setter, plus the static factories for
 * R.layout.activity_pay_result. It holds no view references, so a subclass attaches the listeners
 * to views. Factories without a component use DataBindingUtil's default one, and bind wraps a view
 * that is already inflated.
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

/** Typed view access for one inflated copy of R.layout.activity_pay_result. The paid order: see the order, enter my classes, or go back. */
public abstract class ActivityPayResultBinding extends ViewDataBinding {
  /**
   * Each listener field is null until its setter runs; null is a valid value.
   */
  @Nullable
  protected android.view.View.OnClickListener mBack;

  @Nullable
  protected android.view.View.OnClickListener mEnterMyClass;

  @Nullable
  protected android.view.View.OnClickListener mOrderClick;

  /**
   * No views are passed here; the subclass finds and keeps the views it wires listeners to.
   */
  protected ActivityPayResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Subclasses store the listener and schedule the view update; the same holds for the other two
   * setters.
   */
  public abstract void setBack(@Nullable android.view.View.OnClickListener back);

  @Nullable
  public android.view.View.OnClickListener getBack() {
    return mBack;
  }

  public abstract void setEnterMyClass(@Nullable android.view.View.OnClickListener enterMyClass);

  @Nullable
  public android.view.View.OnClickListener getEnterMyClass() {
    return mEnterMyClass;
  }

  public abstract void setOrderClick(@Nullable android.view.View.OnClickListener orderClick);

  @Nullable
  public android.view.View.OnClickListener getOrderClick() {
    return mOrderClick;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id picks the concrete binding, which the cast expects to extend this class.
    return (ActivityPayResultBinding)DataBindingUtil.<ActivityPayResultBinding>inflate(inflater, R.layout.activity_pay_result, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false leave the tree detached from any hierarchy.
    return (ActivityPayResultBinding)DataBindingUtil.<ActivityPayResultBinding>inflate(inflater, R.layout.activity_pay_result, null, false, bindingComponent);
  }

  public static ActivityPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPayResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only valid for views inflated from activity_pay_result; another layout fails the cast.
    return (ActivityPayResultBinding)bind(bindingComponent, view, R.layout.activity_pay_result);
  }
}
