/*
 * Shows the refund-service order list in the shared fragment_all_orders layout and implements the
 * contract's view callbacks. initView creates an empty order list and hands it to OrdersAdapter
 * from the waitpay package. It then wires the RecyclerView and the load-more footer, and calls
 * initEvent last so that listeners attach to an adapter that already exists. Tapping a row's
 * delete view opens a confirmation dialog.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.refundservice;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAllOrdersBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class RefundServiceFragment extends BaseFragment<RefundServicePresenter, FragmentAllOrdersBinding> implements RefundServiceContract.View {

    private OrdersAdapter mAdapter;
    /**
     * List passed to the adapter when initView constructs it.
     */
    private List<MyOrder> myOrderList;
    /**
     * Written only when the delete dialog is confirmed.
     */
    private int currentPosition;    //记录删除Item点击的位置
    private MyOrder myOrderNew;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    public void initView() {
        myOrderList = new ArrayList<>();
        mAdapter = new OrdersAdapter(R.layout.item_netclass_order, myOrderList);

        // Sets the progress colour of the refresh layout that wraps the RecyclerView.
        mViewBinding.srlNetclassOrder.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvNetclassOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rcvNetclassOrder.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);//启用加载更多功能
        mAdapter.isFirstOnly(false);//列表项动画不只在首次显示时执行
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//自定义加载更多视图
        initEvent();
    }

    /**
     * Registers the row tap and the child-view tap handlers on mAdapter, so it must run after
     * mAdapter is assigned.
     */
    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete view is handled here; taps on other registered child views do
                // nothing.
                if (R.id.tvDelete == view.getId()) {
                    CustomAlertDialog3 customDialog2 = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            // position comes from the enclosing click callback and is stored only
                            // on confirm, so cancelling leaves currentPosition at its previous
                            // value.
                            currentPosition = position;
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    // The button labels, message and icon are set before show, so the dialog
                    // appears already filled in.
                    customDialog2.setConfirm("删除");
                    customDialog2.setCancel("取消");
                    customDialog2.setMessage("确定删除此订单?");
                    customDialog2.setIconRes(R.drawable.delorder3x);
                    customDialog2.show();
                }
            }
        });
    }


    @Override
    public void dataResponse(int type, List<MyOrder> results) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
