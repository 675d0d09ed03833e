/*
 * Shows one order's details and lets the user act on it. initData asks the presenter to load the
 * order by the id of the mOrder extra. showDetail stores the result in mDetail, binds it and fills
 * the product list. Every button handler except addExpress returns early until mDetail is loaded,
 * and some ask for confirmation before calling the presenter. The presenter's success callbacks
 * write the new status into mOrder and usually into the OrderDetail as well. onError shows the
 * message and closes the express dialog if it is open.
 */
package britetec.com.xinghuo_daying.ui.mine.order.detail;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityOrderDetailBinding;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.ReturnEntity;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.mine.order.comment.OrderCommentActivity;
import britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgActivity;
import britetec.com.xinghuo_daying.ui.mine.pay.PayActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, ActivityOrderDetailBinding> implements OrderDetailContract.View {

    private BaseQuickAdapter<Product, DataBindingViewHolder> mAdapter;
    /**
     * Null until showDetail runs. The handlers test it before acting, and the adapter's convert
     * reads it for every row.
     */
    private OrderDetail mDetail;
    /**
     * Holds only the express-entry dialog from addExpress. The confirmation dialogs are locals, so
     * onError and returnOrder can close only this one.
     */
    private Dialog dialog;
    /**
     * Filled from the "order" extra. Its id drives the load, and each successful action writes a
     * new status into it.
     */
    @Extra(value = "order")
    public Order mOrder;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("订单详情");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.rvOrderDetail.setHasFixedSize(true);
        mViewBinding.rvOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Product, DataBindingViewHolder>(R.layout.item_order_detail_product) {

            @Override
            protected void convert(DataBindingViewHolder helper, Product item) {
                helper.setData(item);
                // Binding variables 96 and 184 take the order-level refund and comment flags, so
                // every row gets the same values.
                helper.getBinding().setVariable(96, mDetail.isShowRefund());
                // If the order shows comments and item.isComment() is true, the flag is 0;
                // otherwise it is 1. The result is written back into the product each time a row
                // binds.
                int commentFlag = mDetail.isShowComment() && item.isComment() ? 0 : 1;
                item.setIsComment(commentFlag);
                helper.getBinding().setVariable(184, mDetail.isShowComment());
                // Taps on these two children go to the listener set in initEvent, not to the row
                // click.
                helper.addOnClickListener(R.id.tv_refund).addOnClickListener(R.id.tv_comment);
            }
        };
        mViewBinding.rvOrderDetail.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product product = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_refund) {
                // The tapped product is ignored, so the user sees the same order-level prompt as
                // the page button.
                refund(null);
            }
            if (view.getId() == R.id.tv_comment) {
                // Passes the tapped product along with the order, unlike comment(View), which
                // passes only the order.
                TRouter.go(OrderCommentActivity.class.getSimpleName(), Ext.EXT.create().append("order", mOrder).append("product", product).put("orderId", mDetail.getId()));
            }
        });

        // Removing the listener first keeps it from being attached twice if initEvent runs again.
        mViewBinding.rvOrderDetail.removeOnItemTouchListener(clickListener);
        mViewBinding.rvOrderDetail.addOnItemTouchListener(clickListener);
    }

    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Product product = (Product) adapter.getData().get(position);
            String productId = product.getProductId();
            // Only product type 2 opens a product page; taps on rows of any other type do nothing.
            if (product.getProductType() == 2) {
                TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT.put("productId", productId));
            }
        }
    };


    @Override
    public void initData() {
        // mOrder must be non-null here, or getId throws.
        mPresenter.loadOrderDetail(mOrder.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mDetail is null before the first load completes. Copying the status keeps the detail in
        // step with any change made to mOrder while the screen was hidden.
        if (mDetail != null) {
            mDetail.setOrderStatus(mOrder.getOrderStatus());
        }
    }

    public void delete(View v) {
        if (mDetail == null) return;
        CustomAlertDialog dialog = new CustomAlertDialog(OrderDetailActivity.this) {
            @Override
            public void onDialogConfirmClick() {
                // This only sends the request; the result comes later through
                // deleteOrder(OrderDetail) or onError.
                mPresenter.deleteOrder(mDetail);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定要删除此订单吗?");
        dialog.show();
        trackDialogShow(dialog);
    }

    public void cancel(View v) {
        if (mDetail == null) return;
        CustomAlertDialog dialog = new CustomAlertDialog(OrderDetailActivity.this) {
            @Override
            public void onDialogConfirmClick() {
                mPresenter.cancelOrder(mDetail);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定要取消此订单吗?");
        dialog.show();
        trackDialogShow(dialog);
    }

    public void logistics(View v) {
        if (mDetail == null) return;
        // Logistics open only while mOrder's status is 3; any other status makes the tap do
        // nothing.
        if (mOrder.getOrderStatus() != 3) return;
        TRouter.go(LogisticsMsgActivity.class.getSimpleName(), Ext.EXT.create().append("orderDetail", mDetail).put("orderId", mOrder.getId()));
    }

    public void confirm(View v) {
        if (mDetail == null) return;
        CustomAlertDialog dialog = new CustomAlertDialog(OrderDetailActivity.this) {
            @Override
            public void onDialogConfirmClick() {
                mPresenter.confirm(mDetail);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定已收到商品?");
        dialog.show();
        trackDialogShow(dialog);
    }

    public void refund(View v) {
        if (mDetail == null) return;
        // The event is tracked before the prompt appears, so it is recorded even if the user
        // cancels.
        sensorsTrackOrder(mDetail);
        CustomAlertDialog dialog = new CustomAlertDialog(OrderDetailActivity.this) {
            @Override
            public void onDialogConfirmClick() {
                // Both buttons only close the prompt; no refund request is sent from this screen.
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setTitle("温馨提示");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setMessage("请联系在线客服申请退款。");
        dialog.show();
        trackDialogShow(dialog);
    }

    /**
     * GrowingIO tracking of a shown CustomAlertDialog.
     */
    private void trackDialogShow(CustomAlertDialog dialog) {
        // i marks that a check has matched, so the later checks are skipped and at most one
        // tracking call runs per dialog.
        int i = 0;
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            i = 1;
        }
        if (i == 0 && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            i = 1;
        }
        if (i == 0 && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            i = 1;
        }
        if (i == 0 && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * 神策
     */
    private void sensorsTrackOrder(OrderDetail detail) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Order type 1 selects the first label, and any other type selects the second.
            jsonObject.put("refundTarget", 1 == detail.getType() ? "网课" : "图书");
            SensorsUtils.sensorsTrack("refund", jsonObject);
        } catch (JSONException e) {
            // A failed put only prints the stack trace, and the refund prompt is still shown.
            e.printStackTrace();
        }
    }

    public void comment(View v) {
        if (mDetail == null) return;
        TRouter.go(OrderCommentActivity.class.getSimpleName(), Ext.EXT.create().append("order", mOrder).put("orderId", mDetail.getId()));
    }

    public void pay(View v) {
        if (mDetail == null) return;
        TRouter.go(PayActivity.class.getSimpleName(), Ext.EXT.create().append("order", mOrder).put("orderId", mDetail.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void onError(int type, String error) {
        ToastUtil.show(error);
        // The type code is ignored, so every error is handled the same way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void deleteOrder(OrderDetail detail) {
        // Status 102 is written only to mOrder, and then the screen is left.
        mOrder.setOrderStatus(102);
        onBackPressed();
    }

    @Override
    public void cancelOrder(OrderDetail detail) {
        // The presenter has already set this status on detail; both objects end up with 6.
        mOrder.setOrderStatus(6);
        detail.setOrderStatus(6);
    }

    @Override
    public void confirm(OrderDetail detail) {
        mOrder.setOrderStatus(4);
        detail.setOrderStatus(4);
    }


    @Override
    public void showDetail(OrderDetail detail) {
        mDetail = detail;
        mViewBinding.setData(detail);
        // mDetail is set before the list data because convert reads it for each row.
        mAdapter.setNewData(detail.getProductList());
    }

    public void addExpress(View v) {
        // A new dialog replaces the field on each call, so onError and returnOrder see only the
        // latest one.
        dialog = new Dialog(this, R.style.NoDialogTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_express, null);
        EditText etCompany = view.findViewById(R.id.et_express_company);
        EditText etId = view.findViewById(R.id.et_express_id);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(v1 -> dialog.dismiss());
        // Both fields are trimmed and must be non-empty. Otherwise a toast is shown and the dialog
        // stays open.
        ok.setOnClickListener(v12 -> {
            String company = etCompany.getText().toString().trim();
            String id = etId.getText().toString().trim();
            if (TextUtils.isEmpty(company)) {
                ToastUtil.show("请填写快递公司。");
                return;
            }
            if (TextUtils.isEmpty(id)) {
                ToastUtil.show("请填写快递单号。");
                return;
            }
            ReturnEntity returnEntity = new ReturnEntity();
            returnEntity.setLogisticsCompany(company);
            returnEntity.setLogisticsCode(id);
            mPresenter.returnOrder(mDetail, returnEntity);
            // The dialog closes as soon as the request is sent, before any reply arrives.
            dialog.dismiss();
        });
        // Back presses and outside taps don't close it; only its two buttons or the code can.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Dialog expressDialog = dialog;
        expressDialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(expressDialog);
        }
    }

    @Override
    public void returnOrder(OrderDetail detail) {
        // Sets status 9 on both objects and rebinds the header data, but the product list is left
        // unchanged.
        mOrder.setOrderStatus(9);
        detail.setOrderStatus(9);
        mViewBinding.setData(detail);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
