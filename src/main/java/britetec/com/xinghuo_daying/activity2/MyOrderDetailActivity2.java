/*
 * Shows one course order, loaded by its order code, and offers the next step that fits its state.
 * On resume it requests the order; a successful result reaches onRequestSuccess, and setData fills
 * the screen from it. A refund state, when present, takes priority over the order state. The
 * action buttons only get click listeners for the matching states, and they then start cancel,
 * confirm-receipt, validity-check or customer-service flows. Each request outcome comes back to
 * onRequestSuccess as an integer code, which decides whether to redraw the screen, patch it,
 * finish the activity or open payment.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyOrder2;
import britetec.com.xinghuo_daying.http.ApplyDrawBackHttp;
import britetec.com.xinghuo_daying.http.CanceledOrAffirmOrderHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderViewHttp2;
import britetec.com.xinghuo_daying.http.OrderIsValidHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.MessageDialog;

/**
 * Description :  订单的详情
 */
public class MyOrderDetailActivity2 extends BaseActivity {
    private static final String TAG = "MyOrderDetailActivity2";

    /**
     * Each helper is built in onCreate with this activity passed as both arguments. Success is
     * handled in onRequestSuccess by request code, and errors are shown as toasts in
     * onRequestError.
     */
    private ApplyDrawBackHttp applyDrawBackHttp;
    private CanceledOrAffirmOrderHttp canceledOrAffirmOrderHttp;
    private NetWorkOrderViewHttp2 netWorkOrderViewHttp2;
    private OrderIsValidHttp orderIsValidHttp;
    private View no_network;
    /**
     * Holds the last order loaded by the code-0 branch of onRequestSuccess. It stays null until
     * then. The cancel, pay, confirm and logistics listeners that read it are only attached in
     * setData, which runs only once it is set.
     */
    private MyOrder2 myOrder;
    /**
     * orderId is used only for the logistics screen. orderCode, from the same intent, is the key
     * used to load and act on the order.
     */
    private String orderId;
    private String courseId;
    /**
     * The field is static, so every instance of this activity shares it, and its value is whatever
     * the latest onCreate read from its intent.
     */
    private static boolean isRefund;

