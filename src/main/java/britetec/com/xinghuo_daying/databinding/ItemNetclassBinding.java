/*
 * Gives typed, non-null access to seventeen views of the item_netclass layout. It has no bindable
 * variable, so callers fill these views directly in code. The inflate overloads resolve to
 * DataBindingUtil.inflate with R.layout.item_netclass, and the bind overloads wrap an already
 * inflated view of that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass provides the views through the protected
 * constructor.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemNetclassBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivNetClass;
  @NonNull
  public final ImageView ivNetTypeNetClass;
  @NonNull
  public final ImageView ivPlayNetClass;
  @NonNull
  public final RelativeLayout rlDetailNetClass;
  @NonNull
  public final RelativeLayout rlImgNetClass;
  /**
   * Root container of the row; the implementing class passes the layout root here.
   */
  @NonNull
  public final RelativeLayout rlNetClass;
  @NonNull
  public final RelativeLayout rlPriceNetclass;
  @NonNull
  public final TextView tvCurrentPriceNetClass;
  @NonNull
  public final TextView tvLimitSaleNetClass;
  @NonNull
  public final TextView tvOriginalPriceNetClass;
  @NonNull
  public final TextView tvSaleNetClass;
  @NonNull
  public final TextView tvStateNetClass;
  @NonNull
  public final TextView tvTeacherNetClass;
  @NonNull
  public final TextView tvTimeNetClass;
  @NonNull
  public final TextView tvTitleNetClass;
  /**
   * These are typed only as View, so only generic View calls such as visibility changes apply to
   * them.
   */
  @NonNull
  public final View viewDiliver;
  @NonNull
  public final View viewDiliver1;

  /**
   * Arguments are assigned by position, so a subclass must keep this order of seventeen views
   * after the three base arguments.
   */
  protected ItemNetclassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivNetClass, ImageView ivNetTypeNetClass,
      ImageView ivPlayNetClass, RelativeLayout rlDetailNetClass, RelativeLayout rlImgNetClass,
      RelativeLayout rlNetClass, RelativeLayout rlPriceNetclass, TextView tvCurrentPriceNetClass,
      TextView tvLimitSaleNetClass, TextView tvOriginalPriceNetClass, TextView tvSaleNetClass,
      TextView tvStateNetClass, TextView tvTeacherNetClass, TextView tvTimeNetClass,
      TextView tvTitleNetClass, View viewDiliver, View viewDiliver1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNetClass = ivNetClass;
    this.ivNetTypeNetClass = ivNetTypeNetClass;
    this.ivPlayNetClass = ivPlayNetClass;
    this.rlDetailNetClass = rlDetailNetClass;
    this.rlImgNetClass = rlImgNetClass;
    this.rlNetClass = rlNetClass;
    this.rlPriceNetclass = rlPriceNetclass;
    this.tvCurrentPriceNetClass = tvCurrentPriceNetClass;
    this.tvLimitSaleNetClass = tvLimitSaleNetClass;
    this.tvOriginalPriceNetClass = tvOriginalPriceNetClass;
    this.tvSaleNetClass = tvSaleNetClass;
    this.tvStateNetClass = tvStateNetClass;
    this.tvTeacherNetClass = tvTeacherNetClass;
    this.tvTimeNetClass = tvTimeNetClass;
    this.tvTitleNetClass = tvTitleNetClass;
    this.viewDiliver = viewDiliver;
    this.viewDiliver1 = viewDiliver1;
  }

  @NonNull
  public static ItemNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the row is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument fixes the return type, and the resource id decides which layout
    // is built.
    return DataBindingUtil.<ItemNetclassBinding>inflate(inflater, R.layout.item_netclass, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemNetclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with no attach, so root layout params in the layout are not applied
    // until the caller adds the view somewhere.
    return DataBindingUtil.<ItemNetclassBinding>inflate(inflater, R.layout.item_netclass, null, false, bindingComponent);
  }

  public static ItemNetclassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetclassBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already built from item_netclass and casts the result to this type.
    return (ItemNetclassBinding)bind(bindingComponent, view, R.layout.item_netclass);
  }
}
