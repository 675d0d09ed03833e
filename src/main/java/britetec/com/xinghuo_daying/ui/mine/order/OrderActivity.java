/*
 * Shows the user's orders in a tabbed list with pull-to-refresh and paging. Each row's buttons
 * lead to the detail, payment, logistics or comment screens, or to confirm dialogs that call the
 * presenter. The selected tab sets type (1 or 2), and every refresh, load-more and receipt-confirm
 * request carries it. The presenter answers through the OrderContract.View callbacks: refresh
 * replaces the list and records total, loadMore appends until the list reaches total, and the
 * per-row callbacks remove, redraw or update the row at the position sent with the request.
 */
package britetec.com.xinghuo_daying.ui.mine.order;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityOrderBinding;
import britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.ReturnEntity;
import britetec.com.xinghuo_daying.ui.mine.order.adapter.OrderAdapter;
import britetec.com.xinghuo_daying.ui.mine.order.comment.OrderCommentActivity;
import britetec.com.xinghuo_daying.ui.mine.order.detail.OrderDetailActivity;
import britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgActivity;
import britetec.com.xinghuo_daying.ui.mine.pay.PayActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * Description：订单
 */

public class OrderActivity extends BaseActivity<OrderPresenter,ActivityOrderBinding> implements OrderContract.View {

    /**
     * Server-side count for the current type, set by refresh; loading more stops once the list
     * holds this many rows.
     */
    private int total;
    /**
     * Tab order fixes the type number: index 0 becomes type 1 and index 1 becomes type 2.
     */
    private String[] tab_type = {"网课订单","图书订单"};

    private OrderAdapter mAdapter;

    /**
     * Starts at 1 to match the first tab, which is selected by default.
     */
    public int type = 1;

    @Override
    public void initView() {

        mAdapter = new OrderAdapter(clickListener);
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setFocusable(false);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The empty view is set before any data arrives, so it is what shows while the list is
        // empty.
        mAdapter.setEmptyView(getEmptyView());

        // Tabs are added before initEvent registers the tab listener, so selecting the first tab
        // during setup does not fire onTabSelected.
        initTabTitle();
        initEvent();

    }

