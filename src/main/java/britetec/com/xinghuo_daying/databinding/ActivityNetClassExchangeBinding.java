/*
 * Holds typed references to the exchange screen's text field, back container and text view, and
 * offers static factories that either inflate the layout or attach to a view that is already
 * inflated. Every factory ends in a DataBindingUtil call keyed on
 * R.layout.activity_net_class_exchange, which picks the concrete binding for that layout. The
 * three view fields are filled once in the constructor and never change afterwards.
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

/** Typed view access for one inflated copy of R.layout.activity_net_class_exchange. It declares no variables. */
public abstract class ActivityNetClassExchangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etExchange;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.TextView tvExchange;

  /**
   * localFieldCount tells the base class how many observable fields a subclass watches; the views
   * arrive already located, so this constructor only stores them.
   */
  protected ActivityNetClassExchangeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText etExchange, android.widget.RelativeLayout rlBack, android.widget.TextView tvExchange) {
    super(bindingComponent, root, localFieldCount);
    this.etExchange = etExchange;
    this.rlBack = rlBack;
    this.tvExchange = tvExchange;
  }

  @NonNull
  public static ActivityNetClassExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetClassExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNetClassExchangeBinding)DataBindingUtil.<ActivityNetClassExchangeBinding>inflate(inflater, R.layout.activity_net_class_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNetClassExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetClassExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the inflated views stay detached; the caller must add
    // getRoot() to a hierarchy itself.
    return (ActivityNetClassExchangeBinding)DataBindingUtil.<ActivityNetClassExchangeBinding>inflate(inflater, R.layout.activity_net_class_exchange, null, false, bindingComponent);
  }

  public static ActivityNetClassExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNetClassExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // For a view tree already inflated from this layout; the result is cast to this type, so the
    // view must come from R.layout.activity_net_class_exchange.
    return (ActivityNetClassExchangeBinding)bind(bindingComponent, view, R.layout.activity_net_class_exchange);
  }
}
