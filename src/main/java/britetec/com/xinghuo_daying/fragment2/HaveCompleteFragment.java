/*
 * Shows the signed-in user's completed orders in a pull-to-refresh list and lets the user open an
 * order's details or delete it. Loading goes through NetWorkOrderListHttp2 with the status
 * "completed". Results come back to onRequestSuccess, where request code 0 rebuilds the list and
 * code 3 is handled as a finished deletion sent through DelOrderHttp. The order list, the adapter
 * and currentPosition are shared between the adapter's delete dialog and onRequestSuccess: the row
 * index is stored when the dialog is confirmed and read when the delete reply arrives. Placeholder
 * views for "no network" and "no orders" take turns with the list, and tapping either one retries
 * the first page.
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
import britetec.com.xinghuo_daying.http.DelOrderHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderListHttp2;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

/**
 * 已完成的订单
 */
public class HaveCompleteFragment extends BaseLazyFragment {

    /**
     * Holds the list returned by netWorkOrderListHttp.getMyOrdersNew() after each successful load;
     * the adapter reads it directly and a deletion removes from it, so it stays null until the
     * first load succeeds.
     */
    private List<MyOrder2> myOrders;
    private PullToRefreshListView pullListView;
    private View no_network;
    private OrdersAdapter adapter;
    private NetWorkOrderListHttp2 netWorkOrderListHttp;
    private View no_orders;
    private View view;
    private DelOrderHttp delOrderHttp;
    /**
     * Row index saved when the delete dialog is confirmed, and used when the code 3 reply arrives
     * to remove that same row.
     */
    private int currentPosition;


    @Override
    protected int setContentView() {
        // The layout must provide the listview, no_orders and no_network ids looked up in
        // initData.
        return R.layout.fragment_allorders;

    }