    private void initEvent() {

        mViewBinding.tlOrderOption.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab turns the adapter's setNetWork flag on; any other tab turns it
                // off.
                mAdapter.setNetWork(tab.getPosition() == 0);
                // Reloads only when the type actually changes, so reselecting the same tab sends
                // no request.
                if(tab.getPosition()+1 != type){
                    type = tab.getPosition() +1;
                    initData();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pull-to-refresh reloads the current type, with the request posted to the list's message
        // queue.
        mViewBinding.refresh.setOnRefreshListener(()->mViewBinding.recyclerView.post(this::initData));
        // Removing before adding keeps the touch listener from being registered twice if this
        // method runs again.
        mViewBinding.recyclerView.removeOnItemTouchListener(mOnItemClickListener);
        mViewBinding.recyclerView.addOnItemTouchListener(mOnItemClickListener);
        // The offset is the number of rows already shown. For example, with 10 rows loaded the
        // next request asks for type's orders from offset 10.
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.recyclerView.post(() -> mPresenter.loadMore(type,mAdapter.getData().size())),mViewBinding.recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Order order = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_product:
                case R.id.rl_product:
                case R.id.view:
                    // Product taps open the detail screen only for orders that are not cancelled.
                    if(!order.isCancel()){
                        TRouter.go(OrderDetailActivity.class.getSimpleName(), Ext.EXT.put("order",order));
                    }
                    break;
                //去付款
                case R.id.tv_pay_now:
                    TRouter.go(PayActivity.class.getSimpleName(), Ext.EXT.create().append("order",order).put("orderId",order.getId()));
                    break;
                case R.id.tv_logistics:
                    TRouter.go(LogisticsMsgActivity.class.getSimpleName(), Ext.EXT.create().put("orderId",order.getId()));
                    break;
                // No break here: the delete button falls through to the same confirm dialog as
                // tv_cancel_delete.
                case R.id.tv_delete_order:
                    //删除订单
                case R.id.tv_cancel_delete: {
                    CustomAlertDialog deleteDialog = new CustomAlertDialog(this) {
                        @Override
                        public void onDialogConfirmClick() {
                            dismiss();
                            // Position is passed along so that the presenter's deleteOrder
                            // callback can remove the matching row.
                            mPresenter.deleteOrder(order,position);
                        }
                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    deleteDialog.setTitle("温馨提示");
                    deleteDialog.setConfirm("确定");
                    deleteDialog.setCancel("取消");
                    deleteDialog.setMessage("您确定要删除此订单吗?");
                    deleteDialog.show();
                    break;
                }
                case R.id.tv_cancel_order: {
                    //取消订单
                    CustomAlertDialog cancelDialog = new CustomAlertDialog(this) {
                        @Override
                        public void onDialogConfirmClick() {
                            dismiss();
                            mPresenter.cancelOrder(order,position);
                        }
                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    cancelDialog.setTitle("温馨提示");
                    cancelDialog.setConfirm("确定");
                    cancelDialog.setCancel("取消");
                    cancelDialog.setMessage("您确定要取消此订单吗?");
                    cancelDialog.show();
                    break;
                }
                case R.id.tv_refunds: {
                    CustomAlertDialog refundDialog = new CustomAlertDialog(this) {
                        @Override
                        public void onDialogConfirmClick() {
                            // Confirming only closes the dialog; no request is made.
                            dismiss();
                        }
                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    refundDialog.setTitle("温馨提示");
                    refundDialog.setConfirm("确定");
                    refundDialog.setCancel("取消");
                    refundDialog.setMessage("请联系在线客服申请退款。");
                    refundDialog.show();
                    break;
                }
                case R.id.tv_express_message:
                    //填写物流单
                    addExpressDialog(order,position);
                    break;
                case R.id.tv_confirm_receive: {
                    //确认收货
                    CustomAlertDialog confirmDialog = new CustomAlertDialog(this) {
                        @Override
                        public void onDialogConfirmClick() {
                            // Unlike the other dialogs, the request is sent before the dialog is
                            // dismissed.
                            mPresenter.confirm(type,order,position);
                            dismiss();
                        }
                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    confirmDialog.setTitle("温馨提示");
                    confirmDialog.setConfirm("确定");
                    confirmDialog.setCancel("取消");
                    confirmDialog.setMessage("您确定已收到商品?");
                    confirmDialog.show();
                    break;
                }
                case R.id.tv_comment:
                    // Only the first product is passed, so this requires the order to have at
                    // least one product; get(0) throws on an empty list.
                    TRouter.go(OrderCommentActivity.class.getSimpleName(),Ext.EXT.create()
                            .append("order",order)
                            .append("product",order.getProductList().get(0))
                            .put("orderId",order.getId()));
                    break;
            }
        });
    }

    /**
     * Kept as a field so that onError(int, String) and returnOrder can close the logistics form
     * once the presenter replies.
     */
    private Dialog dialog ;


    /**
     * Builds a form for the return shipment's carrier and tracking number, then submits them
     * through the presenter.
     */
    private void addExpressDialog(Order order, int position) {

        dialog = new Dialog(this,R.style.NoDialogTitle);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_add_express, null);
        EditText et_express_company = (EditText) v.findViewById(R.id.et_express_company);
        EditText et_express_id = (EditText) v.findViewById(R.id.et_express_id);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener((View invisible)-> dialog.dismiss());
        // The OK button never closes the dialog itself; it stays open until the presenter calls
        // returnOrder or onError(int, String).
        tv_ok.setOnClickListener((View purchase) -> {

            // Input is trimmed, so text made only of spaces counts as empty and is rejected by the
            // checks below.
            String express_company = et_express_company.getText().toString().trim();
            String express_id = et_express_id.getText().toString().trim();
            if (TextUtils.isEmpty(express_company)) {
                  ToastUtil.show("请填写快递公司。");
                  return;
            }
            if (TextUtils.isEmpty(express_id)) {
                ToastUtil.show("请填写快递单号。");
                return;
            }
            ReturnEntity entity = new ReturnEntity();
            entity.setLogisticsCode(express_id);
            entity.setLogisticsCompany(express_company);
            mPresenter.returnOrder(order,entity,position);
        });
        // The dialog can't be closed by the back key or by touching outside it; only the cancel
        // button or a presenter callback closes it.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.show();
    }

    private void initTabTitle() {
        // Clearing first means a second call does not duplicate the tabs.
        mViewBinding.tlOrderOption.removeAllTabs();
        for (String title : tab_type) {
            mViewBinding.tlOrderOption.addTab(mViewBinding.tlOrderOption.newTab().setText(title));
        }
    }


    @NonNull
    private View getEmptyView() {

        LayoutEmptyViewBinding inflate = LayoutEmptyViewBinding.inflate(getLayoutInflater());
        inflate.setIcon(R.drawable.icon_empty_order);
        inflate.setTitle("暂无订单");
        return inflate.getRoot();
    }


    @Override
    public void initData() {
        // Reloads from the start for the current type; the result arrives in refresh or
        // onError(String).
        mPresenter.refresh(type);
    }

    private Integer status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // drop the last order with status 102 from the list
        Order overTimeOrder = null;
        // Checks every row, so if several rows match, only the last one found is removed.
        for (Order order: mAdapter.getData()) {
            if (order.getOrderStatus() == 102) {
                overTimeOrder = order;
            }
        }
        if (overTimeOrder!=null) {
            mAdapter.remove(overTimeOrder);
        }
    }

