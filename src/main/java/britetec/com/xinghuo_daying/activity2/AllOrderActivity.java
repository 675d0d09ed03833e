/*
 * Shows a user's full order list in a pull-to-refresh list, with per-order actions to open
 * details, track delivery, confirm receipt, cancel, delete or pay. Four HTTP helpers are built in
 * onCreate, and their results come back through onRequestSuccess, onRequestFaild and
 * onRequestError, where the request code decides whether to rebuild the list, reload it, remove
 * one row or open payment. The myOrders field is shared with the inner adapter, which reads it
 * directly, so the screen changes by replacing or editing that list and then calling
 * notifyDataSetChanged. Row dialogs record the tapped row in currentPosition, and the pay button
 * stores its order in myOrderNew, so the matching response can act on them.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.MyOrder2;
import britetec.com.xinghuo_daying.http.CanceledOrAffirmOrderHttp;
import britetec.com.xinghuo_daying.http.DelOrderHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderListHttp2;
import britetec.com.xinghuo_daying.http.OrderIsValidHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

/**
 * 全部订单
 *
 */
public class AllOrderActivity extends BasePullActivity {

    private PullToRefreshListView pullListView;
    private View no_orders;
    private View no_network;
    /**
     * Shared with OrdersAdapter and null until the first list result arrives; the adapter reports
     * zero rows while it is null.
     */
    private List<MyOrder2> myOrders;
    private OrdersAdapter adapter;
    private NetWorkOrderListHttp2 netWorkOrderListHttp;
    private CanceledOrAffirmOrderHttp canceledOrAffirmOrderHttp;
    private OrderIsValidHttp orderIsValidHttp;
    /**
     * Order whose pay button was tapped last; it is read only when request code 4 succeeds, to
     * fill the payment screen.
     */
    private MyOrder2 myOrderNew;
    private DelOrderHttp delOrderHttp;
    /**
     * Row index stored by the confirm, cancel and delete dialogs; only the request code 3 branch
     * reads it, to drop that row from myOrders.
     */
    private int currentPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        // All four helpers are created here, before onResume or any row button can send a request
        // through them.
        netWorkOrderListHttp = new NetWorkOrderListHttp2(this, this);
        canceledOrAffirmOrderHttp = new CanceledOrAffirmOrderHttp(this, this);
        orderIsValidHttp = new OrderIsValidHttp(this, this);
        delOrderHttp = new DelOrderHttp(this, this);

        pullListView = (PullToRefreshListView) findViewById(R.id.listview);
        no_orders = findViewById(R.id.no_orders);
        no_network = findViewById(R.id.no_network);

        // Both placeholders double as retry buttons, handled in onClick below.
        no_network.setOnClickListener(this);
        no_orders.setOnClickListener(this);

