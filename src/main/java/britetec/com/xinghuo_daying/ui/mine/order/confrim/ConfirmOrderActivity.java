/*
 * Shows the order confirmation screen: the product list from the ConfirmOrder extra, an address
 * header when delivery is required, and a footer with the coupon and totals. initData fills the
 * RequestOrder extra with the default address id and a preselected coupon. The address and coupon
 * pickers are started for result, and their replies update that same RequestOrder and the
 * displayed price. confirm validates the address and hands RequestOrder to the presenter, whose
 * placeOrder callback opens payment. Touches outside a focused text field hide the keyboard.
 */
package britetec.com.xinghuo_daying.ui.mine.order.confrim;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.math.BigDecimal;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityConfirmOrderBinding;
import britetec.com.xinghuo_daying.databinding.LayoutFooterConfirmOrderBinding;
import britetec.com.xinghuo_daying.databinding.LayoutHeaderAddressConfirmBinding;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.ResponseOrder;
import britetec.com.xinghuo_daying.ui.mine.address.AddressActivity;
import britetec.com.xinghuo_daying.ui.mine.pay.PayActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter, ActivityConfirmOrderBinding> implements ConfirmOrderContract.View {

    private BaseQuickAdapter<Product, DataBindingViewHolder> mAdapter;

    private InputMethodManager inputMethodManager;

    @Extra("confirmOrder")
    public ConfirmOrder mConfirmOrder;
    /**
     * Mutated in place by initData and onActivityResult, then submitted as-is by confirm.
     */
    @Extra("requestOrder")
    public RequestOrder mRequestOrder;
    /**
     * Created only by headerView(), which initData calls only when getIsSend() is 1.
     */
    private LayoutHeaderAddressConfirmBinding mHeaderBinding;
    private LayoutFooterConfirmOrderBinding mFooterBinding;

    /**
     * Request code for the coupon picker, matched in onActivityResult.
     */
    public final int REQUEST_COUPON = 4126;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("确认订单");
        mViewBinding.header.setExit(v -> onBackPressed());
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mViewBinding.rvConfirm.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.rvConfirm);
        mAdapter = new BaseQuickAdapter<Product, DataBindingViewHolder>(R.layout.item_pay_product) {
            @Override
            protected void convert(DataBindingViewHolder helper, Product item) {
                helper.setData(item);
            }
        };
        mViewBinding.rvConfirm.setAdapter(mAdapter);
        // The footer binding is created here, so initData must run after initView: it uses both
        // mAdapter and mFooterBinding.
        mAdapter.setFooterView(footerView());
        // Removing before adding keeps the listener from being registered twice if initView runs
        // again.
        mViewBinding.rvConfirm.removeOnItemTouchListener(onItemClickListener);
        mViewBinding.rvConfirm.addOnItemTouchListener(onItemClickListener);
    }

    public final int REQUEST_ADDRESS = 4141;

    private View headerView() {
        mHeaderBinding = LayoutHeaderAddressConfirmBinding.inflate(getLayoutInflater());
        return mHeaderBinding.getRoot();
    }

    private View footerView() {
        mFooterBinding = LayoutFooterConfirmOrderBinding.inflate(getLayoutInflater());
        return mFooterBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initData() {
        // Starts from the undiscounted total; the coupon preselection below overwrites it.
        mViewBinding.setPrice(mConfirmOrder.getTotalProductPrice());
        mAdapter.setNewData(mConfirmOrder.getProductList());
        if (mConfirmOrder.getIsSend() == 1) {
            mAdapter.setHeaderView(headerView());
        }
        if (mConfirmOrder.getIsSend() == 1 && mConfirmOrder.getDefaultAddress() != null) {
            Address address = mConfirmOrder.getDefaultAddress();
            // Receiver and mobile go on their own lines, and district and detail are joined with
            // no separator. For example, "Li", "138…", "Haidian", "No.5 Rd" become
            // "Li\n138…\nHaidianNo.5 Rd".
            StringBuilder sb = new StringBuilder(address.getReceiverStr());
            sb.append('\n')
                    .append(address.getMobileStr())
                    .append('\n')
                    .append(address.getDistrictCnStr())
                    .append(address.getDetailAddress());
            mHeaderBinding.setData(sb.toString());
            mRequestOrder.setAddressId(address.getId());
        }

        // Shows a "no coupons available" prompt for a null or empty list, and a "choose discount"
        // prompt otherwise.
        String couponNotice = mConfirmOrder.getCouponList() == null || mConfirmOrder.getCouponList().isEmpty() ? "暂无可用优惠券" : "选择优惠方式";
        mFooterBinding.setCoupon(couponNotice);
        mFooterBinding.setOrder(mRequestOrder);
        mFooterBinding.setData(mConfirmOrder);

        // Preselect the first available coupon
        if (mConfirmOrder != null && mConfirmOrder.getCouponList() != null && !mConfirmOrder.getCouponList().isEmpty()) {
            Coupons coupons = mConfirmOrder.getCouponList().get(0);
            mRequestOrder.setCouponId(coupons.getId());
            mFooterBinding.setCoupon(coupons.getTitle());
            // The discount is taken from the full total and rounded half-up to two places. For
            // example, total "100.00" minus discount "20" gives 80.0, which is shown as "80.00".
            mViewBinding.setPrice(new BigDecimal(Double.valueOf(mConfirmOrder.getTotalProductPrice()) - Double.valueOf(coupons.getDiscountMoney())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void confirm(View view) {
        // When the order needs delivery, an address id is required before submitting. It comes
        // from the default address or from AddressActivity.
        if (mConfirmOrder.getIsSend() == 1 && TextUtils.isEmpty(mRequestOrder.getAddressId())) {
            ToastUtil.show("收货地址不能为空");
            return;
        }
        // The outcome comes back through placeOrder on success, or through onError with code 1.
        mPresenter.placeAnOrder(mRequestOrder);
    }

    public void coupons(View view) {
        // With no coupons, the tap does nothing. Otherwise the list travels as a JSON string,
        // which SelectedCouponsActivity parses back.
        if (mConfirmOrder == null || mConfirmOrder.getCouponList() == null || mConfirmOrder.getCouponList().isEmpty()) {
            return;
        }

        Intent intent = new Intent(this, SelectedCouponsActivity.class);
        intent.putExtra("coupons", GsonUtils.getGson().toJson(mConfirmOrder.getCouponList()));
        startActivityForResult(intent, REQUEST_COUPON);
    }

    @Override
    public void success(ConfirmOrder confirmOrder) {

    }

    @Override
    public void onError(int error, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void placeOrder(ResponseOrder order) {
        // Passes the new order id under "orderId" and finishes, so going back from payment skips
        // this screen.
        TRouter.go(PayActivity.class.getSimpleName(), Ext.EXT.create().put("orderId", order.getId()));
        finish();
    }

    public void changeAddress(View view) {
        Intent intent = new Intent(this, AddressActivity.class);
        // Tells AddressActivity which screen launched it, using this activity's class name.
        intent.putExtra("source", getLocalClassName());
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result Intent leaves the address and coupon unchanged.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                Address address = (Address) data.getSerializableExtra("address");
                // Uses the same layout as the default address in initData, and replaces both the
                // header text and the address id sent with the order.
                StringBuilder sb = new StringBuilder(address.getReceiverStr());
                sb.append('\n')
                        .append(address.getMobileStr())
                        .append('\n')
                        .append(address.getDistrictCnStr())
                        .append(address.getDetailAddress());
                mHeaderBinding.setData(sb.toString());
                mRequestOrder.setAddressId(address.getId());
            }
            if (requestCode == REQUEST_COUPON) {
                // The "coupon" key matches what SelectedCouponsActivity puts in its result.
                Coupons coupon = (Coupons) data.getSerializableExtra("coupon");
                mRequestOrder.setCouponId(coupon.getId());
                mFooterBinding.setCoupon(coupon.getTitle());
                // Recomputed from the full total rather than the current displayed price, so
                // switching coupons never stacks discounts.
                mViewBinding.setPrice(new BigDecimal(Double.valueOf(mConfirmOrder.getTotalProductPrice()) - Double.valueOf(coupon.getDiscountMoney())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        }
    }

    /**
     * Registered on rvConfirm but ignores clicks.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    // Hide the soft keyboard when touching outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, before dispatch, so the touch still reaches its target after
        // the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle; a null or non-EditText view gives false. With a field at left 100 and
     * width 200, a touch at x=350 returns true. Comparisons are strict, so a touch exactly on an
     * edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
