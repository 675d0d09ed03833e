/*
 * Shows the signed-in user's unpaid orders in a pull-to-refresh list, and lets the user open,
 * cancel, delete or pay for each order. initData creates the HTTP helpers and the refresh
 * listeners. startLoad, pull-down and the retry placeholders each ask for the first page with the
 * "not_paid" filter, and pull-up asks for the next page. Replies arrive in onRequestSuccess and
 * onRequestError, which branch on the request code. Row buttons save the row index in
 * currentPosition or the order in myOrderNew, and the matching success branch then removes that
 * row or opens the payment screen. Any result from a screen launched here reloads the list.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.umeng.socialize.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2;
import britetec.com.xinghuo_daying.activity2.PayActivity2;
import britetec.com.xinghuo_daying.base.BaseLazyFragment;
import britetec.com.xinghuo_daying.entity.MyOrder2;
import britetec.com.xinghuo_daying.http.CanceledOrAffirmOrderHttp;
import britetec.com.xinghuo_daying.http.DelOrderHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderListHttp2;
import britetec.com.xinghuo_daying.http.OrderIsValidHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

/**
 * Passes itself to every HTTP helper it builds, and overrides the BaseLazyFragment hooks initData,
 * startLoad and stopLoad along with the request callbacks.
 */
public class WaitPayFragment2 extends BaseLazyFragment {

