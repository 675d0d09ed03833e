/*
 * Screen for writing a review of one product. initData builds a single RequestOrderComment from
 * the product extra, with a score of 5 and an empty image list, and the adapter shows it. Tapping
 * a child view of an item stores that item and its position, then routes through
 * SysPermissionAspect with a storage and camera Permission before the image selector opens, capped
 * at 3 images. The chosen paths come back in onActivityResult and replace the stored item's image
 * list. submit checks that the first item has text and hands all items to the presenter, and
 * comment() marks the product as reviewed and closes the screen.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Permission;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.aop.SysPermissionAspect;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityOrderCommentBinding;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.RequestOrderComment;
import britetec.com.xinghuo_daying.ui.community.comment.submit.AutoImagesSelectorActivity;
import britetec.com.xinghuo_daying.ui.mine.order.comment.adapter.OrderCommentAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class OrderCommentActivity
        extends BaseActivity<OrderCommentPresenter, ActivityOrderCommentBinding>
        implements OrderCommentContract.View {

    /**
     * Caches the Permission annotation found by reflection, so getDeclaredMethod runs only on the
     * first call.
     */
    private static Annotation selectedImgsPermission;
    /**
     * Built once in the static block and reused for every join point made in selectedImgs.
     */
    private static JoinPoint.StaticPart selectedImgsJoinPoint = null;

    @Extra("orderId")
    public String mOrderId;
    @Extra("order")
    public Order mOrder;
    @Extra("product")
    public Product product;

    private OrderCommentAdapter mAdapter;
    /**
     * The item and row from the last click; onActivityResult writes the chosen images into this
     * item and redraws this row, so both must be set before the selector returns.
     */
    private RequestOrderComment mComment;
    private int mPosition;

    static {
        initJoinPoints();
    }

    /**
     * Describes selectedImgs, with its single ArrayList parameter named list and void return, as a
     * method-execution join point for the aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OrderCommentActivity.java", OrderCommentActivity.class);
        selectedImgsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "selectedImgs",
                        "britetec.com.xinghuo_daying.ui.mine.order.comment.OrderCommentActivity", "java.util.ArrayList",
                        "list", "", "void"), 69);
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("发表评价");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.rvCommentOrder.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.rvCommentOrder);
        mAdapter = new OrderCommentAdapter();
        mViewBinding.rvCommentOrder.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both are stored because the result arrives later in onActivityResult, which has no
            // other way to know which item the images belong to.
            mPosition = position;
            mComment = mAdapter.getData().get(mPosition);
            selectedImgs(mComment.getListImg());
        });
    }

    /**
     * Request code matched in onActivityResult to recognize the image selector's result.
     */
    public final int REQUEST_SELECTED_IMG_CODE = 4397;

    // The permission aspect runs around the actual body, which is invoked through the closure.
    @Permission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void selectedImgs(ArrayList<String> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(selectedImgsJoinPoint, this, this, list);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            // The order activity, list, join point must match the casts in the closure's run;
            // changing one means changing the other.
            Object[] state = {this, list, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new OrderCommentActivity$SelectedImgsClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = selectedImgsPermission;
            if (annotation == null) {
                annotation = OrderCommentActivity.class.getDeclaredMethod("selectedImgs", ArrayList.class)
                        .getAnnotation(Permission.class);
                selectedImgsPermission = annotation;
            }
            // The aspect gets the closure and the Permission annotation; the selector opens only
            // if the aspect runs the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the reflection, checked ones included, is rethrown
            // unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; the given list is sent as the
     * selector's initial selection.
     */
    static final void selectedImgsBody(OrderCommentActivity activity, ArrayList list, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, AutoImagesSelectorActivity.class);
        // 设置显示的图片的最小尺寸（过滤小图片）
        intent.putExtra("selector_min_image_size", 10 * 1000);
        // 设置图片选择最大数量
        intent.putExtra("selector_max_image_number", 3);
        // 设置是否显示相机
        intent.putExtra("selector_show_camera", true);
        //传递已选中的图片集合
        intent.putStringArrayListExtra("selector_initial_selected_list", list);
        // Reads the request code through the activity because this static method has no instance
        // of its own.
        activity.startActivityForResult(intent, activity.REQUEST_SELECTED_IMG_CODE);
    }

    @Override
    public void initData() {
        // Exactly one item is built, from the product extra; its order id comes from
        // product.getId().
        List<RequestOrderComment> list = new ArrayList<>();
        RequestOrderComment temp = new RequestOrderComment();
        // An empty list, not null, so both the selector and the presenter's upload can take it
        // before any image is chosen.
        temp.setListImg(new ArrayList<>());
        temp.setName(product.getProductName());
        temp.setUrl(product.getProductImg());
        temp.setOrderId(product.getId());
        temp.setScore(5.0F);
        temp.setProductId(product.getProductId());
        list.add(temp);
        mAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection, or one with no data, leaves the current images unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SELECTED_IMG_CODE) {
            // 接收本次选中的图片集合
            ArrayList<String> mListImage = data.getStringArrayListExtra("selector_results");
            // The result replaces the item's list rather than adding to it.
            mComment.setListImg(mListImage);
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void onError(int t, String message) {
        ToastUtil.show(message);
    }

    public void submit(View v) {
        // Only the first item is checked; with the single item made in initData that covers every
        // item.
        if (TextUtils.isEmpty(mAdapter.getData().get(0).getContent())) {
            ToastUtil.show("评论内容不能为空！");
        } else {
            mPresenter.submit(mAdapter.getData());
        }
    }

    @Override
    public void comment() {
        ToastUtil.show("评论成功！");
        // Sets isComment to 1 on the product extra before closing the screen.
        product.setIsComment(1);
        onBackPressed();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
