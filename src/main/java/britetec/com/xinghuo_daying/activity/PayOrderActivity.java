/*
 * Shows a checkout summary built from intent extras (products, total, consignee, remark) and lets
 * the user pay through Alipay or WeChat from a slide-up menu. onCreate fills the views and the
 * product list, registers this activity as click handler and as the WeChat result listener, and
 * starts an init request. Network replies arrive in onRequestSuccess, which branches on the
 * request code: pre-order replies update orderCode and open the menu, and a WeChat reply carries
 * the PayReq that is then sent to WeChat. A confirmed payment on either path opens
 * PayResultActivity with orderCode and orderId and finishes this screen.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Constant;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.alipay.AlipayUtil;
import britetec.com.xinghuo_daying.alipay.PayResult;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyAddress;
import britetec.com.xinghuo_daying.entity.ProPackage;
import britetec.com.xinghuo_daying.entity.Product;
import britetec.com.xinghuo_daying.http.InitHttp;
import britetec.com.xinghuo_daying.http.MyAddressListHttp;
import britetec.com.xinghuo_daying.http.PreOrderHttp;
import britetec.com.xinghuo_daying.http.WeixinPayHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.wxapi.WXPayEntryActivity;
import britetec.com.xinghuo_daying.wxapi.WXPayResultListener;

/**
 * 支付界面
 */

public class PayOrderActivity extends BaseActivity implements WXPayResultListener {

    /**
     * Read from the serializable extra and may be null; getCount reports 0 rows in that case, and
     * executeAliPay checks for null before looping.
     */
    private List<Product> productList;
    private double deliver;
    private double proTotalMoney;
    private String districtCn;
    private String address;
    private String addressId;
    private String consignee;
    private String telephone;
    private String remark;
    private NoScrollListView lvProInfo;
    private LinearLayout payMenu;
    private RelativeLayout payBackround;
    private TextView tvPostType, tvServiceName1, tvPhoneNumber, tvServiceAddress, tvButton3, tvButton4, tvConfirm,
            tvMessage;
    private ProductOrderAdapter adapter;
    private RelativeLayout rlAli;
    private RelativeLayout rlWeixin;
    private CheckBox cbAli;
    private CheckBox cbWeixin;
    /**
     * Created in onCreate and used later by the code 105 branch of onRequestSuccess to send the
     * WeChat PayReq.
     */
    private IWXAPI msgApi;
    private List<MyAddress> addresses;
    private MyAddressListHttp myAddressListHttp;
    private ArrayList<String> pscIds;
    /**
     * Starts as the intent extra, is replaced by the pre-order replies (codes 1 and 110), and is
     * the value passed to both payment calls and to PayResultActivity.
     */
    private String orderCode;
    private String orderId;
    private String id;
    private double sumMouny;
    private PreOrderHttp preOrderHttp = new PreOrderHttp(this, this);
    private String userId = AppHolder.getInstance().getUser().getId();
    private InitHttp initHttp = new InitHttp(this, this);
    private WeixinPayHttp weixinPayHttp = new WeixinPayHttp(this, this);
    /**
     * The Handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views and start activities; msg.obj must be the raw Alipay result
     * string that PayResult parses.
     */
    private AlipayUtil alipayUtil = new AlipayUtil(this, new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // Only status 9000 counts as paid; 8000 shows a pending toast and keeps the user here,
            // and any other status, including null, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                UiUtil.showShortToast(getApplicationContext(), "支付成功");
                Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Finishing here means Back on the result page does not return to an already paid
                // order.
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                UiUtil.showShortToast(getApplicationContext(), "支付结果确认中");
            } else {
                UiUtil.showShortToast(getApplicationContext(), "支付失败,请重新支付");
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);

        lvProInfo = (NoScrollListView) findViewById(R.id.lvProInfo);
        payMenu = (LinearLayout) findViewById(R.id.payMenu);
        payBackround = (RelativeLayout) findViewById(R.id.payBackround);
        tvPostType = (TextView) findViewById(R.id.tvPostType);
        tvServiceName1 = (TextView) findViewById(R.id.tvServiceName1);
        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        tvServiceAddress = (TextView) findViewById(R.id.tvServiceAddress);
        tvButton3 = (TextView) findViewById(R.id.tvButton3);
        tvButton4 = (TextView) findViewById(R.id.tvButton4);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        rlAli = (RelativeLayout) findViewById(R.id.rlAli);
        rlWeixin = (RelativeLayout) findViewById(R.id.rlWeixin);
        cbAli = (CheckBox) findViewById(R.id.cbAli);
        cbWeixin = (CheckBox) findViewById(R.id.cbWeixin);

        Intent i = getIntent();
        productList = (List<Product>) i.getSerializableExtra("productList");
        // Missing numeric extras default to 0, so an absent proTotalMoney displays as ¥0.0.
        deliver = i.getDoubleExtra("deliver", 0);
        proTotalMoney = i.getDoubleExtra("proTotalMoney", 0);

