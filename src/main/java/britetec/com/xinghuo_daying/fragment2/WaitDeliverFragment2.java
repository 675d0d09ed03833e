/*
 * Shows the signed-in user's orders with status "not_deliver" in a pull-to-refresh list, fetched
 * through NetWorkOrderListHttp2. Requests start from startLoad, a pull gesture, a tap on the empty
 * or offline placeholder, or any activity result. The helper reports back through onRequestSuccess
 * or onRequestError on this fragment, which it was given as its callback target. On success, the
 * helper's list is copied into myOrders, the inner adapter reads that field directly, and the
 * placeholders are toggled. Every load path uses the helper and views that initData sets up.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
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
import britetec.com.xinghuo_daying.base.BaseLazyFragment;
import britetec.com.xinghuo_daying.entity.MyOrder2;
import britetec.com.xinghuo_daying.http.NetWorkOrderListHttp2;

public class WaitDeliverFragment2 extends BaseLazyFragment {


    /**
     * 我的订单列表
     */
    private PullToRefreshListView pullListView;


    /**
     * Cached content view, so a repeated initData reuses the same view instead of fetching it
     * again.
     */
    private View view;
    /**
     * 没有网络
     */
    private View no_network;
    /**
     * 没有订单
     */
    private View no_orders;
    /**
     * Created on the first successful response and reused afterwards; it has no list of its own
     * and reads myOrders by position.
     */
    private OrdersAdapter adapter;
    /**
     * 订单列表数据
     */
    private List<MyOrder2> myOrders;

    /**
     * Created in initData; holds the paging state read by isHasMore and the latest order list read
     * back in onRequestSuccess.
     */
    private NetWorkOrderListHttp2 netWorkOrderListHttp;

    @Override
    protected int setContentView() {
        return R.layout.fragment_allorders;
    }

    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        // Passing this fragment lets the helper deliver results to the onRequest callbacks below.
        netWorkOrderListHttp = new NetWorkOrderListHttp2(getActivity(), this);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        no_orders = view.findViewById(R.id.no_orders);
        no_network = view.findViewById(R.id.no_network);
        // Both placeholders route to onClick, which retries the first page.
        no_network.setOnClickListener(this);
        no_orders.setOnClickListener(this);

        // Starts as pull-down only; onRequestSuccess switches to BOTH once at least three orders
        // are loaded, which enables the pull-up paging below.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // NoNetWorkSeting also swaps the offline view and the list, so a pull while
                // offline hides the list and sends no request.
                if (NoNetWorkSeting()) {
                    String label = "最后更新:"
                            + DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(true, false)
                            .setLastUpdatedLabel(label);
                    // 进行网络请求,第一页
                    if (AppHolder.getInstance().getUser() != null) {
                        netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_deliver");
                    } else {
                        // With no signed-in user no request is sent and no callback will close the
                        // header, so it is closed here, posted to the view's queue rather than
                        // called inside the listener.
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
                if (NoNetWorkSeting()) {
                    // Next page is requested only when the helper reports more pages and a user is
                    // signed in; otherwise the toast path runs.
                    if (netWorkOrderListHttp.isHasMore() && AppHolder.getInstance().getUser() != null) {
                        // 进行网络请求,下一页
                        netWorkOrderListHttp.nextPage(AppHolder.getInstance().getUser().getId(), "not_deliver");
                    } else {
                        // 没有更多数据,提示
                        UiUtil.showShortToast(getActivity(), "没有更多数据了");

                        // 刷新完成
                        if (pullListView != null && pullListView.isRefreshing()) {
                            // Closes the footer one second after the toast, matching the delayed
                            // close used on success.
                            pullListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pullListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void startLoad() {
        // Loads nothing when offline or signed out; the progress indicator is shown only after a
        // request has actually been sent.
        if (NoNetWorkSeting() && AppHolder.getInstance().getUser() != null) {
            netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_deliver");
            showProgress(true);
        }
    }

    @Override
    protected void stopLoad() {
        // Nothing to cancel here; this only logs.
        Log.i("result","stop:BaseFragment");
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // Shows the error text from the callback and closes any running refresh at once, unlike
        // the delayed close on success.
        UiUtil.showShortToast(getActivity(), errorInfo);
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
    }

    /**
     * 设置网络
     *
     * @return true 代表有网络, false 表示无网络
     */
    private boolean NoNetWorkSeting() {
        // Returns true only when isHasNetWork reports a connection. As a side effect it shows
        // either the offline view or the list, never both.
        boolean result = false;
        if (!isHasNetWork()) {
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            result = true;
        }

        return result;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Only request code 0 updates the list; other codes go no further than the base class.
        super.onRequestSuccess(requestCode);
        // 得到订单列表信息
        if (requestCode == 0) {
            // 加载列表数据

            myOrders = netWorkOrderListHttp.getMyOrdersNew();

            // The first success attaches a new adapter; later ones notify the existing adapter so
            // it rereads myOrders, which was just replaced.
            if (adapter == null) {
                adapter = new OrdersAdapter();
                pullListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // 显示有网络的界面
            no_network.setVisibility(View.GONE);
            // The list is made visible first, then hidden again below if there are no orders, so
            // the last block decides what shows.
            pullListView.setVisibility(View.VISIBLE);

            // 显示无订单的界面
            if (myOrders.size() == 0) {
                // An empty result shows the no-orders view, whose tap retries the first page.
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            } else {
                no_orders.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
            }
            // 刷新完成
            if (pullListView != null && pullListView.isRefreshing()) {
                // Delays closing the header by one second after data arrives.
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                }, 1000);

            }

            // Pull-up paging needs at least three orders: for example, two orders keep pull-down
            // only, and three switch the mode to BOTH.
            if (null!=myOrders&&myOrders.size() >=3) {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent records the click before it is handled.
        VdsAgent.onClick(this, v);
        // 判断有没有网络
        if (v == no_network || v == no_orders) {
            // A retry happens only when a user is signed in and the network is up; otherwise the
            // tap does nothing.
            if (AppHolder.getInstance().getUser() != null && isHasNetWork()) {
                // 点击重试加载数据
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(), "not_deliver");
                showProgress(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, including the order detail started from a row, reloads the first
        // page so changes made there appear.
        startLoad();
    }

    private class OrdersAdapter extends BaseAdapter {

        /**
         * Parses "yyyy-MM-dd", reformats it as "yyyy年MM月dd日", and cuts the first five characters
         * (the four-digit year and 年), leaving "MM月dd日". Null, empty or unparseable input returns
         * "", and parse errors are only printed.
         */
        public String formatText(String str){
            if (str == null) {
                return "";
            }
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String newDate = "";
            try{
                Date date = oldFormat.parse(str);
                newDate = newFormat.format(date).substring(5);
            }catch(ParseException e){
                e.printStackTrace();
            }
            return newDate;
        }

        @Override
        public int getCount() {
            // Before the first success myOrders is null, so the list has zero rows.
            return myOrders == null ? 0 : myOrders.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads myOrders by position, so getItem and getItemId return fixed values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder = null;
            // Inflates and looks up the row views only for a new row; recycled rows reuse the
            // holder stored in their tag.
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
                holder.rl_yishixiao = (RelativeLayout)convertView.findViewById(R.id.rl_yishixiao);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }

            MyOrder2 myOrder = myOrders.get(position);


            holder.tvOrderNumber.setText("订单单号: " + myOrder.getOrderCode());
            holder.tvCreateTime.setText("创建时间: "+myOrder.getCreateTime());
            holder.tvOrderState.setText(myOrder.getOrderStateCh());

            // The date range is shown only when a live time exists. An end time that fails to
            // parse leaves just "-".
            if(!TextUtils.isEmpty(myOrder.getLiveTime())){
                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);
                holder.tv_liveTime.setText(formatText(myOrder.getLiveTime()));
                holder.tv_endTime.setText("-"+formatText(myOrder.getEndTime()));
            }else {
                holder.tv_liveTime.setVisibility(View.GONE);
                holder.tv_endTime.setVisibility(View.GONE);
            }
            holder.tvCatalogNumber.setText(myOrder.getCatalogNumber() + "课时");
            holder.tvOrderMoney.setText(myOrder.getPayPrice());

            if (!TextUtils.isEmpty(myOrder.getRemark())) {
                holder.llOrderRemark.setVisibility(View.VISIBLE);
                holder.tvOrderRemark.setText("备注:" + myOrder.getRemark());
            } else {
                holder.llOrderRemark.setVisibility(View.GONE);
            }
            // An empty image URL sets the default image directly, so a recycled row does not keep
            // the previous order's picture.
            if (!TextUtils.isEmpty(myOrder.getNcImg())) {
                Picasso.with(getContext()).load(myOrder.getNcImg()).placeholder(R.drawable.default_image_s).into(holder.ivOrderImage);
            } else {
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }
            holder.tvCourseName.setText(myOrder.getCourseName());

            // The listener is replaced on every bind, so a recycled row opens the order it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity2.class);
                    intent.putExtra("orderCode", myOrder.getOrderCode());
                    // Request code 0; the result comes back through onActivityResult, which
                    // reloads the list.
                    startActivityForResult(intent, 0);
                }
            });

            return convertView;
        }

        /**
         * Holds the views looked up once per inflated row so getView can bind without calling
         * findViewById again.
         */
        class HomeListViewHolder {
            TextView tvOrderNumber;
            TextView tvOrderState;

            TextView tvCourseName;
            TextView tvOrderMoney;
            TextView tvOrderRemark;
            LinearLayout llOrderRemark;
            ImageView ivOrderImage;

            TextView tv_liveTime;
            TextView tv_endTime;
            TextView tvCatalogNumber;
            TextView tvCreateTime;

            RelativeLayout rl_yishixiao;
        }
    }
}