    public void onBackPressed(View view){
        onBackPressed();
    }


    /**
     * Whole-row taps open the detail screen without the isCancel check applied to the product-area
     * child views.
     */
    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Order order = mAdapter.getData().get(position);
            TRouter.go(OrderDetailActivity.class.getSimpleName(),Ext.EXT.put("order",order));
        }
    };

    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    };

    @Override
    public void refresh(BaseModel<Order> model) {
        // Stops the pull-to-refresh spinner if this load came from a pull.
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        // Replaces the whole list. If the first page already reaches total (for example 5 rows
        // with total 5), the load-more footer ends right away.
        mAdapter.setNewData(model.data);
        this.total = model.total;
        if(mAdapter.getData().size() >= total){
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(List<Order> orders) {
        // Appends the new page, then clears the loading state so another page can be requested.
        mAdapter.addData(orders);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        // For example, with total 25 and pages of 10, the third page brings the size to 25 and
        // paging ends.
        if(mAdapter.getData().size() >= total){
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String message) {
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        // Marks the load-more as failed instead of complete, so paging is not treated as finished.
        if(mAdapter.isLoading()){
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteOrder(int position) {
        mAdapter.remove(position);
    }

    @Override
    public void cancelOrder(int position) {
        // Only redraws the row from its existing Order object, so any status change must already
        // be on that object.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void confirm(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onError(int position, String message) {
        // A per-row failure only closes the logistics form if it is open; the list itself is left
        // unchanged.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void returnOrder(int position, ReturnEntity entity) {
        // Updates the row in place with status 11 and the entered logistics instead of reloading,
        // then redraws all rows.
        mAdapter.getData().get(position).setOrderStatus(11);
        mAdapter.getData().get(position).setRefundLogisticsCode(entity.getLogisticsCode());
        mAdapter.getData().get(position).setRefundLogisticsCompany(entity.getLogisticsCompany());
        mAdapter.notifyDataSetChanged();
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