    private NetWorkOrderListHttp2 netWorkOrderListHttp;
    private PullToRefreshListView pullListView;
    /**
     * Replaced with a new list on each list reply and changed in place on cancel or delete; the
     * adapter reads this field directly rather than holding its own copy.
     */
    private List<MyOrder2> myOrders;
    private View no_network;
    private OrdersAdapter adapter;
    /**
     * Kept across calls, so initData asks getContentView only the first time.
     */
    private View view;
    private CanceledOrAffirmOrderHttp canceledOrAffirmOrderHttp;
    /**
     * Index of the row whose cancel or delete was last confirmed; the success branches for codes 2
     * and 3 remove the row at this index, and a later confirm overwrites it.
     */
    private int currentPosition;
    private DelOrderHttp delOrderHttp;
    private View no_orders;
    private OrderIsValidHttp orderIsValidHttp;
    /**
     * Order whose pay button was last tapped; when the code 4 reply succeeds, it is handed to
     * startActivity(MyOrder2) to build the payment intent.
     */
    private MyOrder2 myOrderNew;
    @Override
    protected int setContentView() {
        return R.layout.fragment_allorders;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        };
    };

    @Override
    protected void initData() {
      if (view == null)
        view = getContentView();
        netWorkOrderListHttp = new NetWorkOrderListHttp2(getActivity(), this);
        canceledOrAffirmOrderHttp = new CanceledOrAffirmOrderHttp(getActivity(), this);
        orderIsValidHttp = new OrderIsValidHttp(getActivity(), this);
        delOrderHttp = new DelOrderHttp(getActivity(), this);
         // 设置监听
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        no_orders = view.findViewById(R.id.no_orders);
        no_network = view.findViewById(R.id.no_network);
        no_network.setOnClickListener(this);
        no_orders.setOnClickListener(this);

        // Starts with pull-down only; onRequestSuccess turns on pull-up once at least three orders
        // are loaded.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no network, NoNetWorkSeting swaps the list for the no-network view and
                // returns false, so no request is sent.
                if(NoNetWorkSeting()){
                    String label = "最后更新:"
                            + DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // The pull header label shows the current time with an abbreviated date and
                    // time.
                    refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                    if(AppHolder.getInstance().getUser()!=null){
                        netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_paid");
                    }else{
                        // With no signed-in user nothing is requested, so the refresh is ended
                        // here to stop the spinner; the call is posted to the view's queue.
                        pullListView.post(new Runnable() {
                            @Override
                            public void run() {
                                pullListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(NoNetWorkSeting()){
                    // The next page is fetched only while the helper reports more pages. Otherwise
                    // the header closes after one second and a "no more data" toast is shown.
                    if (netWorkOrderListHttp.isHasMore() && AppHolder.getInstance().getUser()!=null) {
                        netWorkOrderListHttp.nextPage(AppHolder.getInstance().getUser().getId(), "not_paid");
                    }else{
                        if (pullListView != null && pullListView.isRefreshing()) {
                            pullListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pullListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                        UiUtil.showShortToast(getActivity(),"没有更多数据了");
                    }
                }
            }
        });

    }

    @Override
    protected void startLoad() {
        // A request needs both a network and a signed-in user; the progress indicator is shown
        // only when a request is actually sent.
        if (NoNetWorkSeting()  && AppHolder.getInstance().getUser()!=null) {
            netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_paid");
            showProgress(true);
        }
    }
    @Override
    protected void stopLoad() {
        // Nothing is cancelled when loading stops; the call only logs.
        Log.i("result", "stop:BaseFragment");
    }

    /**
     * Returns whether a network is available, and as a side effect shows either the list or the
     * no-network view.
     */
    private boolean NoNetWorkSeting(){
        boolean isHasNetWork = true;
        if(!isHasNetWork(getActivity())){
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            isHasNetWork=false;
        }else{
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }
        return isHasNetWork;
    }
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);

    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // The server's error text is shown as a toast, and the refresh header closes at once, with
        // none of the one-second delay the success path uses.
        UiUtil.showShortToast(getActivity(), errorInfo);
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
       // Code 0 is the order-list reply; the current list is read back from netWorkOrderListHttp.
       if(requestCode==0){
           myOrders = netWorkOrderListHttp.getMyOrdersNew();
           // The adapter is created on the first reply only. Later replies just notify it, since
           // getCount and getView read the reassigned myOrders field.
           if(adapter == null){
               adapter = new OrdersAdapter();
               pullListView.setAdapter(adapter);
           }else{
               adapter.notifyDataSetChanged();
           }

           no_network.setVisibility(View.GONE);
           pullListView.setVisibility(View.VISIBLE);
           // An empty list swaps in the no-orders view, which onClick treats as a tap-to-retry
           // target.
           if(myOrders.size()==0){
               no_orders.setVisibility(View.VISIBLE);
               pullListView.setVisibility(View.GONE);
           }else {
               no_orders.setVisibility(View.GONE);
               pullListView.setVisibility(View.VISIBLE);
           }
           // Example: two orders keep pull-down only; three orders switch to BOTH, so pulling up
           // can load the next page.
           if (myOrders != null && myOrders.size()>=3) {
               pullListView.setMode(PullToRefreshBase.Mode.BOTH);
           } else {
               pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
           }

           // The header closes one second after the data arrives, not at once.
           if (pullListView != null && pullListView.isRefreshing()) {
               pullListView.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       pullListView.onRefreshComplete();
                   }
               }, 1000);
           }
       }
        // Code 3 is a successful delete. The row at currentPosition is removed, and if none remain
        // the empty view returns and pull-up is turned off again.
        if (requestCode==3) {
            UiUtil.showShortToast(getActivity(),"删除订单成功");
            myOrders.remove(currentPosition);
            adapter.notifyDataSetChanged();
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        // Code 2 is a successful cancel and is handled the same way as a delete: remove the saved
        // row and fall back to the empty view when the list is empty.
        if (requestCode==2) {
            UiUtil.showShortToast(getActivity(),"订单取消成功");
            myOrders.remove(currentPosition);
            adapter.notifyDataSetChanged();
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        // Code 4 is the validity check started by the pay button. The payment screen opens only if
        // a pay tap saved an order.
        if(requestCode==4&&myOrderNew!=null){
          startActivity(myOrderNew);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both placeholder views retry the first page. This calls isHasNetWork directly, so the
        // views are not switched here when offline.
        if(v==no_network ||v==no_orders){
            if(AppHolder.getInstance().getUser()!=null && isHasNetWork(getActivity()) ){
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_paid");
                showProgress(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Every return from the detail screen (code 0) or the payment screen (code 1) reloads the
         // first page, whatever resultCode it carries.
         startLoad();
    }

    /**
     * Rows are addressed by position alone: the count comes from myOrders, while getItem and
     * getItemId return fixed values.
     */
    private class OrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myOrders==null ?0 :myOrders.size();
        }

        /**
         * Turns a "yyyy-MM-dd" string into month and day in Chinese form. Null input gives "", and
         * text that fails to parse gives "" after its stack trace is printed.
         */
        public String formatText(String text){
            if (text == null) {
                return "";
            }
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy年MM月dd日");
            String res = "";
            try {
                Date date = sf.parse(text);
                res = sf2.format(date);
                // The formatted string starts with a four-digit year followed by the single
                // character 年, which makes five characters; substring(5) drops them and leaves
                // "MM月dd日".
                res = res.substring(5);
            } catch (ParseException e) {
                e.printStackTrace();
                res = "";
            }
            return res;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder = null;
            // New rows are inflated and their child views cached in a holder stored as the tag;
            // recycled rows reuse that holder, so every field below must be set again for the
            // current order.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.order_item3, null);
                holder = new HomeListViewHolder();
                holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tvOrderNumber);
                holder.tvOrderState = (TextView) convertView.findViewById(R.id.tvOrderState);
                holder.tvCourseName = (TextView) convertView.findViewById(R.id.tvCourseName);
                holder.tvOrderMoney = (TextView) convertView.findViewById(R.id.tvOrderMoney);
                holder.tvOrderRemark = (TextView) convertView.findViewById(R.id.tvOrderRemark);
                holder.llOrderRemark = (LinearLayout) convertView.findViewById(R.id.llOrderRemark);
                holder.ivOrderImage = (ImageView) convertView.findViewById(R.id.ivOrderImage);
                holder.tv_liveTime = (TextView) convertView.findViewById(R.id.tv_liveTime);
                holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_endTime);
                holder.tvCatalogNumber = (TextView) convertView.findViewById(R.id.tvCatalogNumber);
                holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
                holder.rl_yishixiao = (RelativeLayout) convertView.findViewById(R.id.rl_yishixiao);
                holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
                holder.tvCancelOrder = (TextView) convertView.findViewById(R.id.tvCancelOrder);
                holder.tvTopayRightNow = (TextView) convertView.findViewById(R.id.tvTopayRightNow);
                holder.tvDelete2= (TextView) convertView.findViewById(R.id.tvDelete2);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            final MyOrder2 myOrder = myOrders.get(position);
            holder.tvOrderNumber.setText("订单单号: " + myOrder.getOrderCode());
            holder.tvCreateTime.setText("创建时间: " + myOrder.getCreateTime());
            holder.tvOrderState.setText(myOrder.getOrderStateCh());
            // The live period appears only when a live time exists; the end date is prefixed with
            // "-", so the row reads "MM月dd日-MM月dd日".
            if(!TextUtils.isEmpty(myOrder.getLiveTime())) {
                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);
                holder.tv_liveTime.setText(formatText(myOrder.getLiveTime()));
                holder.tv_endTime.setText("-" + formatText(myOrder.getEndTime()));
            }else{
                holder.tv_liveTime.setVisibility(View.GONE);
                holder.tv_endTime.setVisibility(View.GONE);
            }
            holder.tvCatalogNumber.setText(myOrder.getCatalogNumber() + "课时");
            holder.tvOrderMoney.setText(myOrder.getPayPrice());

            if(!TextUtils.isEmpty(myOrder.getRemark())){
                holder.llOrderRemark.setVisibility(View.VISIBLE);
                holder.tvOrderRemark.setText("备注:".toString() + myOrder.getRemark());
            }else{
                holder.llOrderRemark.setVisibility(View.GONE);
            }
            // Only "no" marks an order as expired, showing the expired marker and delete button.
            // Any other value, null included, shows cancel and pay instead.
            if("no".equals(myOrder.getIsValid())){
                holder.rl_yishixiao.setVisibility(View.VISIBLE);
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvTopayRightNow.setVisibility(View.GONE);
                holder.rl_delete.setVisibility(View.VISIBLE);
            }else{
                holder.rl_yishixiao.setVisibility(View.GONE);
                holder.tvCancelOrder.setVisibility(View.VISIBLE);
                holder.tvTopayRightNow.setVisibility(View.VISIBLE);
                holder.rl_delete.setVisibility(View.GONE);
            }
            // A row with no image URL gets the default drawable set directly; a recycled row would
            // otherwise keep the previous order's picture.
            if(!TextUtils.isEmpty(myOrder.getNcImg())){
                Picasso.with(getContext()).load(myOrder.getNcImg()).placeholder(R.drawable.default_image_s).into(holder.ivOrderImage);
            }else{
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }
            holder.tvCourseName.setText(myOrder.getCourseName());

            // Only "yes" opens the detail screen, with request code 0. In every other case the
            // listener is cleared, because a recycled row would otherwise keep the listener of the
            // order it showed before.
            if("yes".equals(myOrder.getIsValid())){
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // item click
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity2.class);
                        intent.putExtra("orderCode", myOrder.getOrderCode());
                        intent.putExtra("courseId", myOrder.getCourseId());
                        startActivityForResult(intent, 0);
                    }
                });
            }else{
                convertView.setOnClickListener(null);
            }

            // Cancel asks for confirmation first. On confirm it sends the "canceled" state for
            // this order, saves the row index and shows progress; the code 2 success branch then
            // removes the row.
            holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(), "canceled");
                            currentPosition = position;
                            showProgress(true);
                            this.dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            this.dismiss();

                        }
                    };
                    alertDialog.setConfirm("确定");
                    alertDialog.setCancel("取消");
                    alertDialog.setMessage("确定取消订单?");
                    alertDialog.setIconRes(R.drawable.cancle_order3x);
                    alertDialog.show();
                }
            });

            // Delete shows its own confirmation. Its reply comes back as code 3, which removes the
            // row saved in currentPosition.
            holder.tvDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            currentPosition = position;
                            delOrderHttp.request(myOrder.getOrderCode());
                            showProgress(true);
                            this.dismiss();
                        }
                        @Override
                        public void onDialogCancelClick() {
                            this.dismiss();
                        }
                    };
                    alertDialog.setConfirm("删除");
                    alertDialog.setCancel("取消");
                    alertDialog.setMessage("确定删除此订单?");
                    alertDialog.setIconRes(R.drawable.delorder3x);
                    alertDialog.show();
                }
            });

            // Pay shows no dialog: it starts a validity check and saves the order, and the payment
            // screen opens only after the code 4 success.
            holder.tvTopayRightNow.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                      VdsAgent.onClick(this, v);
                      orderIsValidHttp.request(myOrder.getOrderCode());
                      myOrderNew = myOrder;
                }
            });

            return convertView;
        }

        /**
         * Holds the child views found once per inflated row, so getView can skip findViewById when
         * a row is recycled.
         */
        class HomeListViewHolder {
            TextView tvOrderNumber;
            TextView tvOrderState;
            TextView tvCourseName;
            TextView tvOrderMoney;
            TextView tvOrderRemark;
            LinearLayout llOrderRemark;
            ImageView ivOrderImage;
            TextView  tv_liveTime;
            TextView  tv_endTime;
            TextView tvCatalogNumber;
            TextView tvCreateTime;
            RelativeLayout rl_yishixiao;
            RelativeLayout rl_delete;
            TextView tvCancelOrder ;
            TextView tvTopayRightNow;
            TextView tvDelete2;
        }
    }
     /**
      * Overload of startActivity that takes an order. It copies the order's fields into extras and
      * opens PayActivity2 with request code 1, whose result makes onActivityResult reload the
      * list.
      */
     private void startActivity(MyOrder2 myOrder){
         Intent intent = new Intent(getActivity(), PayActivity2.class);
         intent.putExtra("isGiftBook",  myOrder.getIsGiftBook());
         intent.putExtra("orderCode", myOrder.getOrderCode());
         intent.putExtra("courseName", myOrder.getCourseName());
         intent.putExtra("coursePrice", myOrder.getPayPrice());
         intent.putExtra("courseId", myOrder.getCourseId());
         intent.putExtra("consignee", myOrder.getConsignee());
         intent.putExtra("address", myOrder.getAddress());
         intent.putExtra("telephone", myOrder.getTelephone());
         startActivityForResult(intent, 1);
     }
}
