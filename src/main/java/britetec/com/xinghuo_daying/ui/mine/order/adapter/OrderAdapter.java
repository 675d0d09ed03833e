/*
 * Binds each Order to an item_order row through a data-binding holder, sets the first product's
 * quantity text, exposes a network flag to the layout, and registers child-click targets for the
 * row's action views. Orders with more than one product also get a horizontal nested list of
 * product images. That list keeps its adapter across rebinds and uses the touch listener passed to
 * the constructor. setNetWork only affects later binds, so rows already on screen keep the old
 * flag until they are bound again. remove(Order) lets callers drop a row by object rather than by
 * index.
 */
package britetec.com.xinghuo_daying.ui.mine.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class OrderAdapter extends BaseQuickAdapter<Order, DataBindingViewHolder> {

    private final com.chad.library.adapter.base.support.listener.OnItemClickListener clickListener;
    /**
     * Defaults to true, so rows bind as online until setNetWork says otherwise.
     */
    private boolean isNetWork = true;

    public OrderAdapter(com.chad.library.adapter.base.support.listener.OnItemClickListener listener) {
        super(R.layout.item_order);
        clickListener = listener;
    }

    public void setNetWork(boolean networkStatus) {
        isNetWork = networkStatus;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, Order order) {
        holder.setData(order);
        List<Product> list = order.getProductList();
        // With no products the quantity text is not set here; a count of 3 shows as x3, and a
        // count of zero or less shows as x1.
        if (list != null && list.size() > 0) {
            if (list.get(0).getNum() > 0) {
                holder.setText(R.id.tv_num, "x" + list.get(0).getNum());
            } else {
                holder.setText(R.id.tv_num, "x1");
            }
        }
        // binding variable id for the network status flag
        holder.getBinding().setVariable(55, isNetWork);

        holder
                .addOnClickListener(R.id.tv_delete_order)
                .addOnClickListener(R.id.tv_cancel_order)
                .addOnClickListener(R.id.tv_refunds)
                .addOnClickListener(R.id.tv_logistics)
                .addOnClickListener(R.id.tv_confirm_receive)
                .addOnClickListener(R.id.tv_pay_now)
                .addOnClickListener(R.id.tv_cancel_delete)
                .addOnClickListener(R.id.ll_product)
                .addOnClickListener(R.id.rl_product)
                .addOnClickListener(R.id.view)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_express_message);

        // A single-product order skips this block, so the nested list in that row is not touched
        // on this bind.
        if (order.getProductSize() > 1) {
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The image adapter is built only the first time this recycled view is bound; later
            // binds keep it and just swap in the new product list.
            if (recyclerView.getAdapter() == null) {
                BaseQuickAdapter<Product, DataBindingViewHolder> mAdapter = new BaseQuickAdapter<Product, DataBindingViewHolder>(R.layout.item_item_linear_img) {
                    @Override
                    protected void convert(DataBindingViewHolder holder, Product item) {
                        holder.setData(item.getProductImg());
                    }
                };
                recyclerView.setAdapter(mAdapter);
            }
            // Removing the listener before adding it keeps it registered once, even when the same
            // view is bound many times.
            recyclerView.removeOnItemTouchListener(clickListener);
            recyclerView.addOnItemTouchListener(clickListener);
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(order.getProductList());
        }
    }

    public void remove(Order order) {
        // indexOf matches through Order.equals; an order that is not in the list gives -1 and
        // nothing is removed.
        int position = getData().indexOf(order);
        if (position != -1) {
            remove(position);
        }
    }
}
