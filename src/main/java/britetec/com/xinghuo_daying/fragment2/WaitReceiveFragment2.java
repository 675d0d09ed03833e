/*
 * Lists the signed-in user's orders fetched with the status "not_received". The user can pull down
 * to reload the first page, pull up for further pages, and confirm receipt of a single order.
 * Loading goes through netWorkOrderListHttp and confirmation through canceledOrAffirmOrderHttp;
 * onRequestSuccess treats request code 0 as a list result and code 2 as a confirmed receipt. The
 * adapter reads the shared myOrders field directly, so that field must be replaced before the
 * adapter is notified. Loading actions first check connectivity and the user, and swap the list
 * with the no_network or no_orders views as needed.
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
import britetec.com.xinghuo_daying.activity2.LogisticsMsgActivity;
import britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2;
import britetec.com.xinghuo_daying.base.BaseLazyFragment;
import britetec.com.xinghuo_daying.entity.MyOrder2;
import britetec.com.xinghuo_daying.http.CanceledOrAffirmOrderHttp;
import britetec.com.xinghuo_daying.http.NetWorkOrderListHttp2;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

/**
 * 待收货fragment
 */
public class WaitReceiveFragment2 extends BaseLazyFragment{

    private View view;
    private PullToRefreshListView pullListView;
    private List<MyOrder2> myOrders;
    private OrdersAdapter adapter;
    private NetWorkOrderListHttp2 netWorkOrderListHttp;
    private CanceledOrAffirmOrderHttp canceledOrAffirmOrderHttp;
    private View no_orders;
    private View no_network;

    /**
     * Row index of the order whose receipt was last confirmed in the dialog; the code 2 branch of
     * onRequestSuccess removes that row from myOrders, so it must point at the confirmed order
     * when that branch runs.
     */
    private int currentPosition;

    @Override
    protected int setContentView() {
        return R.layout.fragment_allorders;
    }

    @Override
    protected void initData() {
        if(view == null){
            view = getContentView();
        }
        netWorkOrderListHttp = new NetWorkOrderListHttp2(getActivity(),this);
        canceledOrAffirmOrderHttp = new CanceledOrAffirmOrderHttp(getActivity(),this);

        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);

        no_orders = view.findViewById(R.id.no_orders);
        no_network = view.findViewById(R.id.no_network);
        // Both empty-state views act as retry buttons: tapping either one reloads the first page
        // through onClick.
        no_network.setOnClickListener(this);
        no_orders.setOnClickListener(this);

