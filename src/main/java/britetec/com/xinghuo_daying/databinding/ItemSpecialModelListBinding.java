/*
 * Typed handle for a list row that shows a SpecialModel's name, finished and total counts and a
 * progress bar, and the factories that build it. Its views are fixed at construction. The bound
 * model lives in mMmodel, and only the abstract setMmodel writes it. Every inflate and bind path
 * resolves to the item_special_model_list layout through DataBindingUtil or ViewDataBinding.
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

import britetec.com.xinghuo_daying.model.SpecialModel;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public abstract class ItemSpecialModelListBinding extends android.databinding.ViewDataBinding {
  /**
   * Progress bar of the row. The subclass sets it from the model's progress, or to 0 when no model
   * is bound.
   */
  @NonNull
  public final UnDragSeekBar sbModelProgress;
  @NonNull
  public final TextView tvFinishedCount;
  @NonNull
  public final TextView tvModelName;
  @NonNull
  public final TextView tvTotalCount;
  /**
   * Bound model; null until setMmodel is called, and getMmodel just returns it.
   */
  @Bindable
  protected SpecialModel mMmodel;

  /**
   * Assigns views in parameter order; the subclass decides which array slot feeds each one.
   */
  protected ItemSpecialModelListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, UnDragSeekBar sbModelProgress, TextView tvFinishedCount,
      TextView tvModelName, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbModelProgress = sbModelProgress;
    this.tvFinishedCount = tvFinishedCount;
    this.tvModelName = tvModelName;
    this.tvTotalCount = tvTotalCount;
  }
  public abstract void setMmodel(@Nullable SpecialModel mmodel);
  @Nullable
  public SpecialModel getMmodel() {
    return mMmodel;
  }

  @NonNull
  public static ItemSpecialModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's global one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemSpecialModelListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_model_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSpecialModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the row is returned detached and without
    // container layout params.
    return android.databinding.DataBindingUtil.<ItemSpecialModelListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_model_list, null, false, bindingComponent);
  }
  public static ItemSpecialModelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemSpecialModelListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Casts the binding created for item_special_model_list, so the view must come from that
    // layout.
    return (ItemSpecialModelListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_special_model_list);
  }
}