        adapter = new OrdersAdapter();
        pullListView.setAdapter(adapter);
        // Paging starts disabled; onRequestSuccess switches to BOTH once at least three orders are
        // loaded.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no network this swaps the list for the no_network placeholder and sends
                // nothing.
                if (!NoNetWorkSeting()) {
                    return;
                }
                // The label is the prefix plus the current date and time in abbreviated form;
                // getLoadingLayoutProxy(true, false) applies it only to the pull-down header, not
                // the footer.
                String label = "最后更新:" + DateUtils.formatDateTime(AllOrderActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // A pull-down always reloads from the first page, with the "all" filter.
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"all");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!NoNetWorkSeting()) {
                    return;
                }
                // The next page is asked for only while the helper reports more pages; otherwise
                // the footer spinner is stopped after one second and a "no more data" toast is
                // shown.
                if (netWorkOrderListHttp.isHasMore()) {
                    netWorkOrderListHttp.nextPage(AppHolder.getInstance().getUser().getId(),"all");
                } else {
                    if (pullListView != null && pullListView.isRefreshing()) {
                        pullListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullListView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                    UiUtil.showShortToast(AllOrderActivity.this, "没有更多数据了");
                }
            }
        });
    }

    /**
     * Returns true only when a network is present, and as a side effect shows either the list or
     * the no_network placeholder, so callers use it both as a guard and to set visibility.
     */
    private boolean NoNetWorkSeting() {
        boolean can = false;
        if (!isHasNetWork()) {
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            can = true;
        }
        return can;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set in onStart, so it is applied again each time the screen becomes
        // visible.
        setHeadTitle("全部订单");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so changes made on the detail or payment screens
        // show on return; nothing happens without a logged-in user.
        if (AppHolder.getInstance().getUser() != null) {
            if (!NoNetWorkSeting()) {
                return;
            } else {
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"all");
                showProgress(true);
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // The refresh spinner is stopped at once on failure, so the list is not left in a
        // refreshing state.
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
        // Unlike onRequestFaild, an error also shows errorInfo to the user as a toast.
        UiUtil.showShortToast(this, errorInfo);
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Request code 0 is handled as a list result: the new data is shown and the empty and
        // paging states are chosen from it.
        if ( requestCode==0 ){
            // The field is pointed at the helper's list, and the adapter picks it up because
            // getCount and getView read the field.
            myOrders = netWorkOrderListHttp.getMyOrdersNew();
            adapter.notifyDataSetChanged();
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            // An empty result hides the list and shows no_orders, which stays clickable as a
            // retry.
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            } else {
                no_orders.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
            }
            // Three or more orders turn on pull-up paging; for example two orders keep
            // PULL_FROM_START, so the footer cannot be pulled.
            if (myOrders!=null&&myOrders.size()>=3){
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }else {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            // Refresh completion is delayed by 1000 ms, the same delay used on the no-more-data
            // path.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }

        // Request code 2 reloads the list from the first page, so a changed order state shows up.
        if (requestCode==2){//刷新订单列表
            netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"all");
        }
        // Request code 3 is handled as a successful delete: the row at currentPosition is removed
        // locally rather than reloaded. Deleting the only order leaves size 0, so no_orders is
        // shown; otherwise the adapter is refreshed.
        if (requestCode==3){
            UiUtil.showShortToast(this,"删除订单成功");
            myOrders.remove(currentPosition);
            if (myOrders.size()==0){
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
        // Request code 4 opens payment for the order stored by the last pay tap, if one was
        // stored.
        if ( requestCode==4 ){
            if (myOrderNew!=null){
                startActivity(myOrderNew);
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A tap on either placeholder reloads only when a user is logged in and a network is
        // present; otherwise the tap does nothing.
        if ( view==no_network||view==no_orders ){
            if ( AppHolder.getInstance().getUser()!=null ){
                if ( isHasNetWork() ){
                    netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"all");
                    showProgress(true);
                }
            }
        }
    }

    /**
     * Overload that takes an order rather than an Intent; it copies the order's code, course,
     * price and delivery fields into extras for PayActivity2.
     */
    private void startActivity(MyOrder2 myOrder) {
        Intent intent = new Intent(this, PayActivity2.class);
        intent.putExtra("isGiftBook", myOrder.getIsGiftBook());
        intent.putExtra("orderCode", myOrder.getOrderCode());
        intent.putExtra("courseName", myOrder.getCourseName());
        intent.putExtra("coursePrice", myOrder.getPayPrice());
        intent.putExtra("courseId", myOrder.getCourseId());
        intent.putExtra("consignee", myOrder.getConsignee());
        intent.putExtra("address", myOrder.getAddress());
        intent.putExtra("telephone", myOrder.getTelephone());
        startActivity(intent);
    }

    /**
     * Binds myOrders into order_item3 rows and picks each row's action buttons, badge and click
     * target from the order's state and refund state.
     */
    private class OrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myOrders == null ? 0 : myOrders.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is exposed; getView reads myOrders by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder = null;
            // View holder pattern: views are inflated and looked up once and cached in the tag.
            // Because rows are recycled, every view state must be set again on each bind, which is
            // why each branch below sets visibility explicitly.
            if (convertView == null) {
                convertView = View.inflate(AllOrderActivity.this, R.layout.order_item3, null);
                holder = new HomeListViewHolder();
                holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tvOrderNumber);
                holder.tvOrderState = (TextView) convertView.findViewById(R.id.tvOrderState);
                holder.tvCourseName = (TextView) convertView.findViewById(R.id.tvCourseName);
                holder.tvOrderMoney = (TextView) convertView.findViewById(R.id.tvOrderMoney);
                holder.tvOrderRemark = (TextView) convertView.findViewById(R.id.tvOrderRemark);
                holder.llOrderRemark = (LinearLayout) convertView.findViewById(R.id.llOrderRemark);
                holder.ivOrderImage = (ImageView) convertView.findViewById(R.id.ivOrderImage);
                holder.iv_yishixiao = (ImageView) convertView.findViewById(R.id.iv_yishixiao);
                holder.tv_liveTime = (TextView) convertView.findViewById(R.id.tv_liveTime);
                holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_endTime);
                holder.tvCatalogNumber = (TextView) convertView.findViewById(R.id.tvCatalogNumber);
                holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);

                holder.rl_yishixiao= (RelativeLayout) convertView.findViewById(R.id.rl_yishixiao);
                holder.rl_delete= (RelativeLayout) convertView.findViewById(R.id.rl_delete);
                holder.tvDelete2= (TextView) convertView.findViewById(R.id.tvDelete2);

                holder.tvCancelOrder = (TextView) convertView.findViewById(R.id.tvCancelOrder);
                holder.tvDeliver = (TextView) convertView.findViewById(R.id.tvDeliver);
                holder.tvConfirmReceive = (TextView) convertView.findViewById(R.id.tvConfirmReceive);
                holder.tvTopayRightNow = (TextView) convertView.findViewById(R.id.tvTopayRightNow);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }

            // position comes from the same list that getCount measures, so it is within range
            // while myOrders is unchanged.
            final MyOrder2 myOrder = myOrders.get(position);

            String orderState = myOrder.getOrderState();//后台的订单状态
            final String refundState = myOrder.getRefundState();//退款状态

            holder.tvOrderNumber.setText("订单单号: " + myOrder.getOrderCode());
            holder.tvCreateTime.setText("创建时间: " + myOrder.getCreateTime());
            holder.tvOrderState.setText(myOrder.getOrderStateCh());

            // The live time range is shown only when liveTime is non-empty, as the start date
            // followed by "-" and the end date, both formatted by formatText.
            if ( !TextUtils.isEmpty( myOrder.getLiveTime() ) ){
                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);
                holder.tv_liveTime.setText( formatText( myOrder.getLiveTime() ) );
                holder.tv_endTime.setText("-"+formatText( myOrder.getEndTime() ) );
            }else{
                holder.tv_liveTime.setVisibility(View.GONE);
                holder.tv_endTime.setVisibility(View.GONE);
            }
            // Shows the catalog number followed by the unit text for class hours.
            holder.tvCatalogNumber.setText(myOrder.getCatalogNumber()+"课时");
            holder.tvOrderMoney.setText(myOrder.getPayPrice());
            if (!TextUtils.isEmpty(myOrder.getRemark())) {
                holder.llOrderRemark.setVisibility(View.VISIBLE);
                holder.tvOrderRemark.setText("备注:" + myOrder.getRemark());
            } else {
                holder.llOrderRemark.setVisibility(View.GONE);
            }

            //操作项处理---已取消
            if ("been_canceled".equals(orderState)){
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rl_delete.setVisibility(View.VISIBLE);
                holder.rl_yishixiao.setVisibility(View.VISIBLE);
                holder.iv_yishixiao.setImageResource(R.drawable.yiquxiao3x);
            }else {
                holder.iv_yishixiao.setImageResource(R.drawable.yishixiao3x);
            }

            //--待支付
            if ("not_paid".equals(orderState)){
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                if ( "no".equals( myOrder.getIsValid() ) ){
                    holder.rl_yishixiao.setVisibility(View.VISIBLE);
                    holder.tvCancelOrder.setVisibility(View.GONE);
                    holder.tvTopayRightNow.setVisibility(View.GONE);
                    holder.rl_delete.setVisibility(View.VISIBLE);
                }else {
                    holder.rl_yishixiao.setVisibility(View.GONE);
                    holder.tvCancelOrder.setVisibility(View.VISIBLE);
                    holder.tvTopayRightNow.setVisibility(View.VISIBLE);
                    holder.rl_delete.setVisibility(View.GONE);
                }
            }

            //--待发货
            if ("not_deliver".equals(orderState)){
                //状态切换成待发货后,就不能再删除订单了
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rl_delete.setVisibility(View.GONE);
                holder.rl_yishixiao.setVisibility(View.GONE);
            }

            //--待收货
            if ("not_received".equals(orderState)){
                holder.tvDeliver.setVisibility(View.VISIBLE);
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);


                holder.rl_delete.setVisibility(View.GONE);
                holder.rl_yishixiao.setVisibility(View.GONE);
            }

            //--已完成---已收货
            if ( "completed".equals(orderState) ){
                holder.rl_delete.setVisibility(View.VISIBLE);
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rl_yishixiao.setVisibility(View.GONE);
            }

            //--refunding正在退款中!!!--refunded已退款
            if ( ! TextUtils.isEmpty(refundState) ){
                holder.tvOrderState.setText(myOrder.getRefundStateCh());
                holder.rl_delete.setVisibility(View.VISIBLE);
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rl_yishixiao.setVisibility(View.GONE);

            }

            //--待评价
            if ( "not_comment".equals(orderState) ){
                holder.rl_delete.setVisibility(View.VISIBLE);
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.tvDeliver.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rl_yishixiao.setVisibility(View.GONE);
            }


            // A non-empty image URL is loaded through Picasso with a placeholder; an empty one
            // sets the default image directly, so a recycled row never keeps the previous order's
            // picture.
            if (!TextUtils.isEmpty(myOrder.getNcImg())) {
                Picasso.with(AllOrderActivity.this).load(myOrder.getNcImg()).placeholder(R.drawable.default_image_s).into(holder.ivOrderImage);
            }else {
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }

            holder.tvCourseName.setText(myOrder.getCourseName());
            //点击事件处理
            if ("no".equals(myOrder.getIsValid()) && "not_paid".equals(orderState)){
                convertView.setOnClickListener(null);
            }else if ("been_canceled".equals(orderState)){
                convertView.setOnClickListener(null);
            }
            else {
                // Other rows open the order detail screen; the isRefund extra is added only when a
                // refund state is present.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(AllOrderActivity.this, MyOrderDetailActivity2.class);
                        intent.putExtra("orderCode", myOrder.getOrderCode());
                        intent.putExtra("courseId", myOrder.getCourseId());
                        intent.putExtra("orderId", myOrder.getOrderId());
                        if (! TextUtils.isEmpty(refundState) ){
                            intent.putExtra("isRefund",true);
                        }
                        startActivity(intent);
                    }
                });

            }
            // Listeners are attached to every action button on each bind, whether or not it is
            // visible, and capture this bind's final myOrder and position.
            holder.tvDeliver.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(AllOrderActivity.this, LogisticsMsgActivity.class);
                    intent.putExtra("consignee", myOrder.getConsignee());
                    intent.putExtra("address", myOrder.getAddress());
                    intent.putExtra("telephone", myOrder.getTelephone());
                    intent.putExtra("id", myOrder.getOrderId());
                    startActivity(intent);
                }
            });

            holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(AllOrderActivity.this, R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            // Sends an "affirm" request for this order, and the position is
                            // recorded even though only the delete result reads it.
                            canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(), "affirm");
                            currentPosition = position;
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
            });

            //取消订单
            holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(AllOrderActivity.this, R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            // Same flow as confirm receipt, but sends "canceled" for this order.
                            canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(), "canceled");
                            currentPosition=position;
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
            });

            //删除 交易已取消  退款等等状态
            holder.tvDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(AllOrderActivity.this, R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            // The position is stored before the delete request, so the code 3
                            // result removes this row.
                            currentPosition=position;
                            delOrderHttp.request(myOrder.getOrderCode());
                            showProgress(true);
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    alertDialog.setConfirm("删除");
                    alertDialog.setCancel("取消");
                    alertDialog.setMessage("确定删除此订单?");
                    alertDialog.setIconRes(R.drawable.delorder3x);
                    alertDialog.show();
                }
            });


            //立即支付
            holder.tvTopayRightNow.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Asks the server whether the order is still valid, and remembers the order so
                    // a code 4 result can open payment for it.
                    orderIsValidHttp.request(myOrder.getOrderCode());
                    myOrderNew=myOrder;
                }
            });
            return convertView;
        }


        /**
         * Turns a "yyyy-MM-dd" string into month and day text: it parses the date, formats it with
         * the "yyyy年MM月dd日" pattern, and substring(5) drops the four-digit year and the 年 after
         * it, leaving MM月dd日. A null input gives "", and a parse failure prints the stack trace
         * and also gives "".
         */
        public String formatText( String time ){
            if (time == null) {
                return "";
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2=new SimpleDateFormat("yyyy年MM月dd日");
            String result="";

            try {
                // SimpleDateFormat.parse reads from the start of the text and need not consume all
                // of it, so a value with a time after the date still parses.
                Date date = formatter.parse( time );
                result = formatter2.format(date).substring(5);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Caches the row's views from order_item3, one field per looked-up id, so getView does not
         * search the layout again on reuse.
         */
        class HomeListViewHolder {
            TextView tvOrderNumber;
            TextView tvCreateTime;
            TextView tvOrderState;
            TextView tvCourseName;
            TextView tvOrderMoney;
            TextView tvOrderRemark;
            LinearLayout llOrderRemark;
            ImageView ivOrderImage;
            ImageView iv_yishixiao;
            TextView tv_liveTime;
            TextView tv_endTime;
            RelativeLayout rl_yishixiao;
            RelativeLayout rl_delete;

            TextView tvCatalogNumber;

            TextView tvCancelOrder;
            TextView tvDeliver;
            TextView  tvConfirmReceive;
            TextView tvTopayRightNow;
            TextView  tvDelete2;
        }
    }
}
