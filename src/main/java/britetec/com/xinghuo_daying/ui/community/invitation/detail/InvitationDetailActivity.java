/*
 * Shows one post's detail screen as a single RecyclerView: index 0 of totalList holds the post
 * detail, and every later index holds a comment. Loads go through the presenter with a contentType
 * code: 0 for the first load, 1 for pull-to-refresh, 2 for load-more and 6 for a reload after a
 * comment is submitted. Results return through detailResponse, commentResponse and onError, which
 * pick a branch by that same code. Praise, share and follow actions are sent to the presenter and
 * confirmed through the *Success callbacks. The activity listens on EventBus from onCreate to
 * onDestroy and posts CommunityEvent messages that carry mPosition.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityInvitationDetailBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.model.InvitationDetail;
import britetec.com.xinghuo_daying.model.InvitationType;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.ui.community.invitation.adapter.InvitationDetailAdapter;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.UdeskUtils;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class InvitationDetailActivity extends BaseActivity<InvitationDetailPresenter, ActivityInvitationDetailBinding>
        implements InvitationDetailContract.View {

@Extra("id")
public String invitationId;

@Extra("position")
public int mPosition;

private InvitationDetailAdapter mAdapter;

private LinearLayoutManager mManager;

/**
 * Index 0 is always the detail slot and the rest are comments; load-more treats size() - 1 as the
 * number of comments already shown.
 */
private List<InvitationType> totalList;

/**
 * Stays null until the first detailResponse; praise, share and comment dereference it.
 */
private InvitationDetail mDetail;


@Override
public int getLayoutId() {
    return R.layout.activity_invitation_detail;
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
}

@Override
public void initView() {
    mViewBinding.tlInvitationTitle.setTitle("活动详情");
    //初始化状态文字
    mViewBinding.setTag("赞");
    mViewBinding.setInvitation(this);
    totalList = new ArrayList<>();
    // Placeholder for the detail row; its data is filled in later by detailResponse.
    totalList.add(new InvitationType(0));
    mAdapter = new InvitationDetailAdapter(totalList);
    mManager = new LinearLayoutManager(mContext);
    mAdapter.setLoadMoreView(new CustomLoadMoreView());
    mViewBinding.srlInvitationDetail.setColorSchemeResources(R.color.colorAccent);
    mViewBinding.rvInvitationContent.setLayoutManager(mManager);
    mAdapter.bindToRecyclerView(mViewBinding.rvInvitationContent);
    ((SimpleItemAnimator) mViewBinding.rvInvitationContent.getItemAnimator()).setSupportsChangeAnimations(false);
    initEvent();
}

private void initEvent() {
    mViewBinding.tlInvitationTitle.setExit(v -> finish());
    mViewBinding.srlInvitationDetail.setOnRefreshListener(() ->
            mPresenter.loadInvitationDetailData(1, invitationId, 0));
    mAdapter.setListener(new InvitationDetailAdapter.OnChildClickListener() {
        @Override
        public void onAttentionClick(String isType, String userId) {
            toAttention(isType, userId);
        }

        @Override
        public void onPraiseClick(int position, String id, String isType) {
            commentPraise(position, id, isType);
        }

        @Override
        public void onJump(String id) {
            // Switches the screen to another post in place, so later load-more, share and refresh
            // calls use the new id.
            invitationId = id;
            mPresenter.loadInvitationDetailData(1, id, 0);
            mViewBinding.rvInvitationContent.scrollToPosition(0);
            showLoadingDialog();
        }
    });
    mAdapter.setOnLoadMoreListener(() -> {
        //根据总条数,判断是否还可以加载数据 因为列表含有InvitationDetailModle 所以需要自身-1
        if (totalList.size() - 1 < mPresenter.total) {
            mPresenter.loadInvitationDetailData(2, invitationId, totalList.size() - 1);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }

    }, mViewBinding.rvInvitationContent);
    mViewBinding.rvInvitationContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The null check covers scroll callbacks that arrive after clean() has cleared the
            // adapter.
            if (mAdapter != null)
                mAdapter.state = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The overlay is shown by changing its alpha, not its visibility, whenever the first
            // visible row has view type 1.
            if (mAdapter.getItemViewType(mManager.findFirstVisibleItemPosition()) == 1) {
                mViewBinding.llInvitationEmpty.setAlpha(1);
            } else {
                mViewBinding.llInvitationEmpty.setAlpha(0);
            }
        }
    });
}

@Override
public void initData() {
    showLoadingDialog();
    mPresenter.loadInvitationDetailData(0, invitationId, 0);
}

@Login
public void praise() {
    // Position -1 together with type "2" marks this as a praise of the post itself, not of a
    // comment.
    mPresenter.toPraise(mDetail.isLike, -1, "2", mDetail.id);
}

@Login
public void share() {
    mPresenter.toShare(new RequestShare("5", invitationId, ""));
}

