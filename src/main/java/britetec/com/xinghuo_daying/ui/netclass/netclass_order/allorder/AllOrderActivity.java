/*
 * Lists the user's orders in a RecyclerView under a swipe-refresh layout and reacts to taps on
 * them. initView titles the screen, creates myOrderList and wraps it in an OrdersAdapter with
 * load-more and a custom load-more footer. It then calls initEvent, which wires the back button,
 * row taps and row button taps. Taps on the cancel, confirm-receipt and delete buttons each open a
 * confirmation dialog, and confirming stores the tapped row's position in currentPosition. The
 * click handlers read rows from myOrderList by adapter position.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.allorder;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAllOrderBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.allorder.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class AllOrderActivity extends BaseActivity<AllOrderPresenter, ActivityAllOrderBinding> implements AllOrderContract.View {

    /**
     * Row position of the last order whose dialog was confirmed. Only the three dialog confirm
     * callbacks write it and nothing resets it, so it keeps its old value after a cancel.
     */
    int currentPosition;
    /**
     * Given to the adapter at construction. Both click listeners call get(position) on it, so it
     * must hold the same rows in the same order the adapter shows, or a tap resolves to the wrong
     * order or throws IndexOutOfBoundsException.
     */
    private List<MyOrder> myOrderList;
    private OrdersAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.allOrderTitle.setTitle("全部订单");
        myOrderList = new ArrayList<>();
        mAdapter = new OrdersAdapter(R.layout.item_netclass_order,myOrderList);
        mViewBinding.srlAllOrder.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvAllOrder.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rcvAllOrder.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.isFirstOnly(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Must run after mAdapter is created, because initEvent registers its listeners on it.
        initEvent();
    }

    private void initEvent() {
        mViewBinding.allOrderTitle.setExit(v -> finish());


        // Checks the row's state with the same strings OrdersAdapter uses to pick its layout:
        // first the unpaid-and-invalid pair, then canceled, then awaiting review.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrder order = myOrderList.get(position);
            String orderStatus = myOrderList.get(position).getOrderState();
            if ("no".equals(order.getIsValid())&&"not_paid".equals(orderStatus)){
            }else if ("been_canceled".equals(orderStatus)){
            }else if ("not_comment".equals(orderStatus)){
            }

        });

        // Fires only for child ids registered with addOnClickListener in OrdersAdapter.convert. Of
        // the five registered ids, this switch matches tvCancelOrder, tvConfirmReceive and
        // tvDelete2.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrder order = myOrderList.get(position);
            switch (view.getId()) {

                //取消订单
                case R.id.tvCancelOrder:
                    // Each case builds a one-off anonymous CustomAlertDialog3 subclass, and the
                    // three cases differ only in labels, message and icon. Confirm writes the
                    // position captured at tap time, so if the list changes while the dialog is
                    // open, it records whatever row now sits there.
                    CustomAlertDialog3 customAlertDialog3 = new CustomAlertDialog3(this,R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            //确定取消订单
                            currentPosition  = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            //不取消订单
                            dismiss();
                        }
                    };
                    customAlertDialog3.setConfirm("确定");
                    customAlertDialog3.setCancel("取消");
                    customAlertDialog3.setMessage("确定取消订单?");
                    customAlertDialog3.setIconRes(R.drawable.cancle_order3x);
                    customAlertDialog3.show();
                    break;

                //确认收货
                case R.id.tvConfirmReceive:
                    CustomAlertDialog3 customAlertDialog4 = new CustomAlertDialog3(this,R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            //已收货
                            currentPosition  = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            //未收货
                            dismiss();
                        }
                    };
                    customAlertDialog4.setConfirm("已收货");
                    customAlertDialog4.setCancel("未收货");
                    customAlertDialog4.setMessage("你是否已收到该订单商品?");
                    customAlertDialog4.setIconRes(R.drawable.shouhuo3x);
                    customAlertDialog4.show();
                    break;

                //删除订单
                case R.id.tvDelete2:
                    CustomAlertDialog3 customAlertDialog5 = new CustomAlertDialog3(this,R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            //确定删除订单
                            currentPosition  = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            //不删除订单
                            dismiss();
                        }
                    };
                    customAlertDialog5.setConfirm("删除");
                    customAlertDialog5.setCancel("取消");
                    customAlertDialog5.setMessage("确定删除此订单?");
                    customAlertDialog5.setIconRes(R.drawable.delorder3x);
                    customAlertDialog5.show();
                    break;
            }
        });
    }

    @Override
    public void dataResponse(int start, List<MyOrder> orderList) {

    }

    @Override
    public void onError(int errorCode, String message) {

    }
}
