/*
 * Runs the order payment screen. initData asks the presenter for the order detail, and
 * orderDetail() fills in the product list, the optional address header, the price and the remark
 * footer. pay() either redeems with a verified code or requests a payment through the chosen
 * channel. The server's reply reaches resultPay(), which starts Alipay on an IO thread or hands
 * the request to the WeChat app; both success paths then ask the server for payStatus(). A code
 * entered in ExchangeDialog is checked by verRedeem() first, and that check is what switches pay()
 * into redeem mode.
 */
package britetec.com.xinghuo_daying.ui.mine.pay;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPayBinding;
import britetec.com.xinghuo_daying.databinding.LayoutFooterPayBinding;
import britetec.com.xinghuo_daying.databinding.LayoutHeaderAddressPayBinding;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.PayStatus;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.Redeem;
import britetec.com.xinghuo_daying.model.WetChatResult;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;
import britetec.com.xinghuo_daying.wxapi.WXPayEntryActivity;

public class PayActivity extends BaseActivity<PayPresenter, ActivityPayBinding> implements PayContract.View {

    /**
     * mOrderId drives every server call. mOrder is optional and only has its status set when a
     * redeem or status check succeeds.
     */
    @Extra("orderId")
    public String mOrderId;

    @Extra("order")
    public Order mOrder;

    private BaseQuickAdapter<Product, DataBindingViewHolder> mAdapter;
    private LayoutHeaderAddressPayBinding mHeaderBinding;
    private LayoutFooterPayBinding mFooterBinding;
    /**
     * Starts false, so WeChat is the selected channel until aliPay() runs; the footer binding is
     * given this object to show the selection.
     */
    private ObservableBoolean isAliPay = new ObservableBoolean();
    private OrderDetail mDetail;
    /**
     * Created once on first use and then reused; its listener reads mDetail at commit time, not at
     * creation.
     */
    private ExchangeDialog mDialog;
    private String mCode;
    /**
     * Becomes true only after the server accepts a code in verRedeem(), and nothing in this class
     * sets it back to false.
     */
    private boolean isRedeem;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("订单支付");
        mViewBinding.header.setExit(v->onBackPressed());