@Login
private void toAttention(String isType, String seoUserId) {
    mPresenter.toAttention(isType, seoUserId);
}

@Override
public void praiseSuccess(int position, String isType) {
    // For the post, the icon toggles first and the count follows it: with 10 likes and the icon
    // unselected, the icon becomes selected and the count becomes 11. The posted event has type 1
    // for liked and 2 for unliked.
    if (position == -1) {
        mViewBinding.ivInvitationPraise.setSelected(!mViewBinding.ivInvitationPraise.isSelected());
        mDetail.likeNum = mViewBinding.ivInvitationPraise.isSelected() ? ++mDetail.likeNum : --mDetail.likeNum;
        mViewBinding.setLikes(mDetail.likeNum + "");
        mAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(new CommunityEvent(
                mViewBinding.ivInvitationPraise.isSelected() ? 1 : 2,
                invitationId, mPosition));
    } else {
        mAdapter.itemPraise(position);
    }
}

@Override
public void attentionSuccess() {
    mAdapter.attentionSuccess();
}

@Login
public void customer() {
    UdeskUtils.openChatView(mContext);
}


@Override
public void onError(int contentType, String message) {
    hindLoadingDialog();
    // Codes 2 and 6 mark load-more as failed, code 1 only stops the refresh spinner, and any other
    // code only hides the dialog.
    if (contentType == 2 || contentType == 6) {
        mAdapter.loadMoreFail();
    } else {
        if (contentType == 1) {
            onDataResponse();
        }
    }
}

@Override
public void detailResponse(InvitationDetail data) {
    hindLoadingDialog();
    mDetail = data;
    // The id is taken from the server response, so later calls use that id.
    invitationId = mDetail.id;
    // The value "1" shows the post as liked.
    mViewBinding.ivInvitationPraise.setSelected(mDetail.isLike.equals("1"));
    mViewBinding.setLikes(data.likeNum + "");
    mViewBinding.setComments("评论 (" + data.commentNum + ")");
    // A serviceStatus of 0 hides the customer-service entry.
    mViewBinding.llInvitationCustomer.setVisibility(data.serviceStatus == 0 ? View.GONE : View.VISIBLE);
    totalList.get(0).data = mDetail;
    mAdapter.notifyItemChanged(0);
    onDataResponse();
}

@Override
public void commentResponse(int contentType, List<InvitationType<Comment>> data) {
    // Code 2 appends a page; every other code replaces the comments and keeps the detail row at
    // index 0.
    if (contentType == 2) {
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
    } else if (contentType == 6) {
        mAdapter.setNewData(addNewComment(data));
    } else if (contentType == 1) {
        mAdapter.setNewData(addNewComment(data));
        onDataResponse();
    } else {
        mAdapter.setNewData(addNewComment(data));
        mAdapter.notifyDataSetChanged();
    }
}

private List<InvitationType> addNewComment(List<InvitationType<Comment>> data) {
    // Keeps the detail row, clears the list, puts the row back at index 0 and appends the new
    // comments, then returns the same list object.
    InvitationType detailModel = totalList.get(0);
    totalList.clear();
    totalList.add(0, detailModel);
    totalList.addAll(data);
    return totalList;
}

@Override
public void shareSuccess(ResponseShare data) {
    ShareUtils.SHARE.share(this, mDetail.title, "晨星学堂在线社区分享", data.getUrl());
}

private void onDataResponse() {
    if (mViewBinding.srlInvitationDetail.isRefreshing()) {
        mViewBinding.srlInvitationDetail.setRefreshing(false);
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
    // Unregisters before clean() so that no event handler runs against the nulled fields.
    EventBus.getDefault().unregister(this);
    clean();
}

private void clean() {
    totalList = null;
    mAdapter = null;
    mManager = null;
    mDetail = null;
}

@Login
public void comment() {
    HashMap<String, String> params = new HashMap<>();
    params.put("id", mDetail.id);
    TRouter.go("comment_submit", params);
}

@Login
private void commentPraise(int position, String id, String isType) {
    mPresenter.toPraise(isType, position, "1", id);
}

/**
 * 评论发布成功 刷新列表
 */
@Subscribe
public void getCommentEvent(CommunityEvent msg) {
    if (msg.type == 10 && "submitComment".equals(msg.msg)) {
        // Reloads the comments with code 6 from offset 0, refreshes the detail row, and posts a
        // type 0 event carrying mPosition.
        mPresenter.loadInvitationDetailData(6, invitationId, 0);
        ((InvitationDetail) totalList.get(0).data).CommentSubmit();
        mAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(new CommunityEvent(0, invitationId, mPosition));
    } else if (msg.type == 11 && "replySuccess".equals(msg.msg)) {
        ((Comment) totalList.get(msg.position).data).replySuccess();
        mAdapter.notifyItemChanged(msg.position);
    }
}
}
