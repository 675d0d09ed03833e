/*
 * Shows one order: its state, consignee and address, product rows, price totals and the actions
 * allowed in that state. onCreate reads the order id and the amount to pay from the intent, and
 * each onResume asks NetWorkOrderViewHttp for the order. onRequestSuccess then branches on the
 * request code: code 0 fills the screen and builds productList, code 1 is handled as a finished
 * cancellation, code 2 opens DealSuccessfulActivity and code 3 opens the refund detail of the row
 * in currentPosition. setOptions stores orderState, which ProductOrderAdapter and the click
 * handlers read to pick labels and to choose which refund request or screen to open.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyOrder;
import britetec.com.xinghuo_daying.entity.OrderPackage;
import britetec.com.xinghuo_daying.entity.OrderProduct;
import britetec.com.xinghuo_daying.entity.ProPackage;
import britetec.com.xinghuo_daying.entity.Product;
import britetec.com.xinghuo_daying.http.ApplyRefundHttp;
import britetec.com.xinghuo_daying.http.ApplyRefundViewHttp;
import britetec.com.xinghuo_daying.http.DelWorkOrderListHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderViewHttp;
import britetec.com.xinghuo_daying.http.ReceivedOrderHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/*
  * 我的订单的详情
  * */
public class MyOrderDetailActivity extends BaseActivity {

    private static final String TAG = "MyOrderDetailActivity";
    @InjectView(R.id.listview)
            NoScrollListView listview;
    @InjectView(R.id.tvComment)
    TextView tvComment;
    @InjectView(R.id.tvConfirmReceive)
    TextView tvConfirmReceive;
    @InjectView(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @InjectView(R.id.tvDeliver)
    TextView tvDeliver;
    @InjectView(R.id.tvTopayRightNow)
    TextView tvTopayRightNow;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvBackMonry)
    TextView tvBackMonry;
    @InjectView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @InjectView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @InjectView(R.id.tvState)
    TextView tvState;
    @InjectView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @InjectView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @InjectView(R.id.ivState)
    ImageView ivState;
    @InjectView(R.id.rl_001)
    RelativeLayout rl_001;
    @InjectView(R.id.rl_002)
    RelativeLayout rl_002;
    @InjectView(R.id.rl_003)
    RelativeLayout rl_003;
    @InjectView(R.id.rl_004)
    RelativeLayout rl_004;
    @InjectView(R.id.tv_total)
    TextView tv_total;
    @InjectView(R.id.tv_youhui)
    TextView tv_youhui;
    @InjectView(R.id.tv_should)
    TextView tv_should;
    @InjectView(R.id.tv_shouldPay)
    TextView tv_shouldPay;
    @InjectView(R.id.tv_reminder)
    TextView tv_reminder;

    /**
     * Amount from the TotalPrice extra, defaulting to 0. It is shown as the amount to pay, used to
     * work out the discount and passed on to PayOrderActivity.
     */
    private double mTotalPrice = 0;
    /**
     * Null until setOptions runs in the code-0 reply. The adapter reads it only after that,
     * because productList is built later in the same reply and getCount returns 0 while
     * productList is null.
     */
    private String orderState;
    private LinearLayout llComment;
    private MyOrder myOrder;
    private NoScrollListView lvProInfo;
    private ProductOrderAdapter adapter;
    private ArrayList<Product> productList;
    private OrderProduct order;
    /**
     * Sum of quantity times price over productList, added up with += in the code-0 reply. onPause
     * resets it to 0 so that the request repeated by the next onResume does not add onto the
     * previous total.
     */
    private double totalPrice = 0;
    //传递物流信息的参数
    private String consignee;
    private String districtCn;
    private String address;
    private String telephone;
    private String remark;
    private String orderCode;
    private double proTotalMoney;

