/*
 * Shows the awaiting-payment order list. initView creates one list and hands the same instance to
 * the adapter, so dataResponse only has to append and notify for new orders to appear; initView
 * must run before any data arrives. The RecyclerView gets a linear layout and load-more with a
 * custom footer, and the swipe-refresh view gets an accent colour. Row buttons go through the
 * child-click listener: paying records the tapped order in myOrderNew, while cancelling and
 * deleting first ask in a dialog and store the row position in currentPosition only on confirm.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAllOrdersBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class WaitPayFragment extends BaseFragment<WaitPayPresenter, FragmentAllOrdersBinding> implements WaitPayContract.View {
    private OrdersAdapter mAdapter;
    /**
     * This list is mAdapter's data. Replacing the reference instead of mutating the list would
     * leave the adapter showing the old list.
     */
    private List<MyOrder> myOrderList;
    private MyOrder myOrderNew;
    /**
     * Written only by the confirm handlers of the cancel and delete dialogs. It holds the position
     * captured when that button was tapped, not when the dialog was confirmed.
     */
    int currentPosition;

    @Override
    public void dataResponse(int type, List<MyOrder> orders) {
        // Appends to the list, so a refresh has to clear it first. The adapter is notified
        // afterwards.
        myOrderList.addAll(orders);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    public void initView() {
        myOrderList = new ArrayList<>();
        mAdapter = new OrdersAdapter(R.layout.item_netclass_order, myOrderList);
        mViewBinding.srlNetclassOrder.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvNetclassOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rcvNetclassOrder.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // With false, the library's item animation runs each time a row comes into view, not only
        // the first time.
        mAdapter.isFirstOnly(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        initEvent();

    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrder myOrders = myOrderList.get(position);
            String isValid = myOrders.getIsValid();

            // Comparing from the literal side means a null isValid simply counts as not "yes".
            if ("yes".equals(isValid)) {


            }
        });
        // BaseQuickAdapter routes clicks on child views registered by the row's holder here; the
        // view id tells which button was pressed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvTopayRightNow:
                    myOrderNew = myOrderList.get(position);
                    break;

                case R.id.tvCancelOrder:
                    // Confirm stores the tapped position and then dismisses. Cancel only
                    // dismisses, so currentPosition keeps its earlier value.
                    CustomAlertDialog3 loadingDialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            currentPosition = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };

                    loadingDialog.setConfirm("确定");
                    loadingDialog.setCancel("取消");
                    loadingDialog.setMessage("确定取消订单?");
                    loadingDialog.setIconRes(R.drawable.cancle_order3x);
                    loadingDialog.show();

                    break;
                case R.id.tvDelete2:
                    // Same confirm pattern as the cancel dialog, with delete wording and icon.
                    CustomAlertDialog3 loadingDialog2 = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            currentPosition = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };

                    loadingDialog2.setConfirm("删除");
                    loadingDialog2.setCancel("取消");
                    loadingDialog2.setMessage("确定删除此订单?");
                    loadingDialog2.setIconRes(R.drawable.delorder3x);
                    loadingDialog2.show();
                    break;
            }
        });
    }

    @Override
    public void toPayResponse(int maxPosition, String response) {

    }

    @Override
    public void cancleResponse(int maxPosition, String response) {

    }

    @Override
    public void deleteResponse(int maxPosition, String response) {

    }

    @Override
    public void onError(int type, String msg) {

    }


}
