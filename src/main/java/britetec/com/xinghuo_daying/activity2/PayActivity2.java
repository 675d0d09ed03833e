/*
 * Checkout screen for a course order. It reads the order and course details from the launching
 * Intent, shows the delivery-address and payment section only when isGiftBook is "1", and lets the
 * user pick WeChat, Alipay or an exchange code. Results come back on three routes: server replies
 * through onRequestSuccess/onRequestError, keyed by request code; WeChat through onWXPayResult;
 * and Alipay through the Handler given to AlipayUtil. Each success route reports the payment and
 * the remark to the server, opens PayResultActivity2 and finishes. The fields payment, addressId,
 * consignee and orderCode are shared state that these callbacks read and overwrite.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.britetec.baselibrary.utils.UiUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.alipay.AlipayUtil;
import britetec.com.xinghuo_daying.alipay.PayResult;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ReceiveAddress;
import britetec.com.xinghuo_daying.http.MyAddressListHttp2;
import britetec.com.xinghuo_daying.http.NetClassPayHttp;
import britetec.com.xinghuo_daying.wxapi.WXPayEntryActivity;
import britetec.com.xinghuo_daying.wxapi.WXPayResultListener;

public class PayActivity2 extends BaseActivity implements View.OnClickListener,WXPayResultListener{
    private RelativeLayout rl_back,rl_receive,rl_duihuan,rl_weixinpay,rl_zhifubaopay;
    private TextView tvTitle,tv_receiver,tv_address,tv_telephone,tv_title_pay,tv_price_pay,tv_toPay,
            tv_duihuanma,tv_duihuan_renminbi,tv_duihuan_price_pay,tv_price_deal;
    private EditText et_remark_pay;
    private ImageView iv_weixin_select,iv_zhifubao_select,iv_duihuan;
    /**
     * payment holds one of "weixin" (the default), "zhifubao" or "duihuanma"; the pay button and
     * the requestCode 2 branch both dispatch on it.
     */
    private String payment="weixin",orderCode,courseName,coursePrice,courseId,
            exchangeCode,addressId,consignee,address,telephone,provinceId,cityId,areaId;
    /**
     * Static, so the value is shared by every instance of this screen; onCreate overwrites it with
     * the Intent extra, which may be null.
     */
    private static String isGiftBook="1";
    /**
     * Request code used when opening the exchange screen; it is always set to 0, which matches
     * case 0 in onActivityResult.
     */
    private int code;
    private LinearLayout ll_payment;
    private NetClassPayHttp weixinPayHttp=new NetClassPayHttp(this,this);
    private MyAddressListHttp2 myAddressListHttp= new MyAddressListHttp2(this,this);
    private IWXAPI msgApi;
    private List<ReceiveAddress> receiveAddressList=new ArrayList<>();
    private UMShareAPI umShareAPI=UMShareAPI.get(this);
    /**
     * Numeric form of coursePrice, passed to Alipay as the amount.
     */
    private double sumMouny;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);
        isGiftBook=getIntent().getStringExtra("isGiftBook");
        orderCode=getIntent().getStringExtra("orderCode");//订单编号
        courseName=getIntent().getStringExtra("courseName");
        coursePrice=getIntent().getStringExtra("coursePrice");
        courseId=getIntent().getStringExtra("courseId");
        consignee=getIntent().getStringExtra("consignee");
        address=getIntent().getStringExtra("address");
        telephone=getIntent().getStringExtra("telephone");
        // coursePrice must be a parseable number, or this throws before the view is built; for
        // example "99.00" gives 99.0.
        sumMouny=Double.parseDouble(coursePrice);
        Log.e("payInfo",isGiftBook+orderCode+courseName+coursePrice+courseId+sumMouny);
        initView();
        // "0" hides both the address row and the payment section. "1" shows them. Any other value,
        // null included, leaves the layout's default visibility.
        if("0".equals(isGiftBook)){
            rl_receive.setVisibility(View.GONE);
            ll_payment.setVisibility(View.GONE);
        }else if("1".equals(isGiftBook)){
            rl_receive.setVisibility(View.VISIBLE);
            ll_payment.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(consignee)){//如果能拿到的话  就不用在网络请求
                tv_receiver.setText("收货人："+consignee);
                tv_address.setText("地址："+address);
                tv_telephone.setText("联系电话："+telephone);
            }else {
                // No address came with the Intent, so the address list is fetched; its reply
                // arrives as requestCode 13.
                myAddressListHttp.request();
                showProgress(true);
            }
        }
        // Registers this instance as the static listener, so that WXPayEntryActivity can deliver
        // the WeChat result to onWXPayResult.
        WXPayEntryActivity.setPayResultListener(this);//微信支付结果监听器
        msgApi = WXAPIFactory.createWXAPI(this,null);//微信支付
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached again on every resume; each call replaces the previous one with
        // the same handler.
        rl_back.setOnClickListener(this);
        rl_receive.setOnClickListener(this);
        rl_duihuan.setOnClickListener(this);
        rl_weixinpay.setOnClickListener(this);
        rl_zhifubaopay.setOnClickListener(this);
        tv_toPay.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics hook that is called before the click is handled.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if(v.getId()==R.id.rl_receive){
            Intent intent=new Intent(this,DeliveryAddressActivity.class);
            intent.putExtra("orderCode",orderCode);
            // Request code 1 makes onActivityResult fetch the address list again for gift orders.
            startActivityForResult(intent,1);
        }else if (v.getId()==R.id.rl_duihuan){
            Intent intent=new Intent(this,NetClassExchangeActivity.class);
            intent.putExtra("courseId",courseId);
            code=0;
            startActivityForResult(intent,code);
        }else if(v.getId()==R.id.rl_weixinpay){
            payment="weixin";
            iv_weixin_select.setImageResource(R.drawable.xuanzhong2x);
            iv_zhifubao_select.setImageResource(R.drawable.weixuanzhong2x);
        }else if(v.getId()==R.id.rl_zhifubaopay){
            payment="zhifubao";
            iv_weixin_select.setImageResource(R.drawable.weixuanzhong2x);
            iv_zhifubao_select.setImageResource(R.drawable.xuanzhong2x);
        }else if (v.getId()==R.id.rl_back){
            finish();
        }else if (v.getId()==R.id.tv_toPay){
            // When addressId is known (it is set from the first fetched address), the address is
            // first attached to the order, and payment continues in the requestCode 2 branch.
            // Otherwise payment goes ahead only if some address exists, the order is not a gift
            // order, or a consignee came with the Intent.
            if(!TextUtils.isEmpty(addressId)){
                myAddressListHttp.addInOrder(addressId,consignee,address,telephone,provinceId,cityId,areaId,orderCode);
            }else if(receiveAddressList.size()>0||"0".equals(isGiftBook)||!TextUtils.isEmpty(consignee)){
                if(payment.equals("weixin")){
                    boolean isInstalled=umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                    if(isInstalled){
                        weixinPay();
                    }else {
                        UiUtil.showLongToast(this,"您尚未安装微信客户端");
                    }
                }else if(payment.equals("zhifubao")){
                    zhifubaoPay();
                }else if(payment.equals("duihuanma")){
                    // Exchange-code purchase; the server's success reply arrives as requestCode
                    // 500.
                    weixinPayHttp.requestPayByCode(orderCode,exchangeCode);
                    showProgress(true);
                }
            }else {
                UiUtil.showShortToast(this,"请添加收货地址");
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // An error with code "666" still triggers the payment-success report for this course and
        // order; the error text is only logged.
        if("666".equals(errorCode)){
            weixinPayHttp.requestPaySuccess(courseId,orderCode);
            Log.i("PayActivity2",errorInfo);
        }
        if("001".equals(errorCode)){
            // Uses the current address fields as they stand; any of them may still be null if no
            // address was ever loaded.
            myAddressListHttp.addInOrder(addressId,consignee,address,telephone,provinceId,cityId,areaId,orderCode);//重新把地址添加到订单
        }

    }

    /**
     * 接收回来的地址数据和兑换码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("PayActivity2","--------");
        // For gift orders, any return from the address screen fetches the list again, whatever the
        // resultCode, including a cancel.
        if("1".equals(isGiftBook)){
            if (requestCode==1){
                Log.e("+++++++++++++++++++++","111111111111111111111111");
                myAddressListHttp.request();
                showProgress(true);
            }
        }

        // A null Intent (for example after backing out) leaves exchangeCode and the payment choice
        // unchanged. exchangeCode is read for any request code that returns data, but only request
        // code 0 acts on it.
        if(data!=null){
            exchangeCode=data.getStringExtra("code");
            switch (requestCode){
                case 0://兑换码
                    tv_duihuanma.setVisibility(View.VISIBLE);
                    tv_duihuanma.setText(exchangeCode);
                    tv_duihuan_price_pay.setVisibility(View.VISIBLE);
                    tv_duihuan_price_pay.setText(coursePrice);
                    tv_duihuan_renminbi.setVisibility(View.VISIBLE);
                    // The code covers the full price, so the amount to pay becomes 0, while
                    // tv_duihuan_price_pay still shows the original coursePrice. Both radio icons
                    // are cleared and payment switches to "duihuanma".
                    tv_price_deal.setText("0");
                    iv_weixin_select.setImageResource(R.drawable.weixuanzhong2x);
                    iv_zhifubao_select.setImageResource(R.drawable.weixuanzhong2x);
                    iv_duihuan.setVisibility(View.GONE);
                    payment="duihuanma";
                    break;
            }
        }
    }

    /**
     * 支付宝支付
     */
    private AlipayUtil alipayUtil = new AlipayUtil(this, new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Same completion steps as the WeChat code 0 and exchange-code 500 paths: report
                // success, send the trimmed remark, open the result screen and close this one.
                UiUtil.showShortToast(getApplicationContext(),"支付成功");
                weixinPayHttp.requestPaySuccess(courseId,orderCode);
                weixinPayHttp.requestRemark(orderCode,et_remark_pay.getText().toString().trim());
                Intent intent=new Intent(PayActivity2.this,PayResultActivity2.class);
                intent.putExtra("isGiftBook",isGiftBook);
                startActivity(intent);
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                UiUtil.showShortToast(getApplicationContext(),"支付结果确认中");
            } else {
                UiUtil.showShortToast(getApplicationContext(),"支付失败,请重新支付");
            }
        }
    });

    /**
     * 支付宝支付
     */
    private void zhifubaoPay() {
        // The amount is sumMouny turned into a String by concatenation, so 99.0 is sent as "99.0".
        alipayUtil.pay(orderCode, "星火英语订单结算", "星火英语订单结算",
                sumMouny+"", "http://pay.example/notify_url.jsp");
    }

    /**
     * 微信支付
     */
    private void weixinPay() {
        // The reply with the prepared WeChat parameters arrives as requestCode 105.
        weixinPayHttp.requestWeixinReq(orderCode);//网络请求微信支付参数
        showProgressWithText(true,"获取支付信息...");
    }

    /**
     * 初始化控件
     */
    public void initView() {
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        rl_receive= (RelativeLayout) findViewById(R.id.rl_receive);
        rl_duihuan= (RelativeLayout) findViewById(R.id.rl_duihuan);
        rl_weixinpay= (RelativeLayout) findViewById(R.id.rl_weixinpay);
        rl_zhifubaopay= (RelativeLayout) findViewById(R.id.rl_zhifubaopay);
        ll_payment= (LinearLayout) findViewById(R.id.ll_payment);

        tv_receiver= (TextView) findViewById(R.id.tv_receiver);
        tv_address= (TextView) findViewById(R.id.tv_address);
        tv_telephone= (TextView) findViewById(R.id.tv_telephone);
        tv_title_pay= (TextView) findViewById(R.id.tv_title_pay);
        tv_price_pay= (TextView) findViewById(R.id.tv_price_pay);
        et_remark_pay= (EditText) findViewById(R.id.et_remark_pay);
        tv_duihuanma= (TextView) findViewById(R.id.tv_duihuanma);
        tv_duihuan_renminbi= (TextView) findViewById(R.id.tv_duihuan_renminbi);
        tv_duihuan_price_pay= (TextView) findViewById(R.id.tv_duihuan_price_pay);
        tv_price_deal= (TextView) findViewById(R.id.tv_price_deal);
        tv_toPay= (TextView) findViewById(R.id.tv_toPay);

        iv_weixin_select= (ImageView) findViewById(R.id.iv_weixin_select);
        iv_zhifubao_select= (ImageView) findViewById(R.id.iv_zhifubao_select);
        iv_duihuan= (ImageView) findViewById(R.id.iv_duihuan);

        // Both the original price and the amount due start at coursePrice; only the amount due is
        // replaced, with "0", when an exchange code is applied.
        tvTitle.setText("购买课程");
        tv_title_pay.setText(courseName);
        tv_price_pay.setText(coursePrice);
        tv_price_deal.setText(coursePrice);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on, so hiding the keyboard
        // never swallows the touch.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View view=getCurrentFocus();
            if(isHideInput(view,ev)){
                HideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. The checks are strict, so a touch exactly on an edge counts as outside.
     * Example: a field at left 20, top 100, sized 300x50; a touch at (50,120) returns false and
     * one at (50,200) returns true.
     */
    private boolean isHideInput(View v,MotionEvent ev){
        if(v!=null&&(v instanceof EditText)){
            int[] l={0,0};
            v.getLocationInWindow(l);
            int left=l[0];
            int top=l[1];
            int bottom=top+v.getHeight();
            int right=left+v.getWidth();
            if (ev.getX()>left&&ev.getX()<right&&ev.getY()>top&&ev.getY()<bottom){
                //点击EditText的事件忽略
                return false;
            }else
                return true;

        }
        return false;
    }
    private void HideSoftInput(IBinder token){
        // A view with no window gives a null token, and then nothing is hidden.
        if(token!=null){
            InputMethodManager manager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if(requestCode==105){//微信支付
            PayReq req=weixinPayHttp.getReq();//获取参数
            // A null request means the parameters could not be built; the user sees an error toast
            // and nothing is sent to WeChat.
            if(req!=null){
                msgApi.sendReq(req);//请求微信支付
            }else {
                UiUtil.showShortToast(this,"微信支付错误,请重试");
            }
        }
        if(requestCode==113){//有关微信支付的创建订单编号
            // A new order code replaces the one from the Intent before the WeChat parameters are
            // requested, and that reply then arrives as 105.
            orderCode=weixinPayHttp.getOrderCode();
            weixinPay();//请求支付参数

        }
        if (requestCode==13){
            receiveAddressList=myAddressListHttp.getAddresses();
            // The first address in the list becomes the delivery address, and its fields fill the
            // values used by addInOrder. If the list is empty, address data from the Intent is
            // shown instead; if there is none, the user is asked to add one.
            if(receiveAddressList.size()>0){
                address=receiveAddressList.get(0).getDetailAddress();
                addressId=receiveAddressList.get(0).getId();
                consignee=receiveAddressList.get(0).getRealName();
                provinceId=receiveAddressList.get(0).getProvinceId();
                cityId=receiveAddressList.get(0).getCityId();
                areaId=receiveAddressList.get(0).getAreaId();
                telephone=receiveAddressList.get(0).getPhone();
                tv_receiver.setText("收货人："+consignee);
                tv_address.setText("地址："+address);
                tv_telephone.setText("联系电话："+telephone);
            }else if(!TextUtils.isEmpty(consignee)){//如果能拿到的话  就不用在网络请求
                tv_receiver.setText("收货人："+consignee);
                tv_address.setText("地址："+address);
                tv_telephone.setText("联系电话："+telephone);
            }else {
                tv_receiver.setText("");
                tv_address.setText("请添加收货地址");
                tv_telephone.setText("");
            }

        }

        if(requestCode==500){//兑换码成功  进行购买
            // Same completion steps as the Alipay "9000" and WeChat code 0 paths.
            weixinPayHttp.requestPaySuccess(courseId,orderCode);
            weixinPayHttp.requestRemark(orderCode,et_remark_pay.getText().toString().trim());
            Intent intent=new Intent(PayActivity2.this,PayResultActivity2.class);
            intent.putExtra("isGiftBook",isGiftBook);
            startActivity(intent);
            finish();
        }

        if(requestCode==2){//添加地址之后请求
            // Same checks as the pay button, minus the addressId test, so this branch never calls
            // addInOrder again.
            if(receiveAddressList.size()>0||"0".equals(isGiftBook)||!TextUtils.isEmpty(consignee)){
                if(payment.equals("weixin")){
                    boolean isInstalled=umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                    if(isInstalled){
                        weixinPay();
                    }else {
                        UiUtil.showLongToast(this,"您尚未安装微信客户端");
                    }
                }else if(payment.equals("zhifubao")){
                    zhifubaoPay();
                }else if(payment.equals("duihuanma")){
                    weixinPayHttp.requestPayByCode(orderCode,exchangeCode);
                    showProgress(true);
                }
            }else {
                UiUtil.showShortToast(this,"请添加收货地址");
            }
        }

    }

    @Override
    public void onWXPayResult(int code) {//微信支付的回调接口  通过回调结果
        Log.e("支付成功",code+"");
        // Only code 0 counts as success; every other code shows the failure toast and leaves the
        // screen open for a retry.
        if(code==0){
            UiUtil.showShortToast(this,"支付成功");
            weixinPayHttp.requestPaySuccess(courseId,orderCode);
            weixinPayHttp.requestRemark(orderCode,et_remark_pay.getText().toString().trim());
            Intent intent=new Intent(PayActivity2.this,PayResultActivity2.class);
            intent.putExtra("isGiftBook",isGiftBook);
            startActivity(intent);
            finish();
        }else {
            UiUtil.showShortToast(this,"支付失败,请重新支付");
        }
    }


}
