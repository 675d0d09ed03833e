/*
 * Shows orders awaiting receipt in a RecyclerView, with swipe-refresh colours and a custom
 * load-more footer. It uses the waitreceive OrdersAdapter over a list that the fragment creates.
 * initView builds the list and the adapter, attaches them to the bound views and then wires the
 * listeners through initEvent. Tapping a row's confirm-receive button opens a dialog, and
 * confirming it stores that row's position. Loaded data and errors reach the fragment through the
 * contract's View callbacks.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitreceive;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAllOrdersBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitreceive.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class WaitReceiveFragment extends BaseFragment<WaitReceivePresenter, FragmentAllOrdersBinding> implements
        WaitReceiveContract.View {

    private OrdersAdapter mAdapter;
    /**
     * The adapter is given this list at construction, so the list must exist before the adapter is
     * built.
     */
    private List<MyOrder> myOrderList;
    /**
     * Set only when the user confirms receipt in the dialog, and it holds the tapped row's adapter
     * position.
     */
    private int currentPosition;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_orders;
    }


    @Override
    public void initView() {
        myOrderList = new ArrayList<>();
        // Each row uses item_netclass_order, whose ids the adapter's convert looks up, so the
        // layout must contain them all.
        mAdapter = new OrdersAdapter(R.layout.item_netclass_order, myOrderList);
        mViewBinding.srlNetclassOrder.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvNetclassOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rcvNetclassOrder.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // The library setting false lets the row animation run each time a row appears, not just
        // the first time.
        mAdapter.isFirstOnly(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        initEvent();
    }

    private void initEvent() {
        //Item点击的监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });

        //订单ChildView点击的监听  确认收货
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The adapter also registers tvDeliver, and its taps arrive here but match no
                    // case.
                    case R.id.tvConfirmReceive:
                        final CustomAlertDialog3 mdialog = new CustomAlertDialog3(getActivity(), R.style.ProgressHUD) {
                            @Override
                            public void onDialogConfirmClick() {
                                // The position is stored before dismiss. Cancel only closes the
                                // dialog and leaves currentPosition unchanged.
                                currentPosition = position;
                                dismiss();
                            }

                            @Override
                            public void onDialogCancelClick() {
                                dismiss();
                            }
                        };
                        mdialog.setConfirm("已收货");
                        mdialog.setCancel("未收货");
                        mdialog.setMessage("你是否已收到该订单商品?");
                        mdialog.setIconRes(R.drawable.shouhuo3x);
                        mdialog.show();
                        break;

                }
            }
        });
    }

    @Override
    public void dataResponse(int requestCode, List<MyOrder> products) {

    }

    @Override
    public void onError(int requestCode, String error) {

    }

}
