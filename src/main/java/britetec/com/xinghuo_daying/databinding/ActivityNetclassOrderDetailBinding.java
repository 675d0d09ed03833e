/*
 * Abstract binding for the order-detail layout. It exposes each view with an id as a public final
 * field, along with two included layouts (a no-network view and a title bar) that are wrapped in
 * their own bindings. It also declares five click-listener properties. The static inflate and bind
 * overloads all go through DataBindingUtil with R.layout.activity_netclass_order_detail, and the
 * overloads that take no component use the default component. The protected constructor receives
 * views that a concrete subclass has already located, stores them, and links the two included
 * bindings to this one. The listener getters return the protected fields directly, so they reflect
 * only what an implementation of the abstract setters stores.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

/**
 * The class is abstract and its constructor protected, so callers get an instance only from
 * inflate or bind, which cast the library's result to this type.
 */
public abstract class ActivityNetclassOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SimpleDraweeView ivOrderImage;
    @NonNull
    public final LinearLayout llConsigneemsg;
    @NonNull
    public final LinearLayout llOrderOperate;
    @NonNull
    public final LinearLayout llOrderRemark;
    @NonNull
    public final LinearLayout llRefundDes;
    @NonNull
    public final LinearLayout llSize1;
    /**
     * This is a child binding, not a view: the no-network views are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutNoNetworkViewBinding noNetwork;
    @NonNull
    public final RelativeLayout rlOrderOperate;
    @NonNull
    public final RelativeLayout rlRefundMoney;
    @NonNull
    public final RelativeLayout rlStateDes;
    @NonNull
    public final ScrollView svOrderDetail;
    /**
     * The title bar is also a child binding; its views are reached through it rather than from
     * this class.
     */
    @NonNull
    public final LayoutTitleBaseBinding titleNetclassOrderDetail;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCancelOrder;
    @NonNull
    public final TextView tvCatalogNumber;
    @NonNull
    public final TextView tvConfirmReceive;
    @NonNull
    public final TextView tvConsignee;
    @NonNull
    public final TextView tvCourseDoc;
    @NonNull
    public final TextView tvCourseDocDes;
    @NonNull
    public final TextView tvCourseMoney;
    @NonNull
    public final TextView tvCourseMoneyDes;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvDeliver;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvFavorableprice;
    @NonNull
    public final TextView tvFavorablepriceNum;
    @NonNull
    public final TextView tvHaveLearnMoney;
    @NonNull
    public final TextView tvHaveLearnMoneyDes;
    @NonNull
    public final TextView tvLiveTime;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvOrderMoney;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderPriceNum;
    @NonNull
    public final TextView tvOrderRemark;
    @NonNull
    public final TextView tvOrderState;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvPayTypeDes;
    @NonNull
    public final TextView tvRealPrice;
    @NonNull
    public final TextView tvRealPriceNum;
    @NonNull
    public final TextView tvRefund;
    @NonNull
    public final TextView tvRefundMoney;
    @NonNull
    public final TextView tvStateDes;
    @NonNull
    public final TextView tvStateDes2;
    @NonNull
    public final TextView tvTelephone;
    @NonNull
    public final TextView tvTopayRightNow;
    @NonNull
    public final View view;
    @NonNull
    public final View viewLine;
    /**
     * These five listener properties start as null and stay null until an implementation of the
     * matching abstract setter assigns them.
     */
    @Bindable
    protected View.OnClickListener mRefund;
    @Bindable
    protected View.OnClickListener mConfirm;
    @Bindable
    protected View.OnClickListener mCancle;
    @Bindable
    protected View.OnClickListener mToPay;
    @Bindable
    protected View.OnClickListener mDeliver;

    /**
     * The view arguments must arrive in exactly this order, because a subclass passes them
     * positionally from its mapped bindings array. localFieldCount is the number of observed
     * fields that subclass tracks.
     */
    protected ActivityNetclassOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , SimpleDraweeView ivOrderImage
        , LinearLayout llConsigneemsg
        , LinearLayout llOrderOperate
        , LinearLayout llOrderRemark
        , LinearLayout llRefundDes
        , LinearLayout llSize1
        , LayoutNoNetworkViewBinding noNetwork
        , RelativeLayout rlOrderOperate
        , RelativeLayout rlRefundMoney
        , RelativeLayout rlStateDes
        , ScrollView svOrderDetail
        , LayoutTitleBaseBinding titleNetclassOrderDetail
        , TextView tv1
        , TextView tvAddress
        , TextView tvCancelOrder
        , TextView tvCatalogNumber
        , TextView tvConfirmReceive
        , TextView tvConsignee
        , TextView tvCourseDoc
        , TextView tvCourseDocDes
        , TextView tvCourseMoney
        , TextView tvCourseMoneyDes
        , TextView tvCourseName
        , TextView tvCreateTime
        , TextView tvDeliver
        , TextView tvEndTime
        , TextView tvFavorableprice
        , TextView tvFavorablepriceNum
        , TextView tvHaveLearnMoney
        , TextView tvHaveLearnMoneyDes
        , TextView tvLiveTime
        , TextView tvOption
        , TextView tvOrderMoney
        , TextView tvOrderNum
        , TextView tvOrderPrice
        , TextView tvOrderPriceNum
        , TextView tvOrderRemark
        , TextView tvOrderState
        , TextView tvPayTime
        , TextView tvPayType
        , TextView tvPayTypeDes
        , TextView tvRealPrice
        , TextView tvRealPriceNum
        , TextView tvRefund
        , TextView tvRefundMoney
        , TextView tvStateDes
        , TextView tvStateDes2
        , TextView tvTelephone
        , TextView tvTopayRightNow
        , View view
        , View viewLine
    ) {
        // localFieldCount goes to ViewDataBinding unchanged so the superclass can size its
        // observed-field slots before any field is registered.
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivOrderImage = ivOrderImage;
        this.llConsigneemsg = llConsigneemsg;
        this.llOrderOperate = llOrderOperate;
        this.llOrderRemark = llOrderRemark;
        this.llRefundDes = llRefundDes;
        this.llSize1 = llSize1;
        this.noNetwork = noNetwork;
        // Marks the no-network binding as owned by this one, so its rebind requests are routed
        // through this parent instead of being scheduled on their own.
        setContainedBinding(this.noNetwork);
        this.rlOrderOperate = rlOrderOperate;
        this.rlRefundMoney = rlRefundMoney;
        this.rlStateDes = rlStateDes;
        this.svOrderDetail = svOrderDetail;
        this.titleNetclassOrderDetail = titleNetclassOrderDetail;
        // The title binding is linked the same way, which is why both includes are set up before
        // any binding pass can run.
        setContainedBinding(this.titleNetclassOrderDetail);
        this.tv1 = tv1;
        this.tvAddress = tvAddress;
        this.tvCancelOrder = tvCancelOrder;
        this.tvCatalogNumber = tvCatalogNumber;
        this.tvConfirmReceive = tvConfirmReceive;
        this.tvConsignee = tvConsignee;
        this.tvCourseDoc = tvCourseDoc;
        this.tvCourseDocDes = tvCourseDocDes;
        this.tvCourseMoney = tvCourseMoney;
        this.tvCourseMoneyDes = tvCourseMoneyDes;
        this.tvCourseName = tvCourseName;
        this.tvCreateTime = tvCreateTime;
        this.tvDeliver = tvDeliver;
        this.tvEndTime = tvEndTime;
        this.tvFavorableprice = tvFavorableprice;
        this.tvFavorablepriceNum = tvFavorablepriceNum;
        this.tvHaveLearnMoney = tvHaveLearnMoney;
        this.tvHaveLearnMoneyDes = tvHaveLearnMoneyDes;
        this.tvLiveTime = tvLiveTime;
        this.tvOption = tvOption;
        this.tvOrderMoney = tvOrderMoney;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderPriceNum = tvOrderPriceNum;
        this.tvOrderRemark = tvOrderRemark;
        this.tvOrderState = tvOrderState;
        this.tvPayTime = tvPayTime;
        this.tvPayType = tvPayType;
        this.tvPayTypeDes = tvPayTypeDes;
        this.tvRealPrice = tvRealPrice;
        this.tvRealPriceNum = tvRealPriceNum;
        this.tvRefund = tvRefund;
        this.tvRefundMoney = tvRefundMoney;
        this.tvStateDes = tvStateDes;
        this.tvStateDes2 = tvStateDes2;
        this.tvTelephone = tvTelephone;
        this.tvTopayRightNow = tvTopayRightNow;
        this.view = view;
        this.viewLine = viewLine;
    }

    /**
     * Each setter is abstract; the paired getter just returns the backing field, so a getter
     * called before its setter returns null.
     */
    public abstract void setRefund(@Nullable View.OnClickListener Refund);
    @Nullable
    public View.OnClickListener getRefund() {
        return mRefund;
    }
    public abstract void setConfirm(@Nullable View.OnClickListener Confirm);
    @Nullable
    public View.OnClickListener getConfirm() {
        return mConfirm;
    }
    /**
     * The spelling Cancle is part of the public setter and getter names, so layout expressions and
     * callers must use it exactly as written.
     */
    public abstract void setCancle(@Nullable View.OnClickListener Cancle);
    @Nullable
    public View.OnClickListener getCancle() {
        return mCancle;
    }
    public abstract void setToPay(@Nullable View.OnClickListener ToPay);
    @Nullable
    public View.OnClickListener getToPay() {
        return mToPay;
    }
    public abstract void setDeliver(@Nullable View.OnClickListener Deliver);
    @Nullable
    public View.OnClickListener getDeliver() {
        return mDeliver;
    }
    @NonNull
    public static ActivityNetclassOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so this and the four-argument
        // overload give the same result when that default is passed explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetclassOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which layout is inflated; the result is cast because DataBindingUtil
        // returns a general ViewDataBinding.
        return (ActivityNetclassOrderDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_netclass_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNetclassOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument component overload, with the default component supplied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetclassOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false creates the view tree without attaching it to any
        // container, so the caller must add the root view itself.
        return (ActivityNetclassOrderDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_netclass_order_detail, null, false, bindingComponent);
    }
    public static ActivityNetclassOrderDetailBinding bind(@NonNull View view) {
        // Uses the default component, the same way the inflate overloads without a component do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNetclassOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding to create for the view, so the view passed
        // in must be the root of an activity_netclass_order_detail layout.
        return (ActivityNetclassOrderDetailBinding)bind(bindingComponent, view, R.layout.activity_netclass_order_detail);
    }
}