        mViewBinding.rvPay.setLayoutManager(new LinearLayoutManager(this));
        ItemDecoration itemDecoration = new ItemDecoration(this,mViewBinding.rvPay);
        mAdapter = new BaseQuickAdapter<Product, DataBindingViewHolder>(R.layout.item_pay_product) {
            @Override
            protected void convert(DataBindingViewHolder helper, Product item) {
                helper.setData(item);
            }
        };
        mViewBinding.rvPay.setAdapter(mAdapter);
        // initData calls mFooterBinding.setIsAliPay, which depends on footerView() having already
        // created the footer binding here.
        mAdapter.setFooterView(footerView());
    }

    /**
     * Called only from orderDetail() for orders with isSend 1, and each call inflates a new
     * binding.
     */
    private View headerView(){
        mHeaderBinding = LayoutHeaderAddressPayBinding.inflate(getLayoutInflater());
        return mHeaderBinding.getRoot();
    }

    private View footerView(){
        mFooterBinding = LayoutFooterPayBinding.inflate(getLayoutInflater());
        return mFooterBinding.getRoot();
    }

    @Override
    public void initData() {
        mPresenter.loadOrderDetail(mOrderId);
        mFooterBinding.setIsAliPay(isAliPay);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void pay(View v){
        if (mDetail==null){
            return;
        }
        // Redeem mode skips payment. It sends the code and remarks, plus the address id when
        // isSend is 1 and logistics info is present.
        if (isRedeem){
            Redeem redeem = new Redeem(mCode);
            redeem.setRemarks(mDetail.getRemarks());
            if (mDetail.getIsSend()==1){
                OrderDetail.LogisticsInfo logisticsInfo = mDetail.getLogisticsInfo();
                if (logisticsInfo!=null){
                    redeem.setAddressId(logisticsInfo.getId());
                }
            }
            mPresenter.redeem(redeem);
            return;
        }
        mPresenter.pay(mOrderId,isAliPay.get());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void orderDetail(OrderDetail data) {
        mDetail = data;
        mViewBinding.setPrice(data.getOrderPrice());
        if (data.getIsSend()==1){
            mAdapter.setHeaderView(headerView());
            // Receiver and phone each end with a newline; the province/city text and street
            // address follow with no separator between them.
            mHeaderBinding.setData("" +
                    data.getLogisticsInfo().getReceiver()+"\n" +
                    "联系电话："+data.getLogisticsInfo().getReceiveMobile()+"\n" +
                    data.getLogisticsInfo().getProvinceCityCn()+
                    data.getLogisticsInfo().getReceiveAddress());
        }
        mAdapter.setNewData(data.getProductList());
        mFooterBinding.setRemark(data.getRemarks());
        // The remark row is shown only for type 1 orders.
        mFooterBinding.setRemarkShow(data.getType()==1);
    }

    @Override
    public void resultPay(WetChatResult data, boolean bAlPay) {
        if (bAlPay){
            String sign = data.getSign();
            // payV2 runs on the IO scheduler. Its result map is not inspected; the order state is
            // instead read back from the server with payStatus on the main thread.
            Single.create((Single.OnSubscribe<Map<String,String>>) subscriber -> subscriber.onSuccess(new PayTask(PayActivity.this).payV2(sign,  true)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        mPresenter.payStatus(mOrderId);
                    });
        }else {
            IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);
            // Checked before registering or sending anything, so the user sees a message instead
            // of nothing happening.
            if (!api.isWXAppInstalled()){
                ToastUtil.show("微信客户端未安装，请选择其它支付方式");
                return;
            }
            api.registerApp(data.getAppid());
            // The WeChat result arrives through WXPayEntryActivity. Code 0 triggers a server
            // status check, and any other code shows a retry message.
            WXPayEntryActivity.setPayResultListener(code -> {
                if (code == 0) {
                    mPresenter.payStatus(mOrderId);
                }else {
                    ToastUtil.show("支付失败，请重试！");
                }
            });
            // Every field is copied unchanged from the server's prepay response in WetChatResult.
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = data.getPackageStr();
            payReq.nonceStr = data.getNoncestr();
            payReq.timeStamp = data.getTimestamp();
            payReq.sign = data.getSign();
            api.sendReq(payReq);
        }
    }

    @Override
    public void redeem() {
        // A successful redeem marks the caller's order with status 2 and leaves the screen.
        if (mOrder!=null){
            mOrder.setOrderStatus(2);
        }
        onBackPressed();
    }

    @Override
    public void verRedeem() {
        isRedeem = true;
        mViewBinding.setPrice("0.00");
    }

    @Override
    public void payStatus(PayStatus data) {
        if (mOrder!=null){
            mOrder.setOrderStatus(data.getOrderStatus());
        }
        // Any status other than 1 is treated as paid and closes the screen; status 1 keeps the
        // screen open so the user can retry.
        if (data.getOrderStatus()!=1){
            ToastUtil.show("支付成功");
            finish();
        }else {
            ToastUtil.show("支付失败，请重试！");
        }
    }

    public void aliPay(View view){
        isAliPay.set(true);
    }

    public void wetchatPay(View view){
        isAliPay.set(false);
    }

    public void exchange(View v){
        if (mDetail==null||mDetail.getType()==2){ return; }
        // redeem codes apply only to single-product orders
        if (mDetail.getProductList().size()!=1){ return; }
        if (mDialog==null){
            mDialog = new ExchangeDialog(this, (code)-> {
                mCode = code;
                // Only one product is possible here, so the code is checked against product 0.
                mPresenter.verRedeem(mDetail.getProductList().get(0).getProductId(),mCode);
            });
        }
        mDialog.show();
    }

}