    private NetWorkOrderViewHttp netWorkOrderViewHttp;
    private DelWorkOrderListHttp delWorkOrderListHttp;
    private ReceivedOrderHttp receivedOrderHttp;
    private String orderId;
    /**
     * Row index of the product whose refund request was last sent from a dialog; the code-3 branch
     * of onRequestSuccess reads it to pick that product's oId.
     */
    private int currentPosition;
    private int pType;
    private ApplyRefundHttp applyRefundHttp;
    private ApplyRefundViewHttp applyRefundViewHttp;
    private int netOrBook;
    private int networkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail2);
        // Must run right after setContentView: it fills the @InjectView fields, and setListeners
        // at the end of onCreate dereferences five of them.
        ButterKnife.inject(this);
        // The request helpers are created once here and reused for every request this screen
        // makes.
        applyRefundViewHttp=new ApplyRefundViewHttp(this,this);
        netWorkOrderViewHttp = new NetWorkOrderViewHttp(this, this);
        delWorkOrderListHttp = new DelWorkOrderListHttp(this, this);
        applyRefundHttp = new ApplyRefundHttp(this, this);
        receivedOrderHttp = new ReceivedOrderHttp(this, this);
        // Product rows go into lvProInfo, found here by id, and not into the injected listview
        // field.
        lvProInfo = (NoScrollListView) findViewById(R.id.lvProInfo);
        llComment = (LinearLayout) findViewById(R.id.llComment);
        //接收订单id
        Intent i = getIntent();
        orderId = i.getStringExtra("orderId");
        // Missing extras fall back to 0. An intent without TotalPrice therefore shows ¥0 as the
        // amount to pay and the whole product sum as the discount.
        mTotalPrice = i.getDoubleExtra("TotalPrice", 0);
        netOrBook = i.getIntExtra("netOrBook", 0);
        adapter = new ProductOrderAdapter();
        lvProInfo.setAdapter(adapter);
        setListeners();

    }


    /**
     * Adapter for the item_order_deliver_detail row layout that always reports five rows. getView
     * inflates the layout only when there is no recycled view, keeps a ViewHolder as its tag, and
     * returns the row as it is.
     */
    private class OrderdetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(MyOrderDetailActivity.this, R.layout.item_order_deliver_detail, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }

        class ViewHolder {
            ImageView ivBookIcon;
            TextView tvBookName;
            TextView tvPublish;
            TextView tvPrice;
            ImageView ivStar;
            TextView tvComment;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the order each time the screen comes
        // back to the front, for example after returning from PayOrderActivity.
        netWorkOrderViewHttp.request(orderId);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {//获取网络工单的接口

            myOrder = netWorkOrderViewHttp.getMyOrder();
            // A null order leaves every view as it was.
            if (myOrder != null) {
                setOptions(myOrder); //状态
                setData(myOrder);
                tvOrderCode.setText("订单编号:" + myOrder.getOrderCode());
                tvCreateTime.setText("创建时间:" + myOrder.getCreatetime());
                productList = new ArrayList<>();
                // Each OrderProduct is copied into a new Product. Courses (pType 1) get their name
                // and image through the network setters and everything else goes through the book
                // setters, because getView reads the matching getters by type.
                for (int i = 0; i < myOrder.getProList().size(); i++) {
                    Product product = new Product();
                    order = myOrder.getProList().get(i);
                    product.setId(order.getProductId());
                    product.setoId(order.getoId());
                    product.setpType(order.getpType());
                    product.setNum(order.getNum());
                    product.setStatus(order.getStatus());
                    // pType ends up holding the type of the last product in the list. getView and
                    // the refund click handler use each row's own type instead.
                    pType = order.getpType();
                    if (order.getpType() == 1) {//如果是网络课程
                        product.setNetworkType(order.getNetworkType());
                        Log.e(TAG, "" + order.getNetworkType());
                        product.setNetworkName(order.getName());
                        product.setpPresentPrice(order.getPresentPrice());
                        product.setNetworkImgpath(order.getImgPath());

                    } else {//如果是图书
                        product.setpName(order.getName());
                        product.setNetworkType(order.getNetworkType());
                        product.setpPresentPrice(order.getPresentPrice());
                        product.setpListImg(order.getImgPath());
                    }
                    // Gifts are copied only when the collection is non-empty; getView hides the
                    // gift row of any product whose packages are null or empty.
                    if (order.getCollMap() != null && order.getCollMap().size() > 0) {
                        List<ProPackage> proPackageList = new ArrayList<ProPackage>();//赠品列表
                        for (int j = 0; j < order.getCollMap().size(); j++) {
                            OrderPackage orderPackage = order.getCollMap().get(j);
                            ProPackage proPackage = new ProPackage();
                            proPackage.setProductId(orderPackage.getpFId());
                            // pFType must be an integer string. Any other value makes parseInt
                            // throw NumberFormatException, which ends this reply's handling before
                            // the totals are shown.
                            proPackage.setProductType(Integer.parseInt(orderPackage.getpFType()));
                            proPackage.setProductName(orderPackage.getpFName());
                            proPackage.setMoney(orderPackage.getPresentPrice());
                            proPackageList.add(proPackage);
                        }
                        product.setPackages(proPackageList);
                    }
                    productList.add(product);
                }
                //总金额
                for (Product p : productList) {
                    double tempP = p.getNum() * p.getPresentPrice();
                    totalPrice += tempP;
                }
                // #.## keeps at most two decimals and drops trailing zeros, so 51.0 prints as ¥51,
                // 12.5 as ¥12.5 and 3.456 as ¥3.46.
                DecimalFormat df = new DecimalFormat("#.##"); //保留2个小数点
                tv_total.setText("¥" + df.format(totalPrice));
                // The discount is the product sum minus the amount passed in: 51 − 45 shows ¥6.
                // With 60 passed in the difference is −9, and the label shows ¥0.0 instead.
                double youhuimoney = totalPrice - mTotalPrice;
                if (youhuimoney < 0) {
                    tv_youhui.setText("¥0.0");
                } else {
                    tv_youhui.setText("¥" + df.format(youhuimoney));
                }
                tv_should.setText("¥" + df.format(mTotalPrice));
                // Only unpaid orders relabel this row; in every other state the row keeps the
                // label text from the layout.
                if (orderState.equals("not_paid")) {
                    tv_shouldPay.setText("应付金额");
                }
                // Refreshes lvProInfo, whose getCount now reads the new productList.
                adapter.notifyDataSetChanged();
            }
        }
        // Hides the pay and cancel buttons and switches orderState locally. The refreshed rows
        // then fall into the adapter's last state branch and hide their llBack area.
        if (requestCode == 1) {
            showProgress(false);
            UiUtil.showShortToast(this, "订单取消成功~");
            tvCancelOrder.setVisibility(View.GONE);
            tvTopayRightNow.setVisibility(View.GONE);
            orderState = "been_canceled";
            if (myOrder.getOrderState().equals("not_deliver")) {

            }
            tvState.setText("已取消");
            adapter.notifyDataSetChanged();
        }
        // Opens DealSuccessfulActivity for this order and finishes, so going back does not land on
        // this screen again.
        if (requestCode == 2) {
            showProgress(false);
            Intent intent = new Intent(this, DealSuccessfulActivity.class);
            intent.putExtra("orderId", myOrder.getId());
            startActivity(intent);
            finish();
        }
        // Reads productList at currentPosition, so it depends on a refund dialog having set
        // currentPosition before sending the request. The refund detail opens with the status
        // extra weifahuo, and this screen closes.
        if (requestCode == 3) {
            Intent intent = new Intent(this, BackMoneyDetailActivity.class);
            intent.putExtra("podId", productList.get(currentPosition).getoId());
            intent.putExtra("status", "weifahuo");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Copies consignee, phone and address into the views and into fields that tvTopayRightNow
     * later passes to PayOrderActivity. The address shown is the district and the street joined by
     * one space. proTotalMoney starts here as the order's total, but getView overwrites it.
     */
    private void setData(MyOrder myOrder) {
        tvName.setText(myOrder.getConsignee());    //设置联系人
        tvPhoneNumber.setText(myOrder.getTelephone());  //设置电话
        //地址需要拼接
        tvServiceAddress.setText(myOrder.getDistrictCn() + " " + myOrder.getAddress()); //设置地址
        consignee = myOrder.getConsignee();
        districtCn = myOrder.getDistrictCn();
        address = myOrder.getAddress();
        telephone = myOrder.getTelephone();
        orderCode = myOrder.getOrderCode();
        proTotalMoney = myOrder.getTotalPrice();
    }

    /**
     * Stores the order state and shows the matching label, icon and action buttons: not_paid
     * offers pay and cancel, not_received offers logistics and confirm receipt, not_comment offers
     * comment, and the other states offer none. Only not_deliver and not_received touch the rl_
     * containers: they recolour rl_001, hide rl_002 and show rl_003 or rl_004 respectively, while
     * other states keep the layout's defaults. Any state string not listed falls into the last
     * branch and is shown as finished.
     */
    private void setOptions(MyOrder myOrder) {
        orderState = myOrder.getOrderState();
        if (orderState.equals("not_paid")) { //待付款
            tvState.setText("待付款");   //设置状态
            ivState.setImageResource(R.drawable.daifukuan); //设置状态前面的小图标
            tvTopayRightNow.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvDeliver.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
        } else if (orderState.equals("not_deliver")) { //待发货

            tvState.setText("待发货");   //设置状态
            ivState.setImageResource(R.drawable.fahuo); //设置状态前面的小图标
            tvTopayRightNow.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
            rl_001.setBackgroundColor(0xFF17C8CE);
            rl_002.setVisibility(View.GONE);
            rl_003.setVisibility(View.VISIBLE);
        } else if (orderState.equals("not_received")) { //待收货
            tvState.setText("待收货");   //设置状态
            ivState.setImageResource(R.drawable.yifahuo); //设置状态前面的小图标
            tvTopayRightNow.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.VISIBLE);
            rl_001.setBackgroundColor(0xFF17C8CE);
            rl_002.setVisibility(View.GONE);
            rl_004.setVisibility(View.VISIBLE);
        } else if (orderState.equals("not_comment")) {//交易成功
            ivState.setImageResource(R.drawable.cgong);
            tvState.setText("交易成功");   //设置状态
            tvTopayRightNow.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvComment.setVisibility(View.VISIBLE);
            tvConfirmReceive.setVisibility(View.GONE);
        } else if (orderState.equals("been_canceled")) {//已取消
            tvState.setText("已取消");   //设置状态
            ivState.setImageResource(R.drawable.orderclosed);
            tvTopayRightNow.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
        } else {
            tvState.setText("订单已完成");   //设置状态
            ivState.setImageResource(R.drawable.wancheng); //设置状态前面的小图标
            tvTopayRightNow.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvConfirmReceive.setVisibility(View.GONE);
        }

    }


    /**
     * Sends taps on the five action buttons to onClick below, which tells them apart by comparing
     * view identity.
     */
    private void setListeners() {
        tvComment.setOnClickListener(this);
        tvConfirmReceive.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvTopayRightNow.setOnClickListener(this);
        tvDeliver.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        // An order with several products opens the comment list, and an order with exactly one
        // product goes straight to that product's comment screen; an empty product list does
        // nothing.
        if (view == tvComment) {
            if (myOrder.getProList().size() > 1) {
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("orderId", myOrder.getId());
                startActivity(intent);
            } else if (myOrder.getProList().size() == 1) {
                Intent intent = new Intent(this, CommentOrderCompletedActivity.class);
                intent.putExtra("productId", myOrder.getProList().get(0).getProductId());
                intent.putExtra("podId", myOrder.getProList().get(0).getoId());
                startActivity(intent);
            }
        }
        if (view == tvConfirmReceive) {
            // Here onDialogCancelClick, not onDialogConfirmClick, sends the receipt request and
            // shows progress; to match, setCancel is given 确定 and setConfirm 取消 below.
            CustomAlertDialog alertDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    receivedOrderHttp.request(myOrder.getId());
                    showProgress(true);
                    dismiss();
                }
            };
            alertDialog.setTitle("温馨提示");
            alertDialog.setConfirm("取消");
            alertDialog.setCancel("确定");
            alertDialog.setMessage("您确定已收到商品?");
            alertDialog.show();
        }
        if (view == tvCancelOrder) {
            //取消订单的按钮
            CustomAlertDialog alertDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    delWorkOrderListHttp.request(myOrder.getId());
                    showProgress(true);
                    dismiss();
                }
            };
            alertDialog.setTitle("温馨提示");
            alertDialog.setConfirm("取消");
            alertDialog.setCancel("确定");
            alertDialog.setMessage("您确定要取消此订单吗?");
            alertDialog.show();
        }
        if (view == tvTopayRightNow) {
            // Payment reuses the products and address already loaded. The amount passed is
            // mTotalPrice from the intent, not either of the sums computed on this screen.
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("productList", productList);
            intent.putExtra("proTotalMoney", mTotalPrice);
            intent.putExtra("districtCn", districtCn);
            intent.putExtra("address", address);
            intent.putExtra("consignee", consignee);
            intent.putExtra("telephone", telephone);
            intent.putExtra("remark", remark);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
        if (view == tvDeliver) {
            // The logistics screen opens with the order id, and this screen finishes.
            Intent intent = new Intent(this, LookDeliverActivity.class);
            intent.putExtra("id", myOrder.getId());
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Title and back icon are set on every start; the back icon only finishes this activity.
        setHeadTitle("订单详情");
        setLeftIcon(R.drawable.details_menu_back, new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the += in the code-0 reply.
        totalPrice = 0;
    }

    /**
     * Shows one row per productList entry: type label, name, price, quantity, gift names and a
     * refund button. The button's text and click action depend on the row's status, its type and
     * orderState. Rows are recycled through ProductViewHolder.
     */
    class ProductOrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until the first code-0 reply builds productList, which keeps getView from
            // running before orderState is set.
            return productList == null ? 0 : productList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            // The row's own type, captured as final so that the click listener below uses this
            // row's type and not the activity's pType field.
            final int pType = productList.get(position).getpType();
            ProductViewHolder holder;
            if (convertView == null) {
                holder = new ProductViewHolder();
                // Inflated with a null parent; the holder caches the nine child views so recycled
                // rows skip findViewById.
                convertView = View.inflate(MyOrderDetailActivity.this, R.layout.item_product, null);
                holder.ivbookImage = (ImageView) convertView.findViewById(R.id.ivbookImage);
                holder.tvBookName = (TextView) convertView.findViewById(R.id.tvBookName);
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
                holder.tvProType = (TextView) convertView.findViewById(R.id.tvProType);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
                holder.rlPackage = (RelativeLayout) convertView.findViewById(R.id.rlPackage);
                holder.tvPackageList = (TextView) convertView.findViewById(R.id.tvPackageList);
                holder.tvllBack = (TextView) convertView.findViewById(R.id.tvllBack);
                holder.llBack = (LinearLayout) convertView.findViewById(R.id.llBack);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }
            if (productList.get(position).getpType() == 1) {
                holder.tvProType.setText("网课");   //设置商品类型
                holder.tvBookName.setText(productList.get(position).getNetworkName()); //设置产品名称
                holder.tvMoney.setText("¥" + productList.get(position).getPresentPrice()); //设置金额
                holder.tvNum.setText("x" + productList.get(position).getNum());//设置数量
                //设置总金额
                double totalMoney = 0;
                // Recomputes proTotalMoney on every row bind as the plain sum of present prices,
                // without quantities: rows at 10.5 and 30 give 40.5 whatever their counts.
                for (int i = 0; i < productList.size(); i++) {
                    totalMoney += productList.get(i).getPresentPrice();
                }
                proTotalMoney = totalMoney;

                // Picasso shows the placeholder while loading. An empty or null path sets the
                // default image directly, which also replaces a recycled row's old image.
                if (productList.get(position).getNetworkImgpath() != null && !TextUtils.isEmpty(productList.get(position).getNetworkImgpath())) {
                    //如果商品的图片有值
                    Picasso.with(MyOrderDetailActivity.this).load(productList.get(position).getNetworkImgpath()).placeholder(R.drawable.default_image_s).into(holder.ivbookImage); //设置产品的图片
                } else {
                    //设置默认图
                    holder.ivbookImage.setImageResource(R.drawable.default_image_s);
                }
            } else {
                holder.tvProType.setText("图书");   //设置商品类型
                holder.tvBookName.setText(productList.get(position).getpName()); //设置产品名称
                holder.tvMoney.setText("¥" + productList.get(position).getPresentPrice()); //设置金额
                holder.tvNum.setText("x" + productList.get(position).getNum());//设置数量
                //设置总金额
                double totalMoney = 0;
                for (int i = 0; i < productList.size(); i++) {
                    totalMoney += productList.get(i).getPresentPrice();
                }
                proTotalMoney = totalMoney;
                if (productList.get(position).getpListImg() != null && !TextUtils.isEmpty(productList.get(position).getpListImg())) {
                    //图书的图片
                    //如果商品的图片有值
                    Picasso.with(MyOrderDetailActivity.this).load(productList.get(position).getpListImg()).placeholder(R.drawable.default_image_s).into(holder.ivbookImage); //设置产品的图片
                } else {
                    //设置默认图
                    holder.ivbookImage.setImageResource(R.drawable.default_image_s);
                }
            }

            // Gift names are joined with a newline between each pair and none after the last, so
            // gifts A, B and C appear on three lines.
            if (productList.get(position).getPackages() != null && productList.get(position).getPackages().size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < productList.get(position).getPackages().size(); i++) {
                    sb.append(productList.get(position).getPackages().get(i).getProductName());
                    if (i < productList.get(position).getPackages().size() - 1) {
                        sb.append("\n");
                    }
                }
                holder.rlPackage.setVisibility(View.VISIBLE);
                holder.tvPackageList.setText(sb);
            } else {
                holder.rlPackage.setVisibility(View.GONE);
            }
            // Re-enabled on every bind because a recycled row may have been disabled by a
            // refunded_del status.
            holder.tvllBack.setEnabled(true);
            // While the order awaits shipping or receipt, each row's refund label follows its
            // status. refund_audit reads 已退款 before shipping but 退款中 after it, and a null or
            // really status reads 退款.
            if (orderState.equals("not_deliver") || orderState.equals("not_received")) {
                holder.tvllBack.setVisibility(View.VISIBLE);
                Log.e(TAG, productList.get(position).getStatus() + "1");
                if (productList.get(position).getStatus() == null) {
                    holder.tvllBack.setText("退款");
                } else if (productList.get(position).getStatus().equals("really")) {
                    holder.tvllBack.setText("退款");
                } else if (productList.get(position).getStatus().equals("refund_audit") && orderState.equals("not_deliver")) {
                    holder.tvllBack.setText("已退款");
                } else if (productList.get(position).getStatus().equals("refund_audit") && orderState.equals("not_received")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refund")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refunded_completed")) {
                    holder.tvllBack.setText("已退款");
                } else if (productList.get(position).getStatus().equals("refunded_del")) {
                    holder.tvllBack.setText("退款取消");
                    holder.tvllBack.setEnabled(false);
                } else if (productList.get(position).getStatus().equals("refunded_received")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refunded_refuse")) {
                    holder.tvllBack.setText("退款中");
                }
            } else if (orderState.equals("not_comment") && pType == 1) {
                Log.e(TAG, productList.get(position).getStatus() + "2");
                holder.llBack.setVisibility(View.VISIBLE);
                if (productList.get(position).getStatus() == null) {
                    holder.tvllBack.setText("退款");
                } else if (productList.get(position).getStatus().equals("really")) {
                    holder.tvllBack.setText("退款");
                } else if (productList.get(position).getStatus().equals("refund")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refunded_completed")) {
                    holder.tvllBack.setText("已退款");
                } else if (productList.get(position).getStatus().equals("refund_audit")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refunded_del")) {
                    holder.tvllBack.setText("退款取消");
                    holder.tvllBack.setEnabled(false);
                } else if (productList.get(position).getStatus().equals("refunded_received")) {
                    holder.tvllBack.setText("退款中");
                } else if (productList.get(position).getStatus().equals("refunded_refuse")) {
                    holder.tvllBack.setText("退款中");
                }
            } else {
                Log.e(TAG, productList.get(position).getStatus() + "2");
                holder.llBack.setVisibility(View.GONE);
            }

            // Runs after the branches above and sets tvllBack's visibility on its own terms: it is
            // shown for books (pType 0) and for items with networkType 1, and hidden otherwise,
            // for example for a course with networkType 2.
            if (productList.get(position).getNetworkType() != 1 && productList.get(position).getpType() != 0) { //没预约完成
                holder.tvllBack.setVisibility(View.GONE);
            } else {
                holder.tvllBack.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so that position and pType refer to the row being
            // shown. The first four branches need a null or really status and send the refund
            // request directly after a dialog: the fourth argument is 2 before shipping, and 1 for
            // items with networkType 1 in not_received or not_comment. Otherwise the status picks
            // the screen: null or really opens OrderBackMoneyActivity with the price, and the
            // refund statuses open BackMoneyDetailActivity with that status.
            holder.tvllBack.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Log.e(TAG, orderState);
                    Log.e(TAG, "pType" + pType);
                    // Example: a book in not_deliver with a null status takes this branch. The
                    // same book in not_received matches none of the four dialogs unless its
                    // networkType is 1, so it opens OrderBackMoneyActivity.
                    if (pType == 0 && orderState.equals("not_deliver") && (productList.get(position).getStatus() == null || productList.get(position).getStatus().equals("really"))) { // 图书  待发货状态
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MyOrderDetailActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                // currentPosition is set before the request so the code-3 reply
                                // can find this row.
                                currentPosition = position;
                                applyRefundHttp.request(productList.get(position).getoId(), null, null, 2, null);
                                dismiss();
                            }
                        };
                        alertDialog.setTitle("提示");
                        alertDialog.setConfirm("取消");
                        alertDialog.setCancel("确定");
                        alertDialog.setMessage("您确定要退款?");
                        alertDialog.show();
                    } else if (pType == 1 && orderState.equals("not_deliver") && (productList.get(position).getStatus() == null || productList.get(position).getStatus().equals("really"))) {//网课 待发货状态
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MyOrderDetailActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                currentPosition = position;
                                applyRefundHttp.request(productList.get(position).getoId(), null, null, 2, null);
                                dismiss();
                            }
                        };
                        alertDialog.setTitle("提示");
                        alertDialog.setConfirm("取消");
                        alertDialog.setCancel("确定");
                        alertDialog.setMessage("退款后将无法享受课程学习");
                        alertDialog.show();
                    } else if (productList.get(position).getNetworkType() == 1 && orderState.equals("not_received") && (productList.get(position).getStatus() == null || productList.get(position).getStatus().equals("really"))) { //网课待收货状态
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MyOrderDetailActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                currentPosition = position;
                                applyRefundHttp.request(productList.get(position).getoId(), null, null, 1, null);
                                dismiss();
                            }
                        };
                        alertDialog.setTitle("提示");
                        alertDialog.setConfirm("取消");
                        alertDialog.setCancel("确定");
                        alertDialog.setMessage("退款后将无法享受课程学习");
                        alertDialog.show();
                    } else if (productList.get(position).getNetworkType() == 1 && orderState.equals("not_comment") && (productList.get(position).getStatus() == null || productList.get(position).getStatus().equals("really"))) {//预约完成 可退款
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MyOrderDetailActivity.this) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                currentPosition = position;
                                applyRefundHttp.request(productList.get(position).getoId(), null, null, 1, null);
                                dismiss();
                            }
                        };
                        alertDialog.setTitle("提示");
                        alertDialog.setConfirm("取消");
                        alertDialog.setCancel("确定");
                        alertDialog.setMessage("退款后将无法享受课程学习");
                        alertDialog.show();
                    } else if (productList.get(position).getStatus() == null) { //未退款
                        Intent intent = new Intent(MyOrderDetailActivity.this, OrderBackMoneyActivity.class);
                        intent.putExtra("podId", productList.get(position).getoId());
                        // The amount comes from getpPresentPrice, which the code-0 reply filled
                        // from the order's present price.
                        intent.putExtra("money", productList.get(position).getpPresentPrice());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("really")) { //已预约
                        Intent intent = new Intent(MyOrderDetailActivity.this, OrderBackMoneyActivity.class);
                        intent.putExtra("money", productList.get(position).getpPresentPrice());
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("refund_audit")) { //申请退款
                        Log.e(TAG, "------------------");
                        Intent intent = new Intent(MyOrderDetailActivity.this, BackMoneyDetailActivity.class);
                        intent.putExtra("status", "refund_audit");
                        intent.putExtra("pType", pType);
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("refund")) { //退款中
                        Intent intent = new Intent(MyOrderDetailActivity.this, BackMoneyDetailActivity.class);
                        intent.putExtra("status", "refund");
                        intent.putExtra("pType", pType);
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("refunded_completed")) { //退款完成
                        Intent intent = new Intent(MyOrderDetailActivity.this, BackMoneyDetailActivity.class);
                        intent.putExtra("status", "refunded_completed");
                        intent.putExtra("pType", pType);
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("refunded_del")) { //退款取消
                        // A cancelled refund on an unshipped order is requested again directly
                        // with argument 2; in any later state the refund form opens again.
                        if (orderState.equals("not_deliver")) {
                            currentPosition = position;
                            applyRefundHttp.request(productList.get(position).getoId(), null, null, 2, null);
                        } else {
                            Intent intent = new Intent(MyOrderDetailActivity.this, OrderBackMoneyActivity.class);
                            intent.putExtra("money", productList.get(position).getpPresentPrice());
                            intent.putExtra("podId", productList.get(position).getoId());
                            startActivity(intent);

                        }

                    } else if (productList.get(position).getStatus().equals("refunded_refuse")) { //退款拒绝
                        Intent intent = new Intent(MyOrderDetailActivity.this, BackMoneyDetailActivity.class);
                        intent.putExtra("status", "refunded_refuse");
                        intent.putExtra("pType", pType);
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    } else if (productList.get(position).getStatus().equals("refunded_received")) { //确认收货
                        Intent intent = new Intent(MyOrderDetailActivity.this, BackMoneyDetailActivity.class);
                        intent.putExtra("status", "refunded_received");
                        intent.putExtra("pType", pType);
                        intent.putExtra("podId", productList.get(position).getoId());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        class ProductViewHolder {
            ImageView ivbookImage; //图片
            TextView tvBookName; //图书名字
            TextView tvProType;   //商品的类型  网课或者图书
            TextView tvMoney; //图书的钱
            TextView tvNum; //数量
            TextView tvPackageList; //赠品列表
            RelativeLayout rlPackage; //赠品的点击区域
            /**
             * tvllBack is the refund label and button, and llBack is its container; getView sets
             * their visibility separately.
             */
            TextView tvllBack;
            LinearLayout llBack;

        }
    }
}
