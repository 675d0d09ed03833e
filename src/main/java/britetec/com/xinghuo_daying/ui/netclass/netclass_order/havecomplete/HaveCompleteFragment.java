/*
 * Shows MyOrder entries in a pull-to-refresh list with load-more paging, drawn by an OrdersAdapter
 * that is built over a list this fragment creates. initView sets up the list, adapter and paging
 * view, then wires click handling. Tapping a row's delete control opens a confirmation dialog, and
 * its confirm button records the tapped position before closing. dataResponse and onError leave
 * the list and views untouched.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAllOrdersBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class HaveCompleteFragment extends BaseFragment<HaveCompletePresenter, FragmentAllOrdersBinding> implements HaveCompleteContract.View {


    /**
     * Created in initView and passed to the adapter's constructor as its data.
     */
    private List<MyOrder> myOrderList;
    private OrdersAdapter mAdapter;
    private MyOrder myOrderNew;
    /**
     * Position of the order whose deletion was confirmed; only the dialog's confirm handler sets
     * it.
     */
    int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    public void initView() {

        myOrderList = new ArrayList<>();
        mAdapter = new OrdersAdapter(R.layout.item_netclass_order, myOrderList);
        mViewBinding.srlNetclassOrder.setColorSchemeResources(R.color.colorAccent);//刷新
        mViewBinding.rcvNetclassOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rcvNetclassOrder.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.isFirstOnly(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//加载更多
        // Must run after mAdapter is built, since it registers listeners on the adapter.
        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
        });
        // Kept so the anonymous dialog subclass can reach the fragment's activity, because inside
        // that subclass this refers to the dialog.
        HaveCompleteFragment fragment = this;
        // Child clicks arrive only from views registered with addOnClickListener in
        // OrdersAdapter.convert, which registers tvDelete.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvDelete) {
                CustomAlertDialog3 dialog = new CustomAlertDialog3(fragment.getActivity(), R.style.ProgressHUD) {
                    @Override
                    public void onDialogConfirmClick() {
                        // position is the adapter position passed to the child-click listener when
                        // the dialog was opened.
                        currentPosition = position;

                        dismiss();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                dialog.setConfirm("删除");
                dialog.setCancel("取消");
                dialog.setMessage("确定删除此订单?");
                dialog.setIconRes(R.drawable.delorder3x);
                dialog.show();
            }

        });
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void dataResponse(int type, List<MyOrder> myOrderList) {

    }
}
