/*
 * Screen for requesting a refund on one order line. initData builds a RefundOrder holding the
 * passed id and binds it to the layout, and submit sends that object through the presenter. The
 * presenter's success callback, refund, sets refund status 1 on the passed product and closes the
 * screen. A three-column grid lists picked image paths: addImgs opens the image selector seeded
 * with the current list, onActivityResult replaces the list with the selector's result, and the
 * delete icon on a cell removes that path.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Permission;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityRefundBinding;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.RefundOrder;
import britetec.com.xinghuo_daying.ui.community.comment.submit.AutoImagesSelectorActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.UdeskUtils;

public class RefundActivity extends BaseActivity<RefundPresenter, ActivityRefundBinding> implements RefundContract.View {

    @Extra("id")
    public String id;

    @Extra("product")
    public Product product;

    /**
     * Request code that onActivityResult matches to recognise the image selector's reply.
     */
    public final int REQUEST_SELECTED_IMG_CODE = 0x112d;
    private BaseQuickAdapter<String, DataBindingViewHolder> mAdapter;
    private RefundOrder mRefundOrder;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("申请退款");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.header.tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_service, 0);
        mViewBinding.header.setRightClick(v -> UdeskUtils.openChatView(v.getContext()));

        mViewBinding.rvRefundImg.setHasFixedSize(true);
        mViewBinding.rvRefundImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<String, DataBindingViewHolder>(R.layout.item_item_comment_img) {
            @Override
            protected void convert(DataBindingViewHolder helper, String item) {
                // Items are local file paths, and each cell is bound with a file URI string built
                // from the path rather than with the raw path.
                helper.setData(Uri.fromFile(new File(item)).toString());
                helper.addOnClickListener(R.id.iv_delete);
            }
        };
        mViewBinding.rvRefundImg.setAdapter(mAdapter);

        // Only the delete icon is registered as a clickable child in convert, so any child click
        // means removing the image at that position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
        });
    }

    @Override
    public void initData() {
        mRefundOrder = new RefundOrder();
        mRefundOrder.setOrderDetailId(id);
        mViewBinding.setData(mRefundOrder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Permission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void selectedImgs(ArrayList<String> list) {
        // Because the current list is passed as the initial selection, the selector's result is
        // the full new set rather than extra images: with two shown and one more picked, it
        // returns three, capped at three in all.
        Intent intent = new Intent(this, AutoImagesSelectorActivity.class);
        // 最小图片大小
        intent.putExtra("selector_min_image_size", 10000);
        // 最大可选择图片数量
        intent.putExtra("selector_max_image_number", 3);
        // 是否显示相机
        intent.putExtra("selector_show_camera", true);
        // 默认选择
        intent.putStringArrayListExtra("selector_initial_selected_list", list);
        startActivityForResult(intent, REQUEST_SELECTED_IMG_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or a missing result intent leaves the current images untouched.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return ;
        }
        if (requestCode == REQUEST_SELECTED_IMG_CODE) {
            // 图片选择结果回调
            ArrayList<String> images = data.getStringArrayListExtra("selector_results");
            mAdapter.setNewData(images);
        }
    }

    public void addImgs(View view) {
        // Passes the adapter's own list so images already chosen start out selected in the
        // selector.
        selectedImgs((ArrayList<String>) mAdapter.getData());
    }

    public void submit(View view) {
        mPresenter.refund(mRefundOrder);
    }

    @Override
    public void refund() {
        // product is optional; without it the screen still closes after a successful request.
        if (product != null) {
            product.setRefundStatus(1);
        }
        onBackPressed();
    }
}
