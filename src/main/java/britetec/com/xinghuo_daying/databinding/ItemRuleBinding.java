/*
 * Declares the typed text-view fields and the nullable rule variable for the item_rule layout, and
 * offers static inflate and bind helpers that return this type. The overloads without a component
 * pass DataBindingUtil's default component to the fuller forms. ItemRuleBindingImpl supplies
 * setRuleBean, which writes mRuleBean and schedules the view update.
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

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluateRule;

public abstract class ItemRuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRuleDetail;

  @NonNull
  public final TextView tvRuleName;

  /**
   * Read by getRuleBean; in the shown code only setRuleBean in the subclass writes it.
   */
  @Bindable
  protected EvaluateRule mRuleBean;

  protected ItemRuleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvRuleDetail, TextView tvRuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRuleDetail = tvRuleDetail;
    this.tvRuleName = tvRuleName;
  }

  public abstract void setRuleBean(@Nullable EvaluateRule RuleBean);

  @Nullable
  public EvaluateRule getRuleBean() {
    return mRuleBean;
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the inflated item_rule layout producing this binding type. attachToRoot
   * decides whether the new view is added to root.
   */
  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRuleBinding)DataBindingUtil.inflate(inflater, R.layout.item_rule, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so no parent's layout parameters are resolved.
   */
  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRuleBinding)DataBindingUtil.inflate(inflater, R.layout.item_rule, null, false, bindingComponent);
  }

  public static ItemRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from item_rule, keyed by that layout id.
   */
  public static ItemRuleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRuleBinding)bind(bindingComponent, view, R.layout.item_rule);
  }
}