        districtCn = i.getStringExtra("districtCn");
        address = i.getStringExtra("address");
        consignee = i.getStringExtra("consignee");
        telephone = i.getStringExtra("telephone");
        remark = i.getStringExtra("remark");

        orderCode = i.getStringExtra("orderCode");
        orderId = i.getStringExtra("orderId");

        // Plain double concatenation, so 12.5 shows as ¥12.5 and 12 as ¥12.0.
        tvButton3.setText("¥" + proTotalMoney);

        // Both null and "" count as empty and get the placeholder text.
        if (!TextUtils.isEmpty(remark)) {
            tvMessage.setText(remark);
        } else {
            tvMessage.setText("暂无留言");
        }

        tvServiceName1.setText(consignee);
        // District and detail address are joined with one space, e.g. "A" and "B" give "A B".
        tvServiceAddress.setText(districtCn + " " + address);
        tvPhoneNumber.setText(telephone);

        adapter = new ProductOrderAdapter();
        lvProInfo.setAdapter(adapter);

        // Must follow the findViewById calls, because it registers this activity on those views.
        setListeners();


        // msgApi has to exist before any code 105 reply arrives, since that branch calls sendReq
        // on it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // The code 4 branch of onRequestSuccess copies the Alipay notify URL from AppHolder's init
        // info into Constant, and executeAliPay reads that field when it pays.
        initHttp.requestInitInfo(DeviceUtil.getDeviceIMEI(PayOrderActivity.this),
                DeviceUtil.getDeviceIMSI(PayOrderActivity.this),
                DeviceUtil.getLocalVersionCode(PayOrderActivity.this), 0);


    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("订单支付");
        // The back icon only closes this screen; nothing is paid or cancelled.
        setLeftIcon(R.drawable.details_menu_back, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Runs only if myAddressListHttp has been set; with several entries whose isDef is "1" the
        // last one wins, and district and detail are joined without a separator here.
        if (requestCode == 0 && myAddressListHttp != null) {
            addresses = myAddressListHttp.getAddresses();
            if (addresses.size() != 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getIsDef().equals("1")) {
                        tvServiceName1.setText(addresses.get(i).getRealname());
                        tvServiceAddress.setText(addresses.get(i).getDistrictCn() + addresses.get(i).getDetailAddress());
                        addressId = addresses.get(i).getId();
                    }
                }
            }
        }
        // Codes 1 and 110 read different getter sets from preOrderHttp but both open the pay menu
        // and replace orderCode, id and sumMouny.
        if (requestCode == 1) {
            showPayMenu();
            orderCode = preOrderHttp.getOrderCode();
            id = preOrderHttp.getId();
            sumMouny = preOrderHttp.getSumMoney();
        }
        if (requestCode == 110) {
            showPayMenu();
            orderCode = preOrderHttp.getOrderCode2();
            id = preOrderHttp.getId2();
            sumMouny = preOrderHttp.getSumMoney2();
        }
        if (requestCode == 4) {
            Constant.ALI_PAY_FOR_ORDER_URL = AppHolder.getInstance().getInitInfo().getAlipayURL();
        }
        if (requestCode == 105) {
            // A null PayReq means nothing can be sent, so the user gets a retry toast instead.
            PayReq req = weixinPayHttp.getReq();
            if (req != null) {
                msgApi.sendReq(req);
            } else {
                UiUtil.showShortToast(PayOrderActivity.this, "微信支付错误,请重试");
            }
        }
    }

    private void setListeners() {
        tvButton4.setOnClickListener(this);
        payBackround.setOnClickListener(this);
        rlAli.setOnClickListener(this);
        rlWeixin.setOnClickListener(this);
        cbAli.setOnClickListener(this);
        cbWeixin.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // The listener is stored on WXPayEntryActivity, which calls onWXPayResult once WeChat
        // returns.
        WXPayEntryActivity.setPayResultListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvButton4) {
            showPayMenu();
        }
        if (view == payBackround) {
            hidePayMenu();
        }
        // A CheckBox toggles itself before this listener runs, so tapping an already checked box
        // would clear it; forcing true and clearing the other keeps exactly one method chosen.
        if (view == rlAli || view == cbAli) {
            cbAli.setChecked(true);
            cbWeixin.setChecked(false);
        }
        if (view == rlWeixin || view == cbWeixin) {
            cbWeixin.setChecked(true);
            cbAli.setChecked(false);
        }
        if (view == tvConfirm) {
            // With neither method chosen the menu stays open and only a toast is shown.
            if (!cbWeixin.isChecked() && !cbAli.isChecked()) {
                UiUtil.showShortToast(PayOrderActivity.this, "请选择支付方式");
            } else {
                // Alipay wins the check below; WeChat is used only when Alipay is not checked.
                hidePayMenu();

                if (cbAli.isChecked()) {
                    executeAliPay();
                } else {
                    executeWeixinPay();
                }
            }
        }
    }

    private void showPayMenu() {
        // The menu slides in while the dim background fades in over 300 ms.
        UiUtil.show_menu(this, payMenu);
        payMenu.setVisibility(View.VISIBLE);
        AnimationUtils.AlphaAnimation(payBackround, 0.0f, 1.0f, 300);
        payBackround.setVisibility(View.VISIBLE);
    }

    private void hidePayMenu() {
        // Views are set to GONE in the same call that starts the 100 ms fade.
        AnimationUtils.AlphaAnimation(payBackround, 1.0f, 0.0f, 100);
        AnimationUtils.AlphaAnimation(payMenu, 1.0f, 0.0f, 100);
        payBackround.setVisibility(View.GONE);
        payMenu.setVisibility(View.GONE);
    }

    private void executeAliPay() {
        StringBuffer sb = new StringBuffer();
        String goodsName = "";
        if (productList != null && productList.size() > 0) {
            for (Product product : productList) {
                sb.append(product.getpName() + "+");
            }
        }
        goodsName = sb.toString();
        if (goodsName.endsWith(",")) {
            goodsName.substring(0, goodsName.length() - 1);
        }
        Log.i("pppprrrrrr", "onCreate: ===298===" + proTotalMoney);
        // The amount is proTotalMoney as a string, e.g. 25.0 becomes "25.0", with a fixed subject
        // and body; the result comes back through the Handler above.
        alipayUtil.pay(orderCode, "星火英语订单结算", "星火英语订单结算", proTotalMoney + "", Constant.ALI_PAY_FOR_ORDER_URL);
    }

    private void executeWeixinPay() {
        // Asks the server for a signed PayReq for this user and orderCode; the code 105 branch of
        // onRequestSuccess sends it on.
        weixinPayHttp.requestWeixinReq(AppHolder.getInstance().getUser().getId(), orderCode);
        showProgressWithText(true, "获取支付信息...");
    }

    @Override
    public void onWXPayResult(int resultCode) {
        // Only result 0 is acted on; any other code leaves this screen open without a message.
        if (resultCode == 0) {
            UiUtil.showShortToast(this, "支付成功");
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Renders one row per Product; getItem returns null, so row data is always read from
     * productList by position.
     */
    class ProductOrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return productList == null ? 0 : productList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder;
            if (convertView == null) {
                holder = new ProductViewHolder();
                convertView = View.inflate(PayOrderActivity.this, R.layout.item_product, null);
                holder.ivbookImage = (ImageView) convertView.findViewById(R.id.ivbookImage);
                holder.tvBookName = (TextView) convertView.findViewById(R.id.tvBookName);
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
                holder.rlPackage = (RelativeLayout) convertView.findViewById(R.id.rlPackage);
                holder.tvPackageList = (TextView) convertView.findViewById(R.id.tvPackageList);

                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }

            // An empty pName marks a product filled from the network fields, so name and image
            // come from networkName and networkImgpath instead of pName and pListImg.
            if (TextUtils.isEmpty(productList.get(position).getpName())) {
                holder.tvBookName.setText(productList.get(position).getNetworkName());
                holder.tvMoney.setText("¥" + productList.get(position).getPresentPrice());
                holder.tvNum.setText("x" + productList.get(position).getNum());
                if (productList.get(position).getNetworkImgpath() != null && !TextUtils.isEmpty(productList.get(position).getNetworkImgpath())) {
                    // The placeholder shows while Picasso loads, and an empty path falls back to
                    // the same default image.
                    Picasso.with(PayOrderActivity.this).load(productList.get(position).getNetworkImgpath()).placeholder(R.drawable.default_image_s).into(holder.ivbookImage);
                } else {
                    holder.ivbookImage.setImageResource(R.drawable.default_image_s);
                }
            } else {
                holder.tvBookName.setText(productList.get(position).getpName());
                holder.tvMoney.setText("¥" + productList.get(position).getPresentPrice());
                holder.tvNum.setText("x" + productList.get(position).getNum());
                if (productList.get(position).getpListImg() != null && !TextUtils.isEmpty(productList.get(position).getpListImg())) {
                    Picasso.with(PayOrderActivity.this).load(productList.get(position).getpListImg()).placeholder(R.drawable.default_image_s).into(holder.ivbookImage);
                } else {
                    holder.ivbookImage.setImageResource(R.drawable.default_image_s);
                }
            }


            // Package names are joined with newlines and no trailing one, e.g. ["A", "B"] gives
            // "A\nB"; with no packages the block is hidden, so a recycled row never shows another
            // product's list.
            if (productList.get(position).getPackages() != null && productList.get(position).getPackages().size()>0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < productList.get(position).getPackages().size();i++) {
                    sb.append(productList.get(position).getPackages().get(i).getProductName());
                    if(i<productList.get(position).getPackages().size()-1){
                        sb.append("\n");
                    }
                }
                holder.rlPackage.setVisibility(View.VISIBLE);
                holder.tvPackageList.setText(sb);
            } else {
                holder.rlPackage.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds the row views found once per inflated row so recycled rows skip findViewById.
         */
        class ProductViewHolder {
            TextView tvBookName, tvMoney, tvNum,tvPackageList;
            ImageView ivbookImage;
            RelativeLayout rlPackage;
        }
    }
}