        // Only pull-down is allowed at first; onRequestSuccess switches to BOTH once a loaded list
        // has at least three orders.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(NoNetWorkSeting()){
                    // The label is a last-updated prefix followed by the current date and time in
                    // the device's abbreviated format.
                    String label = "最后更新:" + DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                    if(AppHolder.getInstance().getUser() != null){
                        netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"not_received");
                    }else{
                        // With no signed-in user nothing is requested, so no callback will come;
                        // the spinner is stopped here after one second instead.
                        pullListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullListView.onRefreshComplete();
                            }
                        },1000);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if(NoNetWorkSeting()){
                    // Another page is fetched only when the helper reports more data and a user is
                    // signed in. Otherwise any running refresh is closed after one second and a
                    // no-more-data toast is shown.
                    if(netWorkOrderListHttp.isHasMore() && AppHolder.getInstance().getUser() != null){
                        netWorkOrderListHttp.nextPage(AppHolder.getInstance().getUser().getId(),"not_received");
                    }else{
                        // The check keeps a completion from being scheduled when no refresh is
                        // running.
                        if (pullListView != null && pullListView.isRefreshing()) {
                            pullListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pullListView.onRefreshComplete();
                                }
                            },1000);
                        }
                        UiUtil.showShortToast(getActivity(),"没有更多数据了");
                    }
                }
            }
        });
    }

    @Override
    protected void startLoad() {

        // Loads the first not_received page and shows progress, but only with a network connection
        // and a signed-in user. When offline, NoNetWorkSeting has already swapped in the
        // no_network view.
        if(NoNetWorkSeting()){
            if(AppHolder.getInstance().getUser() != null){
                netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"not_received");
                showProgress(true);
            }
        }
    }

    @Override
    protected void stopLoad() {
        Log.i("result","stop:BaseFragment");
    }

    /**
     * Shows either the no_network view or the list, based on isHasNetWork. Returns true only when
     * a connection exists, so callers both update the screen and decide whether to send a request.
     */
    private boolean NoNetWorkSeting(){
        boolean boo = false;
        if(!isHasNetWork()){
            no_network.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        }else{
            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            boo = true;
        }
        return boo;
    }

    @Override
    public void onRequestFaild(String url, String result) {
        super.onRequestFaild(url, result);
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        UiUtil.showShortToast(getActivity(),errorInfo);
        // An error ends any running pull refresh at once, whereas the success path waits one
        // second.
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

        // Code 0 is a loaded list page. The list is shown, the adapter is created on first use or
        // notified afterwards, and the no_orders view is toggled by the list size.
        if(requestCode == 0){

            no_network.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);

            // The field is replaced with the helper's current list before notifyDataSetChanged,
            // because the adapter reads myOrders and holds no copy of its own.
            myOrders = netWorkOrderListHttp.getMyOrdersNew();
            if(adapter == null){
                adapter = new OrdersAdapter();
                pullListView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            if(myOrders.size() == 0){
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }else{
                no_orders.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
            }

            // Pull-up paging is offered only from three orders upward; with two orders, for
            // example, the mode stays PULL_FROM_START.
            if(myOrders != null && myOrders.size() >= 3){
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }else{
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            // The refresh indicator is closed one second after the data is shown, and only if a
            // refresh is running.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                },1000);
            }
        }

        // Code 2 is a confirmed receipt: the order at currentPosition is removed locally without a
        // reload. When the last order goes, the no_orders view replaces the list and pull-up is
        // turned off.
        if(requestCode == 2){
            UiUtil.showShortToast(getActivity(),"确认收货成功");
            myOrders.remove(currentPosition);
            adapter.notifyDataSetChanged();
            if (myOrders.size() == 0) {
                no_orders.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    //点击事件(重新加载)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Retry taps reload only with a user and a network. Calling isHasNetWork directly, unlike
        // NoNetWorkSeting, leaves the view visibility as it is.
        if(v == no_network || v == no_orders){
            if(AppHolder.getInstance().getUser() != null){
                if(isHasNetWork()){
                    netWorkOrderListHttp.firstRequest(AppHolder.getInstance().getUser().getId(),"not_received");
                    showProgress(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from an activity started for a result, such as the order detail screen,
        // reloads the first page whatever the result code.
        startLoad();
    }

    /**
     * Binds one row per entry of myOrders. It reads the fragment's field on every call, so a
     * replaced list shows up after notifyDataSetChanged.
     */
    private class OrdersAdapter extends BaseAdapter{

        /**
         * Parses a yyyy-MM-dd string and reformats it as yyyy年MM月dd日; substring(5) then cuts the
         * four-digit year and the 年 character, leaving MM月dd日. Null gives an empty string, and
         * text that fails to parse is logged and also gives an empty string.
         */
        public String formatText(String text) {
            if (text == null) {
                return "";
            }
            String s = text;
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fm2 = new SimpleDateFormat("yyyy年MM月dd日");
            String newText = "";
            try {
                Date d1 = fm1.parse(s);
                String ss = fm2.format(d1);
                newText = ss.substring(5);
                return newText;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return newText;
        }

        @Override
        public int getCount() {
            // A null list, as before the first load, counts as zero rows.
            return myOrders == null?0:myOrders.size();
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            HomeListViewHolder holder;
            // Rows are recycled. A new row is inflated and its views are looked up once into a
            // holder stored as the tag; a reused row takes its holder back from the tag.
            if(convertView == null){
                convertView = View.inflate(getActivity(), R.layout.order_item3,null);
                holder = new HomeListViewHolder();

                holder.tvOrderNumber = (TextView)convertView.findViewById(R.id.tvOrderNumber);
                holder.tvOrderState = (TextView)convertView.findViewById(R.id.tvOrderState);
                holder.tvCourseName = (TextView)convertView.findViewById(R.id.tvCourseName);
                holder.tvOrderMoney = (TextView)convertView.findViewById(R.id.tvOrderMoney);
                holder.tvOrderRemark = (TextView)convertView.findViewById(R.id.tvOrderRemark);
                holder.llOrderRemark = (LinearLayout)convertView.findViewById(R.id.llOrderRemark);
                holder.ivOrderImage = (ImageView)convertView.findViewById(R.id.ivOrderImage);
                holder.tv_liveTime = (TextView)convertView.findViewById(R.id.tv_liveTime);
                holder.tv_endTime = (TextView)convertView.findViewById(R.id.tv_endTime);
                holder.tvCatalogNumber = (TextView)convertView.findViewById(R.id.tvCatalogNumber);
                holder.tvCreateTime = (TextView)convertView.findViewById(R.id.tvCreateTime);

                holder.rl_yishixiao = (RelativeLayout) convertView.findViewById(R.id.rl_yishixiao);

                holder.tvDeliver = (TextView)convertView.findViewById(R.id.tvDeliver);

                holder.tvConfirmReceive = (TextView)convertView.findViewById(R.id.tvConfirmReceive);
                convertView.setTag(holder);
            }else{
                holder =	(HomeListViewHolder) convertView.getTag();
            }

            final MyOrder2 myOrder = myOrders.get(position);
            holder.tvOrderNumber.setText("订单单号: "+myOrder.getOrderCode());
            holder.tvCreateTime.setText("创建时间: "+myOrder.getCreateTime());
            holder.tvOrderState.setText(myOrder.getOrderStateCh());

            // The live and end times appear only when a live time exists. The end time is then
            // formatted the same way and prefixed with a dash.
            if(!TextUtils.isEmpty(myOrder.getLiveTime())){
                holder.tv_liveTime.setVisibility(View.VISIBLE);
                holder.tv_endTime.setVisibility(View.VISIBLE);
                holder.tv_liveTime.setText(formatText(myOrder.getLiveTime()));
                holder.tv_endTime.setText("-" + formatText(myOrder.getEndTime()));
            }else{
                holder.tv_liveTime.setVisibility(View.GONE);
                holder.tv_endTime.setVisibility(View.GONE);
            }

            holder.tvCatalogNumber.setText(myOrder.getCatalogNumber()+"课时");
            holder.tvOrderMoney.setText(myOrder.getPayPrice());
            if(!TextUtils.isEmpty(myOrder.getRemark())){
                holder.llOrderRemark.setVisibility(View.VISIBLE);
                holder.tvOrderRemark.setText("备注:"+myOrder.getRemark());
            }else{
                holder.llOrderRemark.setVisibility(View.GONE);
            }

            // Both action buttons are always shown on this tab; their visibility is set again on
            // each bind.
            holder.tvDeliver.setVisibility(View.VISIBLE);
            holder.tvConfirmReceive.setVisibility(View.VISIBLE);

            // When the image URL is empty, the default drawable is set directly, so a recycled row
            // does not keep the previous order's picture.
            if(!TextUtils.isEmpty(myOrder.getNcImg())){
                Picasso.with(getContext())
                        .load(myOrder.getNcImg())
                        .placeholder(R.drawable.default_image_s)
                        .into(holder.ivOrderImage);
            }else{
                holder.ivOrderImage.setImageResource(R.drawable.default_image_s);
            }
            holder.tvCourseName.setText(myOrder.getCourseName());

            // Listeners are replaced on each bind so they capture this row's order and position,
            // not those of an order the view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The detail screen is started for a result, so returning from it reaches
                    // onActivityResult and triggers a reload.
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity2.class);
                    intent.putExtra("orderCode", myOrder.getOrderCode());
                    intent.putExtra("orderId", myOrder.getOrderId());
                    startActivityForResult(intent, 0);
                }
            });

            holder.tvDeliver.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The logistics screen receives the order's consignee, address, telephone and
                    // order id. It is started without a result, so returning from it does not
                    // reload.
                    Intent intent = new Intent(getActivity(),LogisticsMsgActivity.class);
                    intent.putExtra("consignee",myOrder.getConsignee());
                    intent.putExtra("address",myOrder.getAddress());
                    intent.putExtra("telephone",myOrder.getTelephone());
                    intent.putExtra("id",myOrder.getOrderId());
                    getActivity().startActivity(intent);
                }
            });

            holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);

                    // Confirming sends the order code with the action "affirm", stores this row's
                    // position for the code 2 branch, shows progress and closes the dialog.
                    // Cancelling only closes the dialog.
                    CustomAlertDialog3 alertDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            canceledOrAffirmOrderHttp.request(myOrder.getOrderCode(),"affirm");
                            currentPosition = position;
                            Log.i("currentPosition","------------"+currentPosition+"-----------");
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

            return convertView;
        }

        /**
         * Keeps a row's looked-up views so getView skips findViewById on recycled rows.
         */
        class HomeListViewHolder{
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
            TextView tvDeliver;
            TextView tvConfirmReceive;
        }
    }
}
