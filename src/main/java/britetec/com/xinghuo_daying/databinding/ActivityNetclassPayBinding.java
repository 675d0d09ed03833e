/*
 * Declares the typed view holder for the net-class pay layout: thirty-one view references, each
 * assigned once by the protected constructor, plus static helpers that inflate or bind that layout
 * through DataBindingUtil. The overloads without a binding component supply DataBindingUtil's
 * default one and delegate to the forms that take a component, and only those forms name the
 * layout resource. The class stays abstract; ActivityNetclassPayBindingImpl supplies the view
 * lookup and the binding pass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The fields are public and final, so callers reach each view directly and none is reassigned
 * after construction.
 */
public abstract class ActivityNetclassPayBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final android.widget.EditText etRemarkPay;
    /**
     * Every view field, like etRemarkPay above, is annotated NonNull. That holds only while the
     * layout contains the view, because the constructor stores whatever it is given without
     * checking.
     */
    @NonNull
    public final android.widget.ImageView ivDuihuan;
    @NonNull
    public final android.widget.ImageView ivDuihuanma;
    @NonNull
    public final android.widget.ImageView ivReceiver;
    @NonNull
    public final android.widget.ImageView ivWeixinSelect;
    @NonNull
    public final android.widget.ImageView ivWeixinpay;
    @NonNull
    public final android.widget.ImageView ivZhifubaoSelect;
    @NonNull
    public final android.widget.ImageView ivZhifubaopay;
    @NonNull
    public final android.widget.LinearLayout llPayment;
    @NonNull
    public final android.widget.RelativeLayout rlBack;
    @NonNull
    public final android.widget.RelativeLayout rlDuihuan;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.RelativeLayout rlReceive;
    @NonNull
    public final android.widget.RelativeLayout rlWeixinpay;
    @NonNull
    public final android.widget.RelativeLayout rlZhifubaopay;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDuihuanPricePay;
    @NonNull
    public final android.widget.TextView tvDuihuanRenminbi;
    @NonNull
    public final android.widget.TextView tvDuihuanma;
    @NonNull
    public final android.widget.TextView tvExpressFee;
    @NonNull
    public final android.widget.TextView tvFuhao;
    @NonNull
    public final android.widget.TextView tvPayment;
    @NonNull
    public final android.widget.TextView tvPriceDeal;
    @NonNull
    public final android.widget.TextView tvPricePay;
    @NonNull
    public final android.widget.TextView tvReceiver;
    @NonNull
    public final android.widget.TextView tvRmb;
    @NonNull
    public final android.widget.TextView tvTelephone;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitlePay;
    @NonNull
    public final android.widget.TextView tvToPay;
    @NonNull
    public final android.widget.TextView tvZhifufangshi;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields;
     * ActivityNetclassPayBindingImpl passes 0. The view arguments are stored by position, so a
     * caller must pass them in exactly this order.
     */
    protected ActivityNetclassPayBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.EditText etRemarkPay
        , android.widget.ImageView ivDuihuan
        , android.widget.ImageView ivDuihuanma
        , android.widget.ImageView ivReceiver
        , android.widget.ImageView ivWeixinSelect
        , android.widget.ImageView ivWeixinpay
        , android.widget.ImageView ivZhifubaoSelect
        , android.widget.ImageView ivZhifubaopay
        , android.widget.LinearLayout llPayment
        , android.widget.RelativeLayout rlBack
        , android.widget.RelativeLayout rlDuihuan
        , android.widget.RelativeLayout rlHeader
        , android.widget.RelativeLayout rlReceive
        , android.widget.RelativeLayout rlWeixinpay
        , android.widget.RelativeLayout rlZhifubaopay
        , android.widget.TextView tvAddress
        , android.widget.TextView tvDuihuanPricePay
        , android.widget.TextView tvDuihuanRenminbi
        , android.widget.TextView tvDuihuanma
        , android.widget.TextView tvExpressFee
        , android.widget.TextView tvFuhao
        , android.widget.TextView tvPayment
        , android.widget.TextView tvPriceDeal
        , android.widget.TextView tvPricePay
        , android.widget.TextView tvReceiver
        , android.widget.TextView tvRmb
        , android.widget.TextView tvTelephone
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitlePay
        , android.widget.TextView tvToPay
        , android.widget.TextView tvZhifufangshi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etRemarkPay = etRemarkPay;
        this.ivDuihuan = ivDuihuan;
        this.ivDuihuanma = ivDuihuanma;
        this.ivReceiver = ivReceiver;
        this.ivWeixinSelect = ivWeixinSelect;
        this.ivWeixinpay = ivWeixinpay;
        this.ivZhifubaoSelect = ivZhifubaoSelect;
        this.ivZhifubaopay = ivZhifubaopay;
        this.llPayment = llPayment;
        this.rlBack = rlBack;
        this.rlDuihuan = rlDuihuan;
        this.rlHeader = rlHeader;
        this.rlReceive = rlReceive;
        this.rlWeixinpay = rlWeixinpay;
        this.rlZhifubaopay = rlZhifubaopay;
        this.tvAddress = tvAddress;
        this.tvDuihuanPricePay = tvDuihuanPricePay;
        this.tvDuihuanRenminbi = tvDuihuanRenminbi;
        this.tvDuihuanma = tvDuihuanma;
        this.tvExpressFee = tvExpressFee;
        this.tvFuhao = tvFuhao;
        this.tvPayment = tvPayment;
        this.tvPriceDeal = tvPriceDeal;
        this.tvPricePay = tvPricePay;
        this.tvReceiver = tvReceiver;
        this.tvRmb = tvRmb;
        this.tvTelephone = tvTelephone;
        this.tvTitle = tvTitle;
        this.tvTitlePay = tvTitlePay;
        this.tvToPay = tvToPay;
        this.tvZhifufangshi = tvZhifufangshi;
    }
    /**
     * When attachToRoot is true, the inflated view is added to root; when it is false, root only
     * supplies layout parameters. This form uses the default binding component.
     */
    @NonNull
    public static ActivityNetclassPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_netclass_pay through DataBindingUtil, which returns the binding for the
     * new root view, typed here as ActivityNetclassPayBinding.
     */
    @NonNull
    public static ActivityNetclassPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNetclassPayBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_netclass_pay, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default binding component.
     */
    @NonNull
    public static ActivityNetclassPayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Behaves like the four-argument form with a null parent and attachToRoot set to false.
     */
    @NonNull
    public static ActivityNetclassPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNetclassPayBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_netclass_pay, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that already exists, using the default component.
     */
    public static ActivityNetclassPayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes that view is the root of an activity_netclass_pay layout; the layout id
     * tells ViewDataBinding which binding to build for it.
     */
    public static ActivityNetclassPayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityNetclassPayBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_netclass_pay);
    }
}