    @Override
    protected void initData() {

        // The content view is fetched only while the field is still unset, so later calls reuse
        // the same view.
        if (view == null) {
            view = getContentView();// 获取整个列表对象
        }

        // Both HTTP helpers get this fragment as their callback, so their replies come back
        // through onRequestSuccess and onRequestError below.
        netWorkOrderListHttp = new NetWorkOrderListHttp2(getActivity(), this);

        delOrderHttp = new DelOrderHttp(getActivity(), this);

        pullListView =  view.findViewById(R.id.listview);

        no_orders =  view.findViewById(R.id.no_orders);

        no_network =  view.findViewById(R.id.no_network);

        // Taps on either placeholder go to onClick, which retries the first page.
        no_network.setOnClickListener(this);

        no_orders.setOnClickListener(this);

        // Starts with pull-down only; onRequestSuccess turns on pull-up as well once at least
        // three orders are loaded.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // NoNetWorkSeting also swaps the placeholder and the list; while offline no
                // request is made here.
                if (NoNetWorkSeting()) {
                    String label = "最后更新:"
                            + DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);

                    refreshView.getLoadingLayoutProxy(true, false)
                            .setLastUpdatedLabel(label);
                    // With no signed-in user there is nothing to load, so the refresh animation is
                    // ended through post on a later pass of the UI loop.
                    if (AppHolder.getInstance().getUser() != null) {
                        netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"completed");
                    } else {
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
                // 刷新数据,上拉加载
                if (NoNetWorkSeting()) {
                    // A next page is asked for only when the helper reports more data and a user
                    // is signed in; otherwise the spinner stops after a one-second delay and a "no
                    // more data" toast is shown.
                    if (netWorkOrderListHttp.isHasMore() && AppHolder.getInstance().getUser() != null) {
                        netWorkOrderListHttp.nextPage(AppHolder.getInstance()
                                .getUser().getId(),"completed");
                    } else {
                        // 没有更多数据时延迟结束刷新动画，并提示用户
                        if (pullListView != null
                                && pullListView.isRefreshing()) {
                            pullListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pullListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                        UiUtil.showShortToast(getActivity(), "没有更多数据了");
                    }
                }
            }
        });
    }

    @Override
    protected void startLoad() {

        // Runs on lazy load; the progress indicator is shown only when a request is actually sent.
        if (NoNetWorkSeting()&&AppHolder.getInstance().getUser()!=null) {

            netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"completed");

            showProgress(true);
        }
    }

    @Override
    protected void stopLoad() {

        Log.i("result", "stop:BaseFragment");
    }

    /**
     * Returns true when a network is available and toggles visibility as a side effect, so that
     * offline leaves no_network visible, hides the list and returns false.
     */
    private boolean NoNetWorkSeting() {
        boolean res = false;
        if (!isHasNetWork()) {
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            res = true;
        }
        return res;
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public void onRequestError(int requestCode, String statusCode, String reasonMessage) {
        super.onRequestError(requestCode, statusCode, reasonMessage);
        // Ends the refresh at once on error so the spinner does not keep running.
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
        // Request code 0 is handled as the order-list result.
        if (requestCode == 0) {

            myOrders = netWorkOrderListHttp.getMyOrdersNew();

            // The adapter is created on the first success only; after that the same adapter is
            // notified, since it reads myOrders directly.
            if (adapter == null) {
                adapter = new OrdersAdapter();
                pullListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            no_network.setVisibility(View.GONE);

            pullListView.setVisibility(View.VISIBLE);

            // An empty result hides the list behind the "no orders" placeholder.
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);

                pullListView.setVisibility(View.GONE);

            } else { no_orders.setVisibility(View.GONE);pullListView.setVisibility(View.VISIBLE); }

            // With 2 orders the list allows pull-down only; with 3 or more, pull-up also becomes
            // available for loading further pages.
            if (myOrders != null && myOrders.size() >= 3) {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else { pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); }


            // The refresh animation ends one second after the data is shown.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }

        // Request code 3 is treated as a successful delete, and the row stored in currentPosition
        // by the confirm dialog is removed.
        if (requestCode == 3) {

            UiUtil.showShortToast(getActivity(), "删除订单成功");

            myOrders.remove(currentPosition);

            adapter.notifyDataSetChanged();

            // Once the last order is gone, the empty placeholder appears and pull-up is turned off
            // again.
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        if (v == no_network || v == no_orders) {

            // The retry is sent only when a user is signed in and the network is up; otherwise the
            // tap does nothing.
            if (AppHolder.getInstance().getUser() != null && isHasNetWork()) {
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"completed");

                showProgress(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen (started with request code 0) reloads the first page
        // whatever the result code.
        startLoad();
    }

    /**
     * Binds rows straight from myOrders; getItem and getItemId return fixed values, so callers
     * must not rely on them.
     */
    private class OrdersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before the first successful load myOrders is null, and the list shows zero rows.
            return myOrders == null ? 0 : myOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HomeListViewHolder holder;
            // Inflates a row and caches its views in a tag holder only when no recycled view is
            // given; recycled rows reuse the cached holder.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.order_item3, null);
                holder = new HomeListViewHolder();
                holder.tvOrderNumber =  convertView.findViewById(R.id.tvOrderNumber);
                holder.tvOrderState =  convertView.findViewById(R.id.tvOrderState);
                holder.tvCourseName =  convertView.findViewById(R.id.tvCourseName);
                holder.tvOrderMoney =  convertView.findViewById(R.id.tvOrderMoney);
                holder.tvOrderRemark =  convertView.findViewById(R.id.tvOrderRemark);
                holder.llOrderRemark =  convertView.findViewById(R.id.llOrderRemark);
                holder.ivOrderImage =  convertView.findViewById(R.id.ivOrderImage);
                holder.tv_liveTime =  convertView.findViewById(R.id.tv_liveTime);
                holder.tv_endTime =  convertView.findViewById(R.id.tv_endTime);
                holder.tvCatalogNumber =  convertView.findViewById(R.id.tvCatalogNumber);
                holder.tvCreateTime =  convertView.findViewById(R.id.tvCreateTime);
                holder.rl_yishixiao =  convertView.findViewById(R.id.rl_yishixiao);
                holder.tvDelete =  convertView.findViewById(R.id.tvDelete);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            final MyOrder2 myOrder = myOrders.get(position);

            holder.tvOrderNumber.setText("订单单号: " + myOrder.getOrderCode());

            holder.tvCreateTime.setText("创建时间: " + myOrder.getCreateTime());

            holder.tvOrderState.setText(myOrder.getOrderStateCh());

            // The time range is shown only when a live time exists, and the end time gets a
            // leading "-" so the two read as a range.
            if (!TextUtils.isEmpty(myOrder.getLiveTime())) {

                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);

                holder.tv_liveTime.setText(formatText(myOrder.getLiveTime()));
                holder.tv_endTime.setText("-" + formatText(myOrder.getEndTime()));
            } else {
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
            // Every order in this list shows the delete button.
            holder.tvDelete.setVisibility(View.VISIBLE);


            // Picasso shows the default image while loading; an empty URL sets the default image
            // straight away.
            if (!TextUtils.isEmpty(myOrder.getNcImg())) {
                Picasso.with(getContext()).load(myOrder.getNcImg()).placeholder(R.drawable.default_image_s).into(holder.ivOrderImage);
            } else {
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }

            holder.tvCourseName.setText(myOrder.getCourseName());
            // Listeners are set again on each bind so that a recycled row captures its current
            // order and position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 进入订单详情页面
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity2.class);
                    intent.putExtra("orderCode", myOrder.getOrderCode());
                    // Request code 0; coming back triggers onActivityResult and with it a reload.
                    startActivityForResult(intent, 0);
                }
            });

            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {

                        @Override
                        public void onDialogConfirmClick() {
                            // The position is saved only on confirm, and a second confirm before
                            // the first reply overwrites it.
                            currentPosition = position;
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

            return convertView;
        }

        /**
         * Returns "" for null input, and also for text that does not parse (after printing the
         * stack trace).
         */
        public String formatText(String str) {
            if (str == null) {
                return "";
            }

            // SimpleDateFormat.parse(String) reads from the start of the text, so a trailing time
            // part after the yyyy-MM-dd date is ignored.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
            String format = "";
            try {
                Date date1 = simpleDateFormat1.parse(str);
                String format1 = simpleDateFormat2.format(date1);
                // Dropping the first five characters (four year digits plus 年) leaves only the
                // MM月dd日 part.
                format = format1.substring(5);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            return format;

        }

        /**
         * Row views cached on each convertView through setTag, so recycled rows skip findViewById.
         */
        class HomeListViewHolder {
            TextView tvOrderNumber;
            TextView tvOrderState;
            TextView tvCourseName;
            TextView tvOrderMoney;
            ImageView ivOrderImage;
            TextView tvOrderRemark;
            LinearLayout llOrderRemark;
            TextView tv_liveTime;
            TextView tv_endTime;
            TextView tvCatalogNumber;
            TextView tvCreateTime;
            RelativeLayout rl_yishixiao;
            TextView tvDelete;
        }
    }


}
