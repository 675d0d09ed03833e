/*
 * Gives typed access to a list row that shows a SpecialExplain's title and count in two TextViews,
 * and provides the ways to create that row. Every inflate and bind overload ends in
 * DataBindingUtil or ViewDataBinding with the item_special_explain_list layout. The object
 * returned is the concrete subclass, which fills the view fields and implements setExplain.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.SpecialExplain;

public abstract class ItemSpecialExplainListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvExplainName;
  @NonNull
  public final TextView tvFinishedCount;
  /**
   * Holds the bound item. Only subclasses write it, in setExplain, and getExplain just reads it,
   * so it is null until a value is set.
   */
  @Bindable
  protected SpecialExplain mExplain;

  protected ItemSpecialExplainListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvExplainName, TextView tvFinishedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExplainName = tvExplainName;
    this.tvFinishedCount = tvFinishedCount;
  }
  public abstract void setExplain(@Nullable SpecialExplain explain);
  @Nullable
  public SpecialExplain getExplain() {
    return mExplain;
  }

  @NonNull
  public static ItemSpecialExplainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's process-wide default component, so
    // binding adapters registered there still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialExplainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemSpecialExplainListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_explain_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSpecialExplainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialExplainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the row comes back detached and its XML
    // layout params are not resolved against a container.
    return android.databinding.DataBindingUtil.<ItemSpecialExplainListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_explain_list, null, false, bindingComponent);
  }
  public static ItemSpecialExplainListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemSpecialExplainListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an item_special_explain_list layout, because the result is cast
    // to this type.
    return (ItemSpecialExplainListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_special_explain_list);
  }
}
