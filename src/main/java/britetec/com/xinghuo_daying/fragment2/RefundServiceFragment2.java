/*
 * Shows the signed-in user's refund orders in a pull-to-refresh list, fetched page by page through
 * NetWorkOrderListHttp2 with the "others" argument and deletable one at a time through
 * DelOrderHttp. initData wires the views and refresh callbacks; startLoad, the placeholder taps
 * and returning from the detail screen issue the first-page request. Both HTTP helpers are built
 * with this fragment, whose onRequestSuccess and onRequestError handle their results. A success
 * with code 0 shows the fetched list and picks the refresh mode, while code 3 removes the row
 * whose index was saved in currentPosition when deletion was confirmed.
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

public class RefundServiceFragment2 extends BaseLazyFragment {

    /**
     * Root layout, kept after the first initData so later calls reuse the same view instead of
     * asking getContentView again.
     */
    private View view;
    /**
     * List fetched from netWorkOrderListHttp on each code-0 success; the adapter reads this field
     * directly, so reassigning it and calling notifyDataSetChanged is enough to refresh rows.
     */
    private List<MyOrder2> myOrders;
    private PullToRefreshListView pullListView;
    /**
     * Placeholders shown instead of the list when there are no orders or no network; both are
     * clickable and trigger a reload in onClick.
     */
    private View no_orders, no_network;
    private NetWorkOrderListHttp2 netWorkOrderListHttp;
    private OrdersAdapter adapter;
    private DelOrderHttp delOrderHttp;
    /**
     * Row index of the order whose deletion was confirmed; written in the dialog's confirm handler
     * and read when the code-3 success arrives, so only one deletion at a time is tracked.
     */
    private int currentPosition;

    @Override
    protected int setContentView() {
        return R.layout.fragment_allorders;
    }


    /**
     * Finds the views and installs the refresh listener; the helpers must exist before startLoad
     * or onClick call firstRequest on them.
     */
    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        netWorkOrderListHttp = new NetWorkOrderListHttp2(getActivity(), this);
        delOrderHttp = new DelOrderHttp(getActivity(), this);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        no_orders = view.findViewById(R.id.no_orders);
        no_network = view.findViewById(R.id.no_network);
        no_network.setOnClickListener(this);
        no_orders.setOnClickListener(this);

        // Starts with pull-down only; onRequestSuccess switches to BOTH once enough orders are
        // loaded.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each refresh first re-checks connectivity, which also swaps the list and the
                // no-network placeholder.
                if (NoNetWorkSeting()) {
                    String label = "最后更新:" + DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                    // With no signed-in user nothing is requested, so the refresh header would
                    // stay spinning; posting onRefreshComplete ends it after the current callback
                    // returns.
                    if (AppHolder.getInstance().getUser() != null) {
                        netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"others");
                    } else {
                        pullListView.post(new Runnable() {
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
                    // Loads the next page only if the helper still reports more data; otherwise
                    // the spinner is stopped after a one-second delay and a "no more data" toast
                    // is shown.
                    if (netWorkOrderListHttp.isHasMore() && AppHolder.getInstance().getUser() != null) {
                        netWorkOrderListHttp.nextPage(AppHolder.getInstance().getUser().getId(),"others");
                    } else {
                        if (pullListView != null && pullListView.isRefreshing()) {
                            pullListView.postDelayed(new Runnable() {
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

    /**
     * Requests the first page and shows the progress indicator, but only when there is network and
     * a signed-in user; otherwise nothing is loaded.
     */
    @Override
    protected void startLoad() {
        if (NoNetWorkSeting()) {
            if (AppHolder.getInstance().getUser() != null) {
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"others");
                showProgress(true);
            }
        }
    }

    @Override
    protected void stopLoad() {
        Log.i("result", "stop:BaseFragment");
    }

    /**
     * Returns true when a network is available and false otherwise, and as a side effect makes
     * exactly one of the list and the no-network placeholder visible.
     */
    private boolean NoNetWorkSeting() {
        boolean network;
        if (!isHasNetWork()) {
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            network = false;
        } else {
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            network = true;
        }
        return network;
    }


    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);

    }

    /**
     * Shows the server's error text and ends any running pull-to-refresh so the header does not
     * stay stuck.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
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
     * Code 0 is handled as a first or next page of orders, code 3 as a completed deletion; other
     * codes only reach the superclass.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            myOrders = netWorkOrderListHttp.getMyOrdersNew();
            // The adapter is created on the first result and afterwards only notified, since it
            // always reads the current myOrders field.
            if (adapter == null) {
                adapter = new OrdersAdapter();
                pullListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);

            // An empty result hides the list and shows the no-orders placeholder, overriding the
            // visibility set just above.
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            } else {
                no_orders.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
            }

            // Pull-up paging is enabled only from three orders on; for example, two orders keep
            // PULL_FROM_START, three switch to BOTH.
            if (myOrders == null || myOrders.size() < 3) {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // The refresh header is closed one second later rather than immediately.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.postDelayed(new Runnable() {
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
        // Removes the row at the index saved when the user confirmed; if that was the last order,
        // the placeholder appears and pull-up is turned off again.
        if (requestCode == 3) {
            UiUtil.showShortToast(getActivity(), "删除订单成功");
            myOrders.remove(currentPosition);
            adapter.notifyDataSetChanged();
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * Tapping either placeholder reloads the first page when a user is signed in and the network
     * is up; views are not switched here but in onRequestSuccess.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == no_network || view == no_orders) {
            if (AppHolder.getInstance().getUser() != null) {
                if (isHasNetWork()) {
                    netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"others");
                    showProgress(true);
                }
            }
        }
    }

    /**
     * Reloads the list after any return from the detail screen, whatever the request or result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startLoad();
    }

    /**
     * Binds myOrders to order_item3 rows; getItem and getItemId are not used by getView, which
     * reads myOrders by position.
     */
    private class OrdersAdapter extends BaseAdapter {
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
            TextView tvDelete;
        }

        /**
         * 改变时间格式 yyyy-MM-dd -> MM月dd日
         *
         * @param oldDate yyyy-MM-dd
         * @return MM月dd日
         */
        public String formatText(String oldDate) {
            // A null date gives an empty string, so the caller can set it as text without a check.
            if (oldDate == null) {
                return "";
            }
            String newDate;
            // New formatters are built on each call; parse failures are logged and yield an empty
            // string instead of throwing.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date dateOld = sdf1.parse(oldDate);
                newDate = sdf2.format(dateOld);
                // Drops the first five characters, the four-digit year plus the year character,
                // leaving the month and day; this relies on the year having exactly four digits.
                newDate = newDate.substring(5);
            } catch (ParseException e) {
                e.printStackTrace();
                newDate = "";
            }
            return newDate;
        }

        @Override
        public int getCount() {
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
            HomeListViewHolder holder;
            // Inflates and looks up the child views only for a new row; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.order_item3, null);
                holder = new HomeListViewHolder();
                holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tvOrderNumber);//订单单号
                holder.tvOrderState = (TextView) convertView.findViewById(R.id.tvOrderState);//订单状态
                holder.tvCourseName = (TextView) convertView.findViewById(R.id.tvCourseName);//课程名称
                holder.tvOrderMoney = (TextView) convertView.findViewById(R.id.tvOrderMoney);//订单价格
                holder.tvOrderRemark = (TextView) convertView.findViewById(R.id.tvOrderRemark);// 订单备注
                holder.llOrderRemark = (LinearLayout) convertView.findViewById(R.id.llOrderRemark);//备注容器
                holder.ivOrderImage = (ImageView) convertView.findViewById(R.id.ivOrderImage);//课程图片

                holder.tv_liveTime = (TextView) convertView.findViewById(R.id.tv_liveTime);//开课时间
                holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_endTime);//结课时间
                holder.tvCatalogNumber = (TextView) convertView.findViewById(R.id.tvCatalogNumber);//课时数量
                holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);//订单创建时间
                holder.rl_yishixiao = (RelativeLayout) convertView.findViewById(R.id.rl_yishixiao);//已失效
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);//删除订单
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            // Every field below is set on each bind, including visibilities, so a recycled row
            // never keeps a previous order's values.
            final MyOrder2 myOrder = myOrders.get(position);
            holder.tvOrderNumber.setText("订单单号: " + myOrder.getOrderCode());
            holder.tvCreateTime.setText("创建时间: " + myOrder.getCreateTime());
            holder.tvOrderState.setText(myOrder.getRefundStateCh());
            /*开课结课时间*/
            if (!TextUtils.isEmpty(myOrder.getLiveTime())) {
                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);
                holder.tv_liveTime.setText(formatText(myOrder.getLiveTime()));
                holder.tv_endTime.setText("-" + formatText(myOrder.getEndTime()));
            } else {
                holder.tv_liveTime.setVisibility(View.GONE);
                holder.tv_endTime.setVisibility(View.GONE);
            }
            /*课时数量*/
            holder.tvCatalogNumber.setText(myOrder.getCatalogNumber() + "课时");
            /*订单价格*/
            holder.tvOrderMoney.setText(myOrder.getPayPrice());
            /*备注*/
            if (!TextUtils.isEmpty(myOrder.getRemark())) {
                holder.llOrderRemark.setVisibility(View.VISIBLE);
                holder.tvOrderRemark.setText("备注:" + myOrder.getRemark());
            } else {
                holder.llOrderRemark.setVisibility(View.GONE);
            }
            /*设置是否可以删除*/
            holder.tvDelete.setVisibility(View.VISIBLE);
            // Without an image URL the default drawable is set explicitly, so a recycled row does
            // not keep an earlier order's picture.
            if (!TextUtils.isEmpty(myOrder.getNcImg())) {
                Picasso.with(getContext()).load(myOrder.getNcImg()).placeholder(R.drawable.default_image_s).into(holder.ivOrderImage);
            } else {
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }
            holder.tvCourseName.setText(myOrder.getCourseName());
            // Opens the detail screen marked as a refund; starting it for a result makes
            // onActivityResult reload the list on return.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent ndetail = new Intent(getActivity(), MyOrderDetailActivity2.class);
                    ndetail.putExtra("orderCode", myOrder.getOrderCode());
                    ndetail.putExtra("isRefund", true);
                    startActivityForResult(ndetail, 0);
                }
            });
            /*删除订单*/
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            // Saves the row's position, captured when this row was bound, so the
                            // code-3 success can remove the matching entry.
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
    }
}
