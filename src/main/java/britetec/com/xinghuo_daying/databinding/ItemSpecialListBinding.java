/*
 * Typed handle for a list row that shows a Special with an icon, a name and completion numbers,
 * plus the factories that create it. The public final view fields are filled once by the subclass
 * constructor. The bound Special sits in mSpecial and is changed only through the abstract
 * setSpecial. Each inflate and bind overload ends in DataBindingUtil or ViewDataBinding with the
 * item_special_list layout, using the default component when none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.model.Special;

public abstract class ItemSpecialListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivHomoRecite;
  /**
   * This is the row's root container; the subclass fills it from slot 0 of the binding array.
   */
  @NonNull
  public final AutoRelativeLayout rlHomoRecite;
  @NonNull
  public final TextView tvHomoAlreadyRecite;
  @NonNull
  public final TextView tvHomoAlreadyReciteNum;
  @NonNull
  public final TextView tvHomoAlreadyReview;
  @NonNull
  public final TextView tvHomoReciteName;
  /**
   * Typed as a plain View, with no value bound to it, so its state is left to callers.
   */
  @NonNull
  public final View vBottom;
  /**
   * Last value passed to setSpecial; null until that is called.
   */
  @Bindable
  protected Special mSpecial;

  /**
   * Assigns views purely by parameter position, so the caller's argument order, not the names,
   * decides which view lands in which field.
   */
  protected ItemSpecialListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHomoRecite, AutoRelativeLayout rlHomoRecite,
      TextView tvHomoAlreadyRecite, TextView tvHomoAlreadyReciteNum, TextView tvHomoAlreadyReview,
      TextView tvHomoReciteName, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomoRecite = ivHomoRecite;
    this.rlHomoRecite = rlHomoRecite;
    this.tvHomoAlreadyRecite = tvHomoAlreadyRecite;
    this.tvHomoAlreadyReciteNum = tvHomoAlreadyReciteNum;
    this.tvHomoAlreadyReview = tvHomoAlreadyReview;
    this.tvHomoReciteName = tvHomoReciteName;
    this.vBottom = vBottom;
  }
  public abstract void setSpecial(@Nullable Special special);
  @Nullable
  public Special getSpecial() {
    return mSpecial;
  }

  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemSpecialListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached row whose XML layout params are not
    // resolved against a container.
    return android.databinding.DataBindingUtil.<ItemSpecialListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_special_list, null, false, bindingComponent);
  }
  public static ItemSpecialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemSpecialListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an item_special_list layout, because the result is cast to this
    // type.
    return (ItemSpecialListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_special_list);
  }
}