    private String orderCode;

    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.rlOrderOperate)
    RelativeLayout rlOrderOperate;
    @InjectView(R.id.tvOrderRemark)
    TextView tvOrderRemark;
    @InjectView(R.id.tvCatalogNumber)
    TextView tvCatalogNumber;
    @InjectView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @InjectView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @InjectView(R.id.tvPayTime)
    TextView tvPayTime;
    @InjectView(R.id.tvRealPriceNum)
    TextView tvRealPriceNum;
    @InjectView(R.id.tvFavorablepriceNum)
    TextView tvFavorablepriceNum;
    @InjectView(R.id.tvOrderPriceNum)
    TextView tvOrderPriceNum;
    @InjectView(R.id.tvOrderState)
    TextView tvOrderState;
    @InjectView(R.id.ivOrderImage)
    ImageView ivOrderImage;
    @InjectView(R.id.tvCourseName)
    TextView tvCourseName;
    @InjectView(R.id.tv_liveTime)
    TextView tv_liveTime;
    @InjectView(R.id.tv_endTime)
    TextView tv_endTime;
    @InjectView(R.id.tvDeliver)
    TextView tvDeliver;

    @InjectView(R.id.llOrderRemark)
    LinearLayout llOrderRemark;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @InjectView(R.id.tvPayType)
    TextView tvPayType;
    @InjectView(R.id.tvPayTypeDes)
    TextView tvPayTypeDes;
    @InjectView(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @InjectView(R.id.tvTopayRightNow)
    TextView tvTopayRightNow;
    @InjectView(R.id.tvConfirmReceive)
    TextView tvConfirmReceive;
    @InjectView(R.id.tvOption)
    TextView tvOption;
    /**
     * This is a plain View, hidden both when there is no network and when any request succeeds.
     */
    @InjectView(R.id.view)
    View view;

    @InjectView(R.id.tv_consignee)
    TextView tv_consignee;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_telephone)
    TextView tv_telephone;
    @InjectView(R.id.tv_stateDes2)
    TextView tv_stateDes2;
    @InjectView(R.id.tv_stateDes)
    TextView tv_stateDes;

    @InjectView(R.id.iv_icon)
    ImageView iv_icon;

    @InjectView(R.id.ll_consigneemsg)
    LinearLayout ll_consigneemsg;

    @InjectView(R.id.ll_refundDes)
    LinearLayout ll_refundDes;

    @InjectView(R.id.rl_refundMoney)
    RelativeLayout rl_refundMoney;

    @InjectView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @InjectView(R.id.tvCourseMoneyDes)
    TextView tvCourseMoneyDes;
    @InjectView(R.id.tvCourseDocDes)
    TextView tvCourseDocDes;
    @InjectView(R.id.tvHaveLearnMoneyDes)
    TextView tvHaveLearnMoneyDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject and findViewById. Otherwise the
        // lookups find no views and the required bindings throw.
        setContentView(R.layout.activity_order_detail);
        //网络初始化
        netWorkOrderViewHttp2 = new NetWorkOrderViewHttp2(this, this);
        applyDrawBackHttp = new ApplyDrawBackHttp(this, this);
        canceledOrAffirmOrderHttp = new CanceledOrAffirmOrderHttp(this, this);
        orderIsValidHttp = new OrderIsValidHttp(this, this);
        ButterKnife.inject(this);
        no_network = findViewById(R.id.no_network);
        // Tapping the no-network placeholder is handled in onClick, which retries the load.
        no_network.setOnClickListener(this);

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        orderId = intent.getStringExtra("orderId");
        orderCode = intent.getStringExtra("orderCode");
        // The flag defaults to false when the extra is absent. It picks the boolean mode of the
        // order-view request.
        isRefund = intent.getBooleanExtra("isRefund", false);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the details refresh after returning from the payment or
        // logistics screens. With no network, nothing is requested and the placeholder stays up.
        if (NoNetWorkSeting()) {
            if (isRefund) {
                netWorkOrderViewHttp2.request(orderCode, true);
            } else {
                netWorkOrderViewHttp2.request(orderCode, false);
            }
            showProgress(true);
        }
    }
    /**
     * @description:无网络设置
     */
    private boolean NoNetWorkSeting() {
        // Offline, the placeholder replaces the content and the method returns false so no request
        // starts. Online, it only hides the placeholder; the scroll view is made visible later by
        // onRequestSuccess.
        if (!isHasNetWork()) {
            no_network.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            return false;
        } else {
            no_network.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // Shows the server's error text to the user as a short toast.
        UiUtil.showShortToast(this, errorInfo);
    }

    /**
     * @description:无网络加载监听
     */
    @Override
    public void onNoConnect() {
        super.onNoConnect();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Any successful request switches the screen back to the content view, whatever its code.
        view.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        no_network.setVisibility(View.GONE);
        // For code 0, setData runs only when the helper returns a non-null order. Otherwise the
        // previous content stays as it was.
        if (requestCode == 0) {
            myOrder = netWorkOrderViewHttp2.getMyOrder();
            if (myOrder != null) {
                setData(myOrder);
            }
        }

        // For code 1, the screen is patched to the refund-under-review look without a reload. The
        // action bar and state label are hidden, matching what setData shows for "check_ing".
        if (requestCode == 1) {
            UiUtil.showShortToast(this, "申请退款成功");
            iv_icon.setImageResource(R.drawable.chenhe3x);
            tv_stateDes.setText("退款审核中...");
            tvOption.setText("退款审核中");
            tvOption.setTextColor(getResources().getColor(R.color.black_30));

            tvOrderState.setVisibility(View.GONE);
            rlOrderOperate.setVisibility(View.GONE);
        }
        if (requestCode == 2) {
            UiUtil.showShortToast(this, "操作成功");
            // For code 2, result code 0 is handed back to the caller before the activity closes.
            setResult(0);
            finish();
        }

        if (requestCode == 4) {
            // For code 4, the payment screen is opened from the loaded order. Nothing happens if
            // no order has been loaded.
            if (myOrder != null) {
                startActivity(myOrder);
            }
        }
    }

    /**
     * Parses text in yyyy-MM-dd form and reformats it as yyyy年MM月dd日. DateFormat.parse reads only
     * a leading match, so any trailing time part is ignored.
     */
    public String formatText(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        String result;
        try {
            Date date1 = sdf1.parse(date);
            // substring(5) drops the four year digits and 年, leaving the MM月dd日 form; this assumes
            // a four-digit year.
            result = sdf2.format(date1).substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that cannot be parsed becomes an empty string, so the live-time row shows blank
            // instead of failing.
            result = "";
        }
        return result;
    }

    private void setData(MyOrder2 myOrder) {
        String orderState = myOrder.getOrderState();
        String refundState = myOrder.getReufundState();

        // Any non-empty refund state replaces the normal order-state branch entirely. A value
        // other than the three handled ones only hides tvOrderState.
        if (!TextUtils.isEmpty(refundState)) {

            tvOrderState.setVisibility(View.GONE);
            if ("check_ing".equals(refundState)) {
                iv_icon.setImageResource(R.drawable.chenhe3x);
                tv_stateDes.setText("退款审核中...");
                tvOption.setText("退款审核中");
                tvOption.setTextColor(getResources().getColor(R.color.black_30));

            } else if ("check_passed".equals(refundState)) {
                // When a refund is approved or paid out, the refund breakdown is filled in: the
                // refund amount from the end price, plus the course price, book price and
                // already-learned amount. All get a ¥ prefix.
                iv_icon.setImageResource(R.drawable.tuikuanchenggong3x);
                tv_stateDes.setText("退款审核通过!");
                tv_stateDes2.setText("退款金额在1-3个工作日返回您的支付账户");
                tv_stateDes2.setVisibility(View.VISIBLE);
                tvOption.setText("退款中");
                tvOption.setTextColor(getResources().getColor(R.color.black_30));
                rl_refundMoney.setVisibility(View.VISIBLE);
                tvRefundMoney.setText("¥" + myOrder.getEndPrice());
                tvCourseMoneyDes.setText("¥" + myOrder.getPrice());
                tvCourseDocDes.setText("¥" + myOrder.getBookPrice());
                tvHaveLearnMoneyDes.setText("¥" + myOrder.getAlreadyLearn());
            } else if ("pay_finished".equals(refundState)) {
                iv_icon.setImageResource(R.drawable.chenggong3x);
                tv_stateDes.setText("退款成功");
                tvOption.setText("已退款");
                tvOption.setTextColor(getResources().getColor(R.color.black_30));
                rl_refundMoney.setVisibility(View.VISIBLE);
                tvRefundMoney.setText("¥" + myOrder.getEndPrice());
                tvCourseMoneyDes.setText("¥" + myOrder.getPrice());
                tvCourseDocDes.setText("¥" + myOrder.getBookPrice());
                tvHaveLearnMoneyDes.setText("¥" + myOrder.getAlreadyLearn());
            }

        } else {

            // The order-state checks are separate ifs but compare against distinct values, so at
            // most one branch runs. An unknown state leaves the layout's defaults.
            if ("not_paid".equals(orderState)) {
                iv_icon.setImageResource(R.drawable.qianbao3x);
                tv_stateDes.setText("等待您付款");
                tvPayType.setVisibility(View.GONE);
                tvPayTypeDes.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
                tvOption.setVisibility(View.GONE);
                ll_refundDes.setVisibility(View.GONE);
                //待付款,可操作
                rlOrderOperate.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvTopayRightNow.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tvOrderMoney.setVisibility(View.VISIBLE);
                // The amount due is set without a ¥ prefix, unlike the other price fields.
                tvOrderMoney.setText(myOrder.getPayPrice());

                tvCancelOrder.setOnClickListener(this);
                tvTopayRightNow.setOnClickListener(this);

            }
            // Before shipping and after completion, the only action is tvOption labelled as a
            // refund request. Its click opens the customer-service dialog.
            if ("not_deliver".equals(orderState)) {
                iv_icon.setImageResource(R.drawable.dabao3x);
                tv_stateDes.setText("您的课程资料已经在打包中...");
                tvOption.setText("申请退款");
                tvOption.setOnClickListener(this);
            }
            // While the order is in transit, the action bar offers logistics tracking and
            // confirming receipt.
            if ("not_received".equals(orderState)) {
                iv_icon.setImageResource(R.drawable.che3x);
                tv_stateDes.setText("您的课程资料已经在路上...");
                rlOrderOperate.setVisibility(View.VISIBLE);
                tvDeliver.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvDeliver.setOnClickListener(this);
                tvConfirmReceive.setOnClickListener(this);

                tvOption.setText("申请退款");
                tvOption.setOnClickListener(this);
            }
            if ("completed".equals(orderState)) {
                iv_icon.setImageResource(R.drawable.chenggong3x);
                tv_stateDes.setText("交易已完成");
                tvOption.setText("申请退款");
                tvOption.setOnClickListener(this);
            }
        }
        //设置收货人信息
        String consignee = myOrder.getConsignee();
        String isGiftBook = myOrder.getIsGiftBook();
        // A gift-book flag of "0" hides the consignee block even when a consignee is stored.
        // Otherwise the block appears only if a consignee is set.
        if ("0".equals(isGiftBook)) {
            ll_consigneemsg.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(consignee)) {
                ll_consigneemsg.setVisibility(View.GONE);
            } else {
                ll_consigneemsg.setVisibility(View.VISIBLE);
                tv_consignee.setText("收货人：" + myOrder.getConsignee());
                tv_telephone.setText("联系电话：" + myOrder.getTelephone());
                tv_address.setText("地址：" + myOrder.getAddress());
            }
        }

        //订单基本信息
        tvCourseName.setText(myOrder.getCourseName());
        // An empty image URL skips Picasso and shows the default picture. A non-empty one shows
        // the same picture as a placeholder while it loads.
        if (!TextUtils.isEmpty(myOrder.getNcImg())) {
            Picasso.with(this).load(myOrder.getNcImg())
                    .placeholder(R.drawable.default_image_s)
                    .into(ivOrderImage);
        } else {
            ivOrderImage.setImageResource(R.drawable.default_image_s);
        }

        //订单状态
        tvOrderState.setText(myOrder.getOrderStateCh());
        // Whether the time range is shown depends on the live time alone. The end time is
        // formatted too and placed after a leading "-".
        if (!TextUtils.isEmpty(myOrder.getLiveTime())) {
            tv_liveTime.setVisibility(View.VISIBLE);
            tv_endTime.setVisibility(View.VISIBLE);
            tv_liveTime.setText(formatText(myOrder.getLiveTime()));
            tv_endTime.setText("-" + formatText(myOrder.getEndTime()));
        } else {
            tv_liveTime.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);
        }
        tvCatalogNumber.setText(myOrder.getCatalogNumber() + "课时");

        //备注
        String remark = myOrder.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            tvOrderRemark.setText("备注：" + remark);
            llOrderRemark.setVisibility(View.VISIBLE);
        } else {
            llOrderRemark.setVisibility(View.GONE);
        }
        // Pay type codes "0", "1" and "2" map to Alipay, WeChat Pay and redeem-code labels. Any
        // other value leaves the label blank.
        String payType = myOrder.getPayType();
        if ("0".equals(payType)) {
            tvPayTypeDes.setText("支付宝支付");
        } else if ("1".equals(payType)) {
            tvPayTypeDes.setText("微信支付");
        } else if ("2".equals(payType)) {
            tvPayTypeDes.setText("兑换码支付");
            // This runs after the state branches, so redeem-code orders lose the refund option and
            // refund description whatever their state.
            tvOption.setVisibility(View.GONE);
            ll_refundDes.setVisibility(View.GONE);
        } else {
            tvPayTypeDes.setText("");
        }


        // Double.parseDouble throws on null or non-numeric prices. The discount is the listed
        // price minus the paid price, and it is negative if more was paid.
        double price = Double.parseDouble(myOrder.getPrice());
        double payPrice = Double.parseDouble(myOrder.getPayPrice());
        double difference = price - payPrice;
        // The pattern has no grouping, drops trailing zeros and keeps up to 11 decimals. This
        // hides floating-point noise: 99.9 − 80 = 19.900000000000006, which prints as "19.9".
        DecimalFormat df = new DecimalFormat("###################.###########");
        // Every ".0" is removed, which strips a trailing fraction such as "10:20:30.0" down to
        // "10:20:30".
        tvPayTime.setText("付款时间：" + myOrder.getPayTime().replace(".0", ""));
        tvFavorablepriceNum.setText("¥" + df.format(difference));
        tvRealPriceNum.setText("¥" + myOrder.getPayPrice());
        tvOrderNum.setText("订单号：" + myOrder.getOrderCode());
        tvOrderPriceNum.setText("¥" + myOrder.getPrice());
        tvCreateTime.setText("创建时间：" + myOrder.getCreateTime());

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the base class and this method handle
        // it.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == no_network) {
            // A retry needs both a logged-in user and a network. Otherwise the tap does nothing
            // and the placeholder stays.
            if (AppHolder.getInstance().getUser() != null && isHasNetWork()) {
                if (isRefund) {
                    netWorkOrderViewHttp2.request(orderCode, true);
                } else {
                    netWorkOrderViewHttp2.request(orderCode, false);
                }
                showProgress(true);
            }
        }

        if (view == tvOption) {
            // Refunds are not requested from here. Confirming the dialog sends the user to online
            // customer service.
            MessageDialog messageDialog = new MessageDialog(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                    // Needs a logged-in user. The user id serves both as the Udesk token and as
                    // the sdk_token entry before the chat screen opens.
                    String sdktoken = AppHolder.getInstance().getUser().getId();
                    //设置SDKToken
                    Map<String, String> info = new HashMap<String, String>();
                    info.put("sdk_token", sdktoken);
                    UdeskSDKManager.getInstance().setUserInfo(getContext(), sdktoken, info);
                    UdeskSDKManager.getInstance().toLanuchChatAcitvity(getContext());
                }
            };
            messageDialog.setConfirm("确定");
            messageDialog.setMessage("请联系在线客服申请退款");
            messageDialog.show();
        }

        if (view == tvConfirmReceive) {
            CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    // Confirming sends "affirm" for this order code. The dialog is dismissed right
                    // away while the progress indicator covers the request.
                    canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(), "affirm");
                    showProgress(true);
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            alertDialog.setConfirm("已收货");
            alertDialog.setCancel("未收货");
            alertDialog.setMessage("你是否已收到该订单商品?");
            alertDialog.setIconRes(R.drawable.shouhuo3x);
            alertDialog.show();
        }

        if (view == tvCancelOrder) {
            CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    // Confirming sends "canceled" through the same helper that confirm-receipt
                    // uses, with the order code and only this action string changed.
                    canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(), "canceled");
                    showProgress(true);
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            alertDialog.setConfirm("确定");
            alertDialog.setCancel("取消");
            alertDialog.setMessage("确定取消订单?");
            alertDialog.setIconRes(R.drawable.cancle_order3x);
            alertDialog.show();

        }
        if (view == tvTopayRightNow) {
            // Only starts the validity request. Opening the payment screen happens in
            // onRequestSuccess, whose code-4 branch calls startActivity(myOrder).
            orderIsValidHttp.request(myOrder.getOrderCode());
            showProgress(true);
        }

        if (view == tvDeliver) {
            Intent intent = new Intent(this, LogisticsMsgActivity.class);
            intent.putExtra("consignee", myOrder.getConsignee());
            intent.putExtra("address", myOrder.getAddress());
            intent.putExtra("telephone", myOrder.getTelephone());
            // The logistics screen receives the orderId from the intent, not the order code,
            // together with the loaded consignee details.
            intent.putExtra("id", orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The header title is set on every start, after the base class has run.
        setHeadTitle("订单详情");
    }

    /**
     * This overloads Activity.startActivity by argument type. It hands over the pay price as
     * coursePrice and the courseId from the launching intent, along with the gift-book flag and
     * delivery details the payment screen may need.
     */
    private void startActivity(MyOrder2 myOrder) {
        Intent intent = new Intent(this, PayActivity2.class);
        intent.putExtra("isGiftBook", myOrder.getIsGiftBook());
        intent.putExtra("orderCode", myOrder.getOrderCode());
        intent.putExtra("courseName", myOrder.getCourseName());
        intent.putExtra("coursePrice", myOrder.getPayPrice());
        intent.putExtra("courseId", courseId);
        intent.putExtra("consignee", myOrder.getConsignee());
        intent.putExtra("address", myOrder.getAddress());
        intent.putExtra("telephone", myOrder.getTelephone());
        startActivity(intent);
    }
}
