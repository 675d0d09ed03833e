/*
 * Runs checkout for a single net-class product, with payment by WeChat, Alipay or a redeem code.
 * initView fills the address and price rows from orderInfo and registers the WeChat API, and the
 * row listeners set the mode held in payment. toPay branches on that mode. WeChat and Alipay first
 * create an order through the presenter, then orderId requests payment parameters and hands them
 * to the SDK. The redeem path sends the code stored by onActivityResult straight to exchange.
 * Payment outcomes arrive through onWXPayResult, the Alipay handler or exchangeResult.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_topay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.SingleClick;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityNetclassPayBinding;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.ExchangeBody;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseOrder;
import britetec.com.xinghuo_daying.model.WetChatResult;
import britetec.com.xinghuo_daying.ui.mine.address.AddressActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_exchange.NetClassExchangeActivity;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.alipay.AlipayUtil;
import britetec.com.xinghuo_daying.utils.alipay.PayResult;
import britetec.com.xinghuo_daying.wxapi.WXPayEntryActivity;
import britetec.com.xinghuo_daying.wxapi.WXPayResultListener;

public class NetClassPayActivity extends BaseActivity<NetClassPayPresenter, ActivityNetclassPayBinding> implements NetClassPayContract.View, WXPayResultListener {

    /**
     * Injected from the launching intent; initView dereferences it at once and reads its first
     * product and its total price, so both must be present.
     */
    @Extra("orderInfo")
    public ConfirmOrder orderInfo;

    /**
     * Request code for the redeem-code screen; it is set to 0 before each launch, which is the
     * case 0 branch in onActivityResult.
     */
    private int code;

    /**
     * Forwarded unchanged to NetClassExchangeActivity.
     */
    @Extra("ncId")
    public String ncId;

    public final int REQUEST_ADDRESS = 4141;
    /**
     * Payment mode, one of "weixin", "zhifubao" or "duihuanma"; toPay and orderId both branch on
     * it, so its value when orderId runs decides which payment request follows.
     */
    private String payment = "weixin";
    /**
     * Stays empty until a default or picked address supplies an id; it is sent with every order.
     */
    private String addressId = "";

    private IWXAPI msgApi;
    private PayReq payReq;

    private double sumMouny;

    /**
     * Filled by the redeem-code screen result; redeem mode refuses to submit while it is empty.
     */
    private String exchangeCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_netclass_pay;
    }

    @Override
    public void initView() {
        // isSend 1 shows the receive row and 0 hides it; any other value leaves the layout's own
        // visibility.
        Address defaultAddress = orderInfo.getDefaultAddress();

        if (orderInfo.getIsSend() == 1) {//需要寄送
            mViewBinding.rlReceive.setVisibility(View.VISIBLE);

            if (defaultAddress == null){
                mViewBinding.tvAddress.setText("请添加收货地址");
            } else {
                addressId = defaultAddress.getId();
                mViewBinding.tvReceiver.setText(TextUtils.isEmpty(defaultAddress.getReceiver()) ? "" : defaultAddress.getReceiverStr());
                mViewBinding.tvAddress.setText(TextUtils.isEmpty(defaultAddress.getDetailAddress()) ? "" : defaultAddress.getDistrictCnStr() + defaultAddress.getDetailAddress());
                mViewBinding.tvTelephone.setText(TextUtils.isEmpty(defaultAddress.getMobile()) ? "" : defaultAddress.getMobileStr());
            }

        } else if (orderInfo.getIsSend() == 0) {//不需要寄送
            mViewBinding.rlReceive.setVisibility(View.GONE);
        }

        //界面赋值
        mViewBinding.tvTitlePay.setText(orderInfo.getProductList().get(0).getProductName());
        // Double.parseDouble throws NumberFormatException if the total price is not a numeric
        // string.
        sumMouny = Double.parseDouble(orderInfo.getTotalProductPrice());
        mViewBinding.tvPricePay.setText(orderInfo.getTotalProductPrice());
        mViewBinding.tvPriceDeal.setText(orderInfo.getTotalProductPrice());

        // Registers this activity so WXPayEntryActivity can deliver onWXPayResult; msgApi must be
        // created and registered here before wxResponse calls it.
        WXPayEntryActivity.setPayResultListener(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(Config.WEIXIN_APPID);

        initEvent();
    }

    private void initEvent() {
        mViewBinding.rlBack.setOnClickListener(view -> {
            finish();//返回上一页
        });
        // The source extra goes to the address picker, and its result returns under
        // REQUEST_ADDRESS.
        mViewBinding.rlReceive.setOnClickListener(view -> {//选择地址
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("source", getLocalClassName());//来源
            startActivityForResult(intent, REQUEST_ADDRESS);
        });
        // The chosen code comes back through the case 0 branch of onActivityResult.
        mViewBinding.rlDuihuan.setOnClickListener(view -> {//使用兑换码支付
            Intent intent = new Intent(this, NetClassExchangeActivity.class);
            intent.putExtra("ncId",ncId);
            code=0;
            startActivityForResult(intent,code);
        });
        mViewBinding.rlWeixinpay.setOnClickListener(view -> {//微信支付

            payment = "weixin";
            // Leaving redeem mode hides the code display and restores the full payable amount.
            clearExchangeDisplay();
            //选中微信支付 取消其他支付方式
            mViewBinding.ivWeixinSelect.setImageResource(R.drawable.xuanzhong2x);
            mViewBinding.ivZhifubaoSelect.setImageResource(R.drawable.weixuanzhong2x);
        });
        mViewBinding.rlZhifubaopay.setOnClickListener(view -> {//支付宝支付

            payment = "zhifubao";
            clearExchangeDisplay();
            //选中支付方式 取消其他支付方式
            mViewBinding.ivWeixinSelect.setImageResource(R.drawable.weixuanzhong2x);
            mViewBinding.ivZhifubaoSelect.setImageResource(R.drawable.xuanzhong2x);
        });
        mViewBinding.tvToPay.setOnClickListener(this::toPay);
    }

    /**
     * Reverses the display changes of the redeem branch in onActivityResult but leaves payment
     * alone; each caller sets the new mode itself.
     */
    private void clearExchangeDisplay() {
        mViewBinding.tvDuihuanma.setVisibility(View.GONE);
        mViewBinding.tvDuihuanPricePay.setVisibility(View.GONE);
        mViewBinding.tvDuihuanRenminbi.setVisibility(View.GONE);
        mViewBinding.ivDuihuan.setVisibility(View.VISIBLE);
        mViewBinding.tvPriceDeal.setText(orderInfo.getTotalProductPrice());
    }

    @SingleClick
    private void toPay(View v) {
        // Always a one-line order: the first product of orderInfo with quantity 1 and order type
        // 1.
        RequestOrder order = new RequestOrder(1);//订单类型
        order.setAddressId(addressId);//收货地址id
        order.setRemarks(mViewBinding.etRemarkPay.getText().toString().trim());//备注信息
        List<RequestShoppingCar> productList = new ArrayList<>();
        RequestShoppingCar shoppingcar = new RequestShoppingCar();
        shoppingcar.setProductId(orderInfo.getProductList().get(0).getProductId());
        shoppingcar.setProductNum(1);
        productList.add(shoppingcar);
        order.setProductList(productList);//商品信息

        // Both gateways start with the same order-creation call; which payment request follows is
        // chosen later in orderId from the current mode.
        if (payment.equals("weixin")){//微信支付
            mPresenter.obtainOrderId(order);
        } else if (payment.equals("zhifubao")){//支付宝
            mPresenter.obtainOrderId(order);
        } else if (payment.equals("duihuanma")){//兑换码
            // Redeem mode skips order creation, and the address id is attached only when one was
            // picked.
            if (!TextUtils.isEmpty(exchangeCode)){
                ExchangeBody body = new ExchangeBody();
                if (!TextUtils.isEmpty(addressId))
                    body.setAddressId(addressId);
                body.setRemarks(mViewBinding.etRemarkPay.getText().toString().trim());
                body.setRedeemCode(exchangeCode);
                mPresenter.exchange(body);
            }else {
                ToastUtil.show("请输入兑换码");
            }
        }
    }

    private void weixinPay(String id) {
        // The presenter's DEFAULT, 0, is passed as the type argument.
        mPresenter.loadWxResponseData(mPresenter.DEFAULT, id);
    }

    private void zhifubaoPay(String id) {
        mPresenter.loadAliPayData(id);
    }

    /**
     * Runs after the server creates the order; in redeem mode nothing happens because toPay never
     * creates an order there.
     */
    @Override
    public void orderId(ResponseOrder order) {
        String id = order.getId();
        LogUtils.e(id);
        if (payment.equals("weixin")){//微信支付
            weixinPay(id);
        } else if (payment.equals("zhifubao")){
            zhifubaoPay(id);
        }
    }

    @Override
    public void wxResponse(int code, WetChatResult result) {
        // The app-installed check and the null check both return after a toast, so no request is
        // sent.
        if (!msgApi.isWXAppInstalled()){
            ToastUtil.show("微信客户端未安装，请选择其它支付方式");
            return;
        }
        if (result == null){
            ToastUtil.show("微信支付错误,请重试");
            return;
        }
        // Copies each server-signed field into the SDK request; sendReq opens WeChat, and its
        // result returns through onWXPayResult.
        payReq = new PayReq();
        payReq.appId = result.getAppid();
        payReq.partnerId = result.getPartnerid();
        payReq.prepayId = result.getPrepayid();
        payReq.nonceStr = result.getNoncestr();
        payReq.timeStamp = result.getTimestamp();
        payReq.packageValue = result.getPackageStr();
        payReq.sign = result.getSign();
        msgApi.sendReq(payReq);
    }

    @Override
    public void aliResponse(WetChatResult result) {
        // The sign field of the server result is passed as the order string for payV2; the outcome
        // is posted to the handler below.
        alipayUtil.payV2(result.getSign());
    }

    @Override
    public void exchangeResult() {
        ToastUtil.show("支付成功");
        TRouter.go("netclass_payresult");
    }

    /**
     * Only the message is shown; the type code is not used.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtil.show(message);
    }

    @SuppressLint("HandlerLeak")
    private AlipayUtil alipayUtil = new AlipayUtil(this, new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the Alipay result map; status "9000" is treated as success and opens
            // the result page, "8000" reports that the result is being confirmed, and every other
            // status reports failure.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus,"9000")){
                ToastUtil.show("支付成功");
                TRouter.go("netclass_payresult");
            } else if (TextUtils.equals(resultStatus,"8000")){
                ToastUtil.show("支付结果确认中");
            } else {
                // 其他值判断为支付失败
                ToastUtil.show("支付失败,请重新支付");
            }
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data changes nothing, whatever the request code.
        if (data==null){
            return;
        }
        switch (requestCode){
            case REQUEST_ADDRESS:
                // The address is applied only on RESULT_OK; it updates the display and the
                // addressId used by the next toPay.
                if (resultCode == RESULT_OK && data!=null){
                    Address address = (Address) data.getSerializableExtra("address");
                    mViewBinding.tvReceiver.setText(address.getReceiverStr());
                    mViewBinding.tvAddress.setText(address.getDistrictCnStr() + address.getDetailAddress());
                    mViewBinding.tvTelephone.setText(address.getMobileStr());
                    addressId = address.getId();//获取地址id
                }
                break;
            // The redeem result is applied whatever resultCode is, once data is present. It shows
            // the code and the covered price, sets the payable amount to "0", unselects both
            // gateways and switches the mode to redeem.
            case 0:
                //兑换码支付
                exchangeCode = data.getStringExtra("code");
                mViewBinding.tvDuihuanma.setVisibility(View.VISIBLE);
                mViewBinding.tvDuihuanma.setText(exchangeCode);
                mViewBinding.tvDuihuanPricePay.setVisibility(View.VISIBLE);
                mViewBinding.tvDuihuanPricePay.setText(orderInfo.getTotalProductPrice());
                mViewBinding.tvDuihuanRenminbi.setVisibility(View.VISIBLE);
                mViewBinding.tvPriceDeal.setText("0");
                //取消微信支付 和支付宝支付
                mViewBinding.ivWeixinSelect.setImageResource(R.drawable.weixuanzhong2x);
                mViewBinding.ivZhifubaoSelect.setImageResource(R.drawable.weixuanzhong2x);
                mViewBinding.ivDuihuan.setVisibility(View.GONE);
                payment = "duihuanma";
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onWXPayResult(int errCode) {
        // errCode 0 means success; any other code shows the failure toast and stays on this
        // screen.
        if (errCode == 0) {
            ToastUtil.show("支付成功");
            TRouter.go("netclass_payresult");
        } else {
            ToastUtil.show("支付失败,请重新支付");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, tapping outside the focused EditText hides the keyboard; the event is
        // always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // For example, an EditText at left 20, top 100, size 200×40 spans x 20–220 and y
            // 100–140. A tap at (50, 120) returns false and the keyboard stays, while (50, 300)
            // returns true. A tap exactly on an edge counts as outside because the comparisons are
            // strict.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void HideSoftInput(IBinder token) {
        // A null token, as when no view has focus, skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
