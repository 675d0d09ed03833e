/*
 * Shows a course's comments as a paged list, lets the user like a comment or post a new one, and
 * hides the keyboard when a tap lands outside the focused input. initView builds the adapter and
 * calls initEvent to wire the listeners. initData then asks the presenter for the first page at
 * offset 0. The presenter answers through dataResponse, loadMore, sendCommentSucess and onError,
 * which replace or extend the adapter data and drive its load-more state. mTotal, set by the
 * full-list response, decides when paging stops.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment;

import android.content.Context;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityAllCommentBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

/**
 * 全部评论界面
 */

public class AllCommentActivity extends BaseActivity<AllCommentPresenter, ActivityAllCommentBinding> implements AllCommentContract.View {

    /**
     * Course id sent with every list and comment request.
     */
    @Extra("courseId")
    public String mCourseId;
    /**
     * Together with myNetClass, decides whether the comment input bar is shown.
     */
    @Extra("isObtained")
    public boolean isObtained;
    /**
     * When true, the input bar is shown and the reply block of every item is hidden.
     */
    @Extra("myNetClass")
    public boolean myNetClass;

    private BaseQuickAdapter<Comment, DataBindingViewHolder> mAdapter;
    /**
     * Total reported by the last full-list response; stays 0 until the first one arrives.
     */
    private int mTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    @Override
    public void initView() {
        mAdapter = new BaseQuickAdapter<Comment, DataBindingViewHolder>(R.layout.item_comment_netclass) {

            @Override
            protected void convert(DataBindingViewHolder helper, final Comment item) {
                helper.setData(item);
                helper.addOnClickListener(R.id.iv_zan);
                ((ImageView) helper.getView(R.id.iv_zan)).setImageResource("0".equals(item.isPraise) ? R.drawable.zan3x : R.drawable.dianzan3x);
                LinearLayout llReply = helper.getView(R.id.ll_reply);
                TextView tvReplyTime = helper.getView(R.id.tv_replyTime);
                TextView tvReplyContent = helper.getView(R.id.tv_replyContent);
                // Any exception while binding the reply block is only printed, so one bad item
                // does not stop the list from binding.
                try {
                    if (myNetClass) {
                        llReply.setVisibility(View.GONE);
                    } else {
                        if (item.getReplyList() == null || item.getReplyList().size() == 0) {
                            llReply.setVisibility(View.GONE);
                        } else {
                            // Only the first reply is shown, and an empty date or content is
                            // replaced by a single space.
                            llReply.setVisibility(View.VISIBLE);
                            LogUtils.d(item.getReplyList().get(0).getCreateDate());
                            tvReplyTime.setText(TextUtils.isEmpty(item.getReplyList().get(0).getCreateDate()) ? " " : item.getReplyList().get(0).getCreateDate());
                            tvReplyContent.setText(TextUtils.isEmpty(item.getReplyList().get(0).getContent()) ? " " : item.getReplyList().get(0).getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mViewBinding.rcyAllComment.setHasFixedSize(true);
        mViewBinding.rcyAllComment.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEnableLoadMore(true);
        // Makes the adapter's item animation run every time an item appears, not only the first
        // time.
        mAdapter.isFirstOnly(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mViewBinding.rcyAllComment.setAdapter(mAdapter);
        // The input bar is visible when myNetClass is set; otherwise it is visible only when
        // isObtained is true.
        if (myNetClass) {
            mViewBinding.llAllComment.setVisibility(View.VISIBLE);
        } else {
            if (isObtained) {
                mViewBinding.llAllComment.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llAllComment.setVisibility(View.GONE);
            }
        }
        initEvent();
    }

    private void initEvent() {
        mViewBinding.setExit(view -> finish());
        // A like is sent only when isPraise is "0"; the item is updated at once without waiting
        // for praiseSuccess, e.g. praiseNum "12" becomes "13". Tapping an already liked comment
        // does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_zan) {
                if (adapter.getData().get(position) instanceof Comment) {
                    Comment comment = (Comment) adapter.getData().get(position);
                    if ("0".equals(comment.getIsPraise())) {
                        mPresenter.praise(new RequestPraise("1", comment.id));
                        comment.setIsPraise("1");
                        comment.setPraiseNum((Integer.parseInt(comment.getPraiseNum()) + 1) + "");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The request is posted to the list's queue and uses the number of loaded items as the
        // offset, e.g. 10 loaded gives start 10 and the presenter asks for 5 more.
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.rcyAllComment.post(() -> mPresenter.loadMore("1", mCourseId, mAdapter.getData().size())), mViewBinding.rcyAllComment);
        send();
    }

    @Login
    private void send() {
        mViewBinding.setSend(view -> {
            // Input is trimmed first, so text made only of spaces counts as empty and shows a
            // toast instead of being sent.
            String comment = mViewBinding.etAllComment.getText().toString().trim();
            if (!comment.equals("") && comment != null) {
                mPresenter.sendComment(new RequestComment("1", mCourseId, comment, ""));
            } else {
                ToastUtil.show("请输入评论内容");
            }
        });

    }

    @Override
    public void initData() {
        // Also called after a successful send, which reloads from offset 0 and replaces the whole
        // list.
        mPresenter.loadCommentListData("1", mCourseId,  0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is still passed to super, so the tap also
        // reaches the view under it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // A focused view that is not an EditText never hides the keyboard. Example: an input at
        // (20,900) sized 600x80 covers x 20..620 and y 900..980, so a tap at (300,500) returns
        // true; the strict comparisons treat a tap exactly on an edge as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A null token leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void dataResponse(BaseModel<Comment> dataList) {
        mTotal = dataList.total;
        // Replaces the data instead of appending; e.g. total 3 with a first page of 3 items ends
        // paging right away.
        mAdapter.setNewData(dataList.data);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() >= mTotal)
            mAdapter.loadMoreEnd();
    }

    @Override
    public void onError(int tag, String msg) {

        // Only a running load-more is marked as failed; errors from other requests show nothing
        // here.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadMore(BaseModel<Comment> dataList) {
        // Items are appended before the end check, e.g. total 12 with 10 loaded plus 2 new ends
        // paging.
        mAdapter.addData(dataList.data);
        if (mAdapter.isLoading()) mAdapter.loadMoreComplete();
        if (mAdapter.getData().size() >= mTotal) mAdapter.loadMoreEnd();
    }

    @Override
    public void sendCommentSucess() {
        initData();
        ToastUtil.show("评论成功！");
        // The input is cleared only after the list reload has been requested.
        mViewBinding.etAllComment.setText("");
    }

    /**
     * Empty because the like was already shown when the icon was tapped.
     */
    @Override
    public void praiseSuccess() {
    }
}
