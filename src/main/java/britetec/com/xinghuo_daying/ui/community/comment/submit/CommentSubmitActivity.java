/*
 * Screen for writing a comment on the item whose id arrives as an extra. The user types text,
 * inserts emoji from a grid, and picks up to nine images, which show in a grid that can be dragged
 * and swiped. Submit first passes a login check, which either routes to login or hands the text,
 * images and id to the presenter while a progress dialog shows. The presenter answers through
 * submitSuccess, which posts a community event and closes the screen, or through onError. Image
 * picking goes through a storage-and-camera permission advice before the selector opens, and the
 * selector's result replaces the image list.
 */
package britetec.com.xinghuo_daying.ui.community.comment.submit;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.prinoro.aspect.Permission;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.support.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.aop.LoginAspect;
import britetec.com.xinghuo_daying.aop.SysPermissionAspect;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCommentSubmitBinding;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.CommentImageListAdapter;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.EmojiListAdapter;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * 提交评论页面
 */
public class CommentSubmitActivity extends BaseActivity<CommentSubmitPresenter, ActivityCommentSubmitBinding>
        implements CommentSubmitContract.View {

    /**
     * Target id sent along with the comment, filled from the "id" extra.
     */
    @Extra("id")
    public String id;
    /**
     * Drawable ids of the emoji in f000 to f131 order, with missing resources skipped; built by
     * formatEmojiList before the emoji adapter receives it.
     */
    private List<Integer> mEmojis;
    /**
     * Local paths of the chosen images, shared by the image adapter, the selector intent and the
     * presenter, so it is changed in place and the adapter notified rather than the list being
     * replaced.
     */
    private ArrayList<String> mImages;
    private CommentImageListAdapter mAdapter;
    /**
     * Request code that onActivityResult matches to recognise the selector's answer.
     */
    public static final int REQUEST_IMAGE = 110;
    private CustomAlertDialog alertDialog;
    private ProgressDialog dialog;
    // 删除确认框当前对应的图片位置
    private int deletePosition;

    /**
     * Login-guarded submit: builds a join point from the static part set in preClinit and hands it
     * to toSubmitAdvice, which decides whether doToSubmit runs.
     */
    @Login
    private void toSubmit() {
        JoinPoint point = Factory.makeJP(toSubmitJoinPoint, this, this);
        toSubmitAdvice(this, point, LoginAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_submit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        formatEmojiList();
        // Seven emoji per row; the image grid below uses three columns.
        mViewBinding.rvSubmitEmoji.setLayoutManager(new GridLayoutManager(mContext, 7));
        mViewBinding.rvSubmitEmoji.setAdapter(new EmojiListAdapter(R.layout.item_comment_emoji, mEmojis));
        mImages = new ArrayList<>();
        mAdapter = new CommentImageListAdapter(R.layout.item_comment_images, this.mImages);
        mViewBinding.rvCommentImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        mViewBinding.rvCommentImages.setAdapter(mAdapter);
        // Lets the user reorder images by dragging the image view and dismiss them by swiping,
        // both acting on the adapter that holds mImages.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mViewBinding.rvCommentImages);
        mAdapter.enableDragItem(itemTouchHelper, R.id.sdv_comment_images, true);
        mAdapter.enableSwipeItem();
        initEvent();

    }

    private void initEvent() {
        mViewBinding.setExit(view -> finish());
        // Flips the emoji grid between GONE and VISIBLE; any other state, such as INVISIBLE,
        // becomes GONE.
        mViewBinding.setEmoji(view -> mViewBinding.rvSubmitEmoji.setVisibility(mViewBinding.rvSubmitEmoji.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        mViewBinding.setPicture(view -> selectImages());
        mViewBinding.setSubmit(view -> toSubmit());
        mViewBinding.rvCommentImages.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the picture viewer with the whole list and the tapped index so it starts
                // on that image.
                HashMap<String, Object> map = new HashMap<>();
                map.put("images", mImages);
                map.put("position", position);
                TRouter.go("comment_picture", map);
            }
        });
        mViewBinding.rvCommentImages.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of an image item asks for confirmation before that image
                // is removed.
                showDeleteDialog(position);
            }
        });
        mViewBinding.rvSubmitEmoji.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picks the drawable by position, wrapped with modulo so an index past the end of
                // the list cannot throw.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mEmojis.get(position % mEmojis.size()));
                ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                String emojiStr = null;
                // Builds a four-character code that follows the drawable naming: 7 gives f007, 42
                // gives f042, 131 gives f131. The span covers exactly those four characters, so
                // the picture replaces the code on screen while the code text is what gets
                // submitted.
                if (position < 10) {
                    emojiStr = "f00" + position;
                } else if (position < 100) {
                    emojiStr = "f0" + position;
                } else {
                    emojiStr = "f" + position;
                }
                SpannableString spannableString = new SpannableString(emojiStr);
                spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewBinding.etCommentSubmit.append(spannableString);
            }
        });
    }

    private void showProgress() {
        // One dialog is reused across submits and created on first use; submitSuccess and onError
        // dismiss this same instance, so they depend on it having been created here.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage("评论提交中");
        dialog.show();
        // GrowingIO 统计
        boolean shown = false;
        if (VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("android/app/ProgressDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void showDeleteDialog(int position) {
        // Kept in a field because the dialog and its callbacks are created only once; capturing
        // the parameter instead would make every later confirm delete the first tapped position.
        deletePosition = position;
        if (alertDialog == null) {
            alertDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    // Removes the entry and notifies only that slot, so the grid animates just the
                    // removal.
                    mImages.remove(deletePosition);
                    mAdapter.notifyItemRemoved(deletePosition);
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            alertDialog.setTitle("提示");
            alertDialog.setConfirm("删除");
            alertDialog.setMessage("是否删除图片?");
        }
        alertDialog.show();
        // GrowingIO 统计
        boolean shown = false;
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }

    }

    private void formatEmojiList() {
        // Looks up f000 through f131 in R.drawable by reflection, padding to three digits (5 gives
        // f005, 120 gives f120). A name with no field is logged and skipped, so the list can hold
        // fewer than 132 ids but stays in ascending order.
        mEmojis = new ArrayList<>();
        int count = 132;
        for (int i = 0; i < count; i++) {
            try {
                int emoji;
                if (i < 10) {
                    emoji = Integer.parseInt(R.drawable.class.getDeclaredField("f00" + i).get(null).toString());
                } else if (i < 100) {
                    emoji = Integer.parseInt(R.drawable.class.getDeclaredField("f0" + i).get(null).toString());
                } else {
                    emoji = Integer.parseInt(R.drawable.class.getDeclaredField("f" + i).get(null).toString());
                }
                mEmojis.add(emoji);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Permission-guarded picker: the advice receives this annotation's storage and camera list,
     * and the closure's run is the path that reaches startImageSelector.
     */
    @Permission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    private void selectImages() {
        try {
            JoinPoint point = Factory.makeJP(selectImagesJoinPoint, this, this);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new SelectImagesClosure(state).linkClosureAndJoinPoint(69648);
            // 通过反射读取方法上的权限注解并缓存
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                annotation = CommentSubmitActivity.class.getDeclaredMethod("selectImages")
                        .getAnnotation(Permission.class);
                permissionAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged without a
            // throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the selector for at most nine images, with the camera option and the current list
     * preselected; the answer returns to onActivityResult under REQUEST_IMAGE.
     */
    static final void startImageSelector(CommentSubmitActivity activity, JoinPoint joinPoint) {
        int maxNum = 9;
        Intent intent = new Intent(activity, AutoImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", maxNum);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", activity.mImages);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    private static Annotation permissionAnnotation;
    // AspectJ 织入所需的连接点信息
    private static JoinPoint.StaticPart toSubmitJoinPoint;
    /**
     * Builds the static join-point descriptions for the two guarded methods; it runs once from the
     * static block, before any instance can call toSubmit or selectImages.
     */
    private static void preClinit() {
        Factory factory = new Factory("CommentSubmitActivity.java", CommentSubmitActivity.class);
        toSubmitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toSubmit", "britetec.com.xinghuo_daying.ui.community.comment.submit.CommentSubmitActivity", "", "", "", "void"), 132);
        selectImagesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "selectImages", "britetec.com.xinghuo_daying.ui.community.comment.submit.CommentSubmitActivity", "", "", "", "void"), 198);
    }

    static {
        preClinit();
    }

    private static void toSubmitAdvice(CommentSubmitActivity activity, JoinPoint point, LoginAspect aspect, ProceedingJoinPoint joinPoint) {
        // When not logged in, routes to login and stops, so nothing is submitted and no progress
        // dialog appears.
        if (!SpUtil.isLogin()) {
            TRouter.go("login");
            return;
        }
        doToSubmit(activity, joinPoint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed selection replaces the list, and cancelling keeps the current images.
        // The list is cleared and refilled in place because the adapter holds this same object.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mImages.clear();
            mImages.addAll(data.getStringArrayListExtra("selector_results"));
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Assigned by preClinit from the static block above; it has no initializer, so nothing clears
     * it when class initialization reaches this declaration.
     */
    private static JoinPoint.StaticPart selectImagesJoinPoint;

    private static final void doToSubmit(CommentSubmitActivity activity, JoinPoint joinPoint) {
        // Empty text blocks submission even when images are chosen, so images are never sent
        // alone; text made of a single space still passes this check.
        if (!TextUtils.isEmpty(activity.mViewBinding.etCommentSubmit.getText())) {
            activity.mPresenter.toSubmit(activity.mImages, activity.id, activity.mViewBinding.etCommentSubmit.getText().toString());
            // The progress dialog is shown after the presenter call, and the presenter's callbacks
            // later dismiss it.
            activity.showProgress();
        } else {
            ToastUtil.show("评论不能为空！！！");
        }
    }

    @Override
    public void submitSuccess() {
        // Tells other screens that a comment was added before this one closes.
        EventBus.getDefault().post(new CommunityEvent(10, "submitComment"));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onError(int code, String s) {
        // Shows a fixed message whatever code and text the presenter passes, and keeps the screen
        // open with its text and images so the user can retry.
        ToastUtil.show("评论提交失败,请重试!");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    /**
     * Drops the dialogs, lists and adapter after destroy.
     */
    private void clean() {
        alertDialog = null;
        mEmojis = null;
        mImages = null;
        mAdapter = null;
        dialog=null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
