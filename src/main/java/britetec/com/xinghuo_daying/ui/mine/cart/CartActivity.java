/*
 * Shopping cart screen: loads the cart page by page and lets the user change quantities, select
 * items, delete one item by long press and start checkout with the selected items. Each resume
 * reloads the cart through the presenter, whose answers come back through loadCar, loadMore,
 * delete and success. After any change to rows or selection, isAllSelected rebuilds mCars (the
 * selected items) and the total price and count in the footer, and buy reads mCars. Deletes are
 * tracked in mPendingDeletes so a reply can still find its item after rows have moved.
 */
package britetec.com.xinghuo_daying.ui.mine.cart;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemLongClickListener;
import com.growingio.android.sdk.agent.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityCartBinding;
import britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseShoppingCar;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.mine.order.confrim.ConfirmOrderActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class CartActivity extends BaseActivity<CartPresenter, ActivityCartBinding> implements CartContract.View {

    private BaseQuickAdapter<ResponseShoppingCar, DataBindingViewHolder> mAdapter;
    private ObservableBoolean all = new ObservableBoolean(false);
    /**
     * Selected items, rebuilt by isAllSelected; buy sends exactly these.
     */
    private List<ResponseShoppingCar> mCars = new ArrayList<>();
    /**
     * Last order request, kept so success can forward it along with the confirmation.
     */
    private RequestOrder order;
    /**
     * Total cart size reported with the first page; paging ends once the adapter holds this many
     * rows.
     */
    private int mTotal;
    /**
     * Items with a delete request in flight, keyed by the position sent with the request.
     */
    private final SparseArray<ResponseShoppingCar> mPendingDeletes = new SparseArray<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("购物车");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.rvCar.setHasFixedSize(true);
        mViewBinding.rvCar.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.rvCar);
        mAdapter = new BaseQuickAdapter<ResponseShoppingCar, DataBindingViewHolder>(R.layout.item_cart) {
            @Override
            protected void convert(DataBindingViewHolder helper, ResponseShoppingCar item) {
                helper.setData(item);
                // Child clicks on the quantity buttons, checkbox, image and name are all delivered
                // to the listener set in initEvent.
                helper.addOnClickListener(R.id.tv_sub).addOnClickListener(R.id.tv_add).addOnClickListener(R.id.cb_car)
                        .addOnClickListener(R.id.sdv_img_cart).addOnClickListener(R.id.tv_name_cart);
            }
        };
        mViewBinding.rvCar.setAdapter(mAdapter);
        mViewBinding.setAll(all);
        mAdapter.setEmptyView(getEmptyView());

        initEvent();
    }

    @NonNull
    private View getEmptyView() {
        LayoutEmptyViewBinding emptyViewBinding = LayoutEmptyViewBinding.inflate(getLayoutInflater());
        emptyViewBinding.setIcon(R.drawable.icon_empty_cart);
        emptyViewBinding.setTitle("暂无宝贝");
        return emptyViewBinding.getRoot();
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResponseShoppingCar car = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_sub:
                    // Quantity never goes below 1; at 1 the tap is ignored and nothing is sent.
                    if (car.getProductNum() <= 1) break;
                    // The local quantity changes first and the update is sent to the presenter,
                    // then the totals are recomputed from the local value.
                    car.setProductNum(car.getProductNum() - 1);
                    mPresenter.changeCart(car);
                    isAllSelected();
                    break;
                case R.id.tv_add:
                    car.setProductNum(car.getProductNum() + 1);
                    mPresenter.changeCart(car);
                    isAllSelected();
                    break;
                case R.id.cb_car:
                    car.setSelected(!car.isSelected());
                    isAllSelected();
                    break;
                case R.id.sdv_img_cart:
                case R.id.tv_name_cart:
                    String productId = mAdapter.getData().get(position).getProductId();
                    TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT.put("productId", productId));
                    break;
            }
        });
        mViewBinding.rvCar.removeOnItemTouchListener(itemClickListener);
        mViewBinding.rvCar.addOnItemTouchListener(itemClickListener);
        // The current row count is the offset for the next page; the request is posted to the
        // list's message queue instead of running inside the callback.
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.rvCar.post(() -> mPresenter.loadMore(mAdapter.getData().size())), mViewBinding.rvCar);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made elsewhere show up; totals are recomputed
        // now and again when loadCar answers.
        mPresenter.loadCar();
        isAllSelected();
    }

    /**
     * Select-all button: clears every item if all were selected, otherwise selects every item.
     */
    public void allSelected(View view) {
        for (ResponseShoppingCar car : mAdapter.getData()) {
            car.setSelected(!all.get());
        }
        isAllSelected();
    }

    private void isAllSelected() {
        // An empty cart never counts as all selected.
        boolean isAll = mAdapter.getData().size() != 0;
        mCars.clear();
        for (ResponseShoppingCar car : mAdapter.getData()) {
            if (!car.isSelected()) {
                isAll = false;
            } else {
                mCars.add(car);
            }
        }
        all.set(isAll);

        // Example: selected items at 12.5 x 2 and 3.0 x 1 give a total of 28.0, shown as 28.00,
        // and a count of 3, shown as 结算(3). The scale step rounds half up to two decimals.
        double total = 0;
        int count = 0;
        for (ResponseShoppingCar car : mCars) {
            total += car.getProductPrice() * car.getProductNum();
            count += car.getProductNum();
        }
        mViewBinding.tvPrice.setText(new BigDecimal(total).setScale(2, 4).toPlainString());
        mViewBinding.tvBuy.setText("结算(" + count + ")");
    }

    public void buy(View view) {
        // With nothing selected, no request is built.
        if (mCars.isEmpty()) return;
        order = new RequestOrder(2);
        ArrayList<RequestShoppingCar> list = new ArrayList<>();
        for (ResponseShoppingCar car : mCars) {
            RequestShoppingCar requestShoppingCar = new RequestShoppingCar();
            requestShoppingCar.setProductId(car.getProductId());
            requestShoppingCar.setProductNum(car.getProductNum());
            requestShoppingCar.setShoppingCarId(car.getId());
            list.add(requestShoppingCar);
        }
        order.setProductList(list);
        mPresenter.confirmOrder(order);
    }


    @Override
    public void onError(int errorType, String msg) {
        // Error type 1 is shown as a toast; any other type only marks a load-more in progress as
        // failed.
        if (errorType == 1) {
            ToastUtil.show(msg);
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void success(ConfirmOrder confirmOrder) {
        TRouter.go(ConfirmOrderActivity.class.getSimpleName(), Ext.EXT.create().append("confirmOrder", confirmOrder).put("requestOrder", order));
    }

    @Override
    public void loadCar(BaseModel<ResponseShoppingCar> model) {
        mTotal = model.total;
        // Replaces all rows, so the next load-more offset starts from this page's size.
        mAdapter.setNewData(model.data);
        // If the first page already holds the whole cart, load-more is switched off.
        if (mAdapter.getData().size() >= mTotal) {
            mAdapter.loadMoreEnd();
        }
        isAllSelected();
    }

    @Override
    public void loadMore(List<ResponseShoppingCar> data) {
        mAdapter.addData(data);
        isAllSelected();
        // Load-more is completed before the end check, so when the end is reached the end state is
        // the last one set.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        if (mAdapter.getData().size() >= mTotal) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void delete(int position) {
        // The position is the key stored when the delete was sent, and the item's current index is
        // looked up again because an earlier delete may have shifted it. Example: a delete sent
        // for position 3 whose item is now at 2 removes row 2. Without a pending entry the
        // position is used as is, and an index below 0 removes nothing.
        ResponseShoppingCar car = mPendingDeletes.get(position);
        mPendingDeletes.remove(position);
        int index = car == null ? position : mAdapter.getData().indexOf(car);
        if (index >= 0) mAdapter.remove(index);
        isAllSelected();
    }

    private OnItemLongClickListener itemClickListener = new OnItemLongClickListener() {
        @Override
        public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            ResponseShoppingCar car = mAdapter.getData().get(position);
            CustomAlertDialog dialog = new CustomAlertDialog(CartActivity.this) {
                @Override
                public void onDialogConfirmClick() {
                    // The item is captured at the long press; its current position is looked up
                    // when confirm is tapped.
                    int index = mAdapter.getData().indexOf(car);
                    if (index >= 0) {
                        // Stored under the same index that is sent to the presenter, which delete
                        // later uses as its key.
                        mPendingDeletes.put(index, car);
                        mPresenter.delete(car.getId(), index);
                    }
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            dialog.setTitle("提示");
            dialog.setMessage("确定删除该商品?");
            int deviceWidth = DeviceUtil.getDeviceWidth(CartActivity.this);
            // The dialog is four fifths of the screen width wide and half of it tall, for example
            // 864 by 540 on a screen 1080 pixels wide.
            dialog.setDialogSize((4 * deviceWidth) / 5, deviceWidth * 2 / 4);
            dialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                tracked = true;
            }
            // Each later check runs only if no earlier one matched, so at most one tracking call
            // is made.
            if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    };
}
