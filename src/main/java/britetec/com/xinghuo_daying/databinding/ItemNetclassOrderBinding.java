/*
 * Gives typed, non-null access to twenty-four views of the item_netclass_order layout. It has no
 * bindable variable, so callers fill the views themselves. Static inflate overloads build the
 * layout through DataBindingUtil.inflate with R.layout.item_netclass_order, and bind overloads
 * wrap an existing view of it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass hands the views in through the constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemNetclassOrderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivOrderImage;
  @NonNull
  public final ImageView ivYishixiao;
  @NonNull
  public final LinearLayout llOrderOperate;
  @NonNull
  public final LinearLayout llOrderRemark;
  @NonNull
  public final LinearLayout llSize1;
  /**
   * rlDelete and rlOrderOperate are RelativeLayouts while llOrderOperate is a LinearLayout, so
   * check the declared type before calling layout-specific methods.
   */
  @NonNull
  public final RelativeLayout rlDelete;
  @NonNull
  public final RelativeLayout rlOrderOperate;
  @NonNull
  public final RelativeLayout rlYishixiao;
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tvCancelOrder;
  @NonNull
  public final TextView tvCatalogNumber;
  @NonNull
  public final TextView tvConfirmReceive;
  @NonNull
  public final TextView tvCourseName;
  @NonNull
  public final TextView tvCreateTime;
  @NonNull
  public final TextView tvDelete;
  @NonNull
  public final TextView tvDelete2;
  @NonNull
  public final TextView tvDeliver;
  @NonNull
  public final TextView tvEndTime;
  @NonNull
  public final TextView tvLiveTime;
  @NonNull
  public final TextView tvOrderMoney;
  @NonNull
  public final TextView tvOrderNumber;
  @NonNull
  public final TextView tvOrderRemark;
  @NonNull
  public final TextView tvOrderState;
  @NonNull
  public final TextView tvTopayRightNow;

  /**
   * Twenty-four views follow the three base arguments and are assigned by position, so an
   * implementing class must supply them in exactly this order. Swapping two TextViews would still
   * compile but would store each view in the other's field.
   */
  protected ItemNetclassOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivOrderImage, ImageView ivYishixiao,
      LinearLayout llOrderOperate, LinearLayout llOrderRemark, LinearLayout llSize1,
      RelativeLayout rlDelete, RelativeLayout rlOrderOperate, RelativeLayout rlYishixiao,
      TextView tv1, TextView tvCancelOrder, TextView tvCatalogNumber, TextView tvConfirmReceive,
      TextView tvCourseName, TextView tvCreateTime, TextView tvDelete, TextView tvDelete2,
      TextView tvDeliver, TextView tvEndTime, TextView tvLiveTime, TextView tvOrderMoney,
      TextView tvOrderNumber, TextView tvOrderRemark, TextView tvOrderState,
      TextView tvTopayRightNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrderImage = ivOrderImage;
    this.ivYishixiao = ivYishixiao;
    this.llOrderOperate = llOrderOperate;
    this.llOrderRemark = llOrderRemark;
    this.llSize1 = llSize1;
    this.rlDelete = rlDelete;
    this.rlOrderOperate = rlOrderOperate;
    this.rlYishixiao = rlYishixiao;
    this.tv1 = tv1;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCatalogNumber = tvCatalogNumber;
    this.tvConfirmReceive = tvConfirmReceive;
    this.tvCourseName = tvCourseName;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvDelete2 = tvDelete2;
    this.tvDeliver = tvDeliver;
    this.tvEndTime = tvEndTime;
    this.tvLiveTime = tvLiveTime;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderState = tvOrderState;
    this.tvTopayRightNow = tvTopayRightNow;
  }

  @NonNull
  public static ItemNetclassOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the new row joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetclassOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The type argument ties the returned binding to this class for the item_netclass_order
    // layout.
    return DataBindingUtil.<ItemNetclassOrderBinding>inflate(inflater, R.layout.item_netclass_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemNetclassOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form that delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetclassOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and no attach leave the row detached, and LayoutInflater then ignores the root
    // layout params from the layout.
    return DataBindingUtil.<ItemNetclassOrderBinding>inflate(inflater, R.layout.item_netclass_order, null, false, bindingComponent);
  }

  public static ItemNetclassOrderBinding bind(@NonNull View view) {
    // Wraps an already inflated item_netclass_order root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetclassOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result of ViewDataBinding.bind is cast to this type, so the view should come from
    // item_netclass_order.
    return (ItemNetclassOrderBinding)bind(bindingComponent, view, R.layout.item_netclass_order);
  }
}
