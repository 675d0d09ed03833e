/*
 * Shows the waiting-for-delivery order list in the shared fragment_all_orders layout, using this
 * package's own OrdersAdapter. initView creates an empty list, wires the RecyclerView, its refresh
 * colour and the load-more footer, then calls initEvent last, after the adapter exists. Unlike the
 * refund-service screen, no child-click handler is registered.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitdeliver;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAllOrdersBinding;
import britetec.com.xinghuo_daying.model.MyOrder;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitdeliver.adapter.OrdersAdapter;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

/**
 * @Description 等待发货
 */
public class WaitDeliverFragment extends BaseFragment<WaitDeliverPresenter, FragmentAllOrdersBinding> implements WaitDeliverContract.View {

    private OrdersAdapter mAdapter;
    /**
     * List passed to the adapter when initView constructs it.
     */
    private List<MyOrder> myOrderList;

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

        mAdapter.setEnableLoadMore(true);//启用加载更多功能
        mAdapter.isFirstOnly(false);//列表项动画不只在首次显示时执行
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//自定义加载更多视图
        initEvent();
    }

    /**
     * Registers a row-tap listener on mAdapter, so it must run after initView has assigned
     * mAdapter.
     */
    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

    }


    @Override
    public void dataResponse(int type, List<MyOrder> results) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
