/*
 * Shows one news item as a single RecyclerView list: row 0 is a header entry whose data becomes
 * the NewsDetail, and the rows after it are comments. initData, pull-to-refresh and recommend
 * clicks ask the presenter to load with a type code. The presenter then calls back detailResponse,
 * recommendResponse and commentResponse, which fill the shared totalList and notify the adapter.
 * Praise, collect, share and comment actions are @Login methods that forward to private body
 * methods, which call the presenter. The matching success callbacks update the icons, the header
 * and the comment list.
 */
package britetec.com.xinghuo_daying.ui.community.news.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityNewsDetailBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.model.NewsDetail;
import britetec.com.xinghuo_daying.model.NewsDetailType;
import britetec.com.xinghuo_daying.model.NewsRecommend;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.ui.community.news.adapter.NewsDetailAdapter;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

/**
 * 资讯详情
 */

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter,ActivityNewsDetailBinding> implements NewsDetailContract.View {

    private NewsDetailAdapter mAdapter;
    /**
     * Index 0 holds the header entry created in initView, and addNewComment keeps it there
     * whenever the comment rows are replaced.
     */
    private List<NewsDetailType> totalList;
    /**
     * Starts as the id passed in by the caller, but detailResponse overwrites it with the loaded
     * item's id. After a recommend click, later refreshes, comments and actions therefore use the
     * new item.
     */
    @Extra("id")
    public String newsId;
    /**
     * Sent back unchanged inside the CommunityEvent posted after a comment is submitted.
     */
    @Extra("position")
    public int mPosition;
    private LinearLayoutManager mManager;

    @Override
    public void initView() {

        mViewBinding.tlNewsDetail.setTitle("资讯详情");
        totalList = new ArrayList<>();
        // A placeholder header of view type 0 whose data stays unset until detailResponse fills
        // it.
        totalList.add(new NewsDetailType(0));
        mAdapter = new NewsDetailAdapter(totalList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mManager = new LinearLayoutManager(mContext);
        mViewBinding.srlNewsDetail.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rvNdContent.setLayoutManager(mManager);
        mViewBinding.rvNdContent.setAdapter(mAdapter);
        ((SimpleItemAnimator)mViewBinding.rvNdContent.getItemAnimator()).setSupportsChangeAnimations(false);
        initEvent();
    }

    public void commentShow(){
        mViewBinding.rlNdBackground.setVisibility(View.VISIBLE);
    }

    @Login
    private void toPraise(int type, String id, String state) {
        // The first argument is the adapter position from onPraiseClick, not a type; praiseSuccess
        // later receives it back to update that row.
        toPraiseBody(type,id,state);
    }

    @Login
    public void coll(){
        collBody();
    }

    @Login
    public void share(){
        shareBody();
    }

    @Login
    public void submit(){
        submitBody();
    }

    public void commentBack(){
        mViewBinding.rlNdBackground.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    private void initEvent() {

        // Exposes this activity to the layout's binding variable.
        mViewBinding.setDetail(this);

        mViewBinding.tlNewsDetail.setExit(v -> {
            finish();
        });

        mViewBinding.etNdComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the publish button as selected only while the input holds text.
                mViewBinding.tvNdPublish.setSelected(!TextUtils.isEmpty(s));
            }
        });

        mViewBinding.rvNdContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shows llNdEmpty whenever the first visible row is a comment, which the presenter
                // builds with view type 1, and hides it while the header is at the top.
                int index = mManager.findFirstVisibleItemPosition();
                if(mAdapter.getItemViewType(index) == 1)
                    mViewBinding.llNdEmpty.setVisibility(View.VISIBLE);
                else
                    mViewBinding.llNdEmpty.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passes the current scroll state on to the adapter; the null check covers
                // callbacks arriving after clean has cleared the field.
                if(mAdapter != null) mAdapter.state = newState;
            }
        });

        mViewBinding.srlNewsDetail.setOnRefreshListener(() -> {
            // A RELOAD reloads the detail and the first page of comments; onDataResponse stops the
            // spinner when either result or an error arrives.
            mPresenter.loadNewsDetailData(mPresenter.RELOAD,newsId,0);
        });

        mAdapter.setListener(new NewsDetailAdapter.OnChildClickListener() {
            @Override
            public void onRecommendClick(String id) {
                showLoadingDialog();
                // Loads the recommended item in place of the current one; detailResponse then
                // switches newsId to it.
                mPresenter.loadNewsDetailData(mPresenter.RELOAD,id,0);
                mViewBinding.rvNdContent.scrollToPosition(0);
            }

            @Override
            public void onPraiseClick(int position, String id, String state) {
                NewsDetailActivity.this.toPraise(position, id, state);
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // size minus one counts the loaded comment rows, excluding the header, and is sent as
            // the offset. For example, a header plus 10 comments gives an offset of 10; if the
            // presenter's total is also 10, loading ends.
            if(totalList != null && (totalList.size() - 1) < mPresenter.total){
                mPresenter.loadNewsDetailData(mPresenter.MORE,newsId,totalList.size()-1);
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        },mViewBinding.rvNdContent);

    }

    @Override
    public void initData() {
        showLoadingDialog();
        // The DEFAULT type makes commentResponse call notifyDataSetChanged after setting the data.
        mPresenter.loadNewsDetailData(mPresenter.DEFAULT,newsId,0);
    }

    /**
     * Stops the refresh spinner only if one is showing.
     */
    public void onDataResponse(){
        if(mViewBinding.srlNewsDetail.isRefreshing()) {
            mViewBinding.srlNewsDetail.setRefreshing(false);
        }
    }


    @Override
    public void praiseSuccess(int position) {
        mAdapter.itemPraise(position);
    }

    @Override
    public void submitSuccess() {
        ToastUtil.show("评论成功");
        //还原输入框
        mViewBinding.rlNdBackground.setVisibility(View.GONE);
        mViewBinding.etNdComment.setText("");
        //刷新评论
        mPresenter.loadNewsDetailData(mPresenter.RELOAD_COMMENT,newsId,0);
        //评论列表头部显示数量++
        ((NewsDetail) totalList.get(0).data).CommentSubmit();
        mAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(new CommunityEvent(3,newsId,mPosition));
    }

    @Override
    public void collSuccess(String state) {
        // state is the value collBody sent: "1" means the icon was selected and the item was
        // removed. The icon is then flipped to match.
        ToastUtil.show(state.equals("1") ? "取消收藏" : "收藏成功");
        mViewBinding.ivNdColl.setSelected(!mViewBinding.ivNdColl.isSelected());
    }

    @Override
    public void onError(int type, String error) {
        hindLoadingDialog();
        // Load-more and comment reloads mark the footer as failed, and a RELOAD stops the spinner.
        // Every other type, such as praise, collect, comment or share, only hides the loading
        // dialog.
        if(type == mPresenter.MORE || type == mPresenter.RELOAD_COMMENT){
            mAdapter.loadMoreFail();
        } else if (type == mPresenter.RELOAD) {
            onDataResponse();
        }
    }

    private void collBody() {
        // Sends "1" to remove when the icon shows the item as collected, and "0" to add otherwise.
        mPresenter.toColl(newsId, mViewBinding.ivNdColl.isSelected() ? "1" : "0");
    }

    private void submitBody(){
        // Empty input only shows a toast, and no request is sent.
        if(!TextUtils.isEmpty(mViewBinding.etNdComment.getText())) {
            mPresenter.toSubmit(new RequestComment("2",newsId,mViewBinding.etNdComment.getText().toString(),""));
        }else {
            ToastUtil.show("评论内容不能为空！");
        }
    }

    private void shareBody() {
        mPresenter.toShare(new RequestShare("4",newsId,""));
    }

    private void toPraiseBody(int type, String id, String state) {
        mPresenter.toPraise(type,id,state);
    }

    @Override
    public void detailResponse(NewsDetail data) {
        hindLoadingDialog();
        mViewBinding.setNumber("评论 ("+ data.commentNum +")");
        mViewBinding.tlNewsDetail.setTitle(data.title);
        // Adopts the id returned by the server so that later calls target the item that is
        // actually shown.
        newsId = data.id;
        totalList.get(0).data = data;
        onDataResponse();
        // The collect icon is selected exactly when isFavorite is "1".
        mViewBinding.ivNdColl.setSelected(data.isFavorite.equals("1"));
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void recommendResponse(List<NewsRecommend> list) {
        ((NewsDetail) totalList.get(0).data).recommends.clear();
        ((NewsDetail) totalList.get(0).data).recommends.addAll(list);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void commentResponse(int type, List<NewsDetailType<Comment>> list) {
        // MORE appends and closes the footer. RELOAD_COMMENT and RELOAD rebuild the list after the
        // header, and RELOAD also stops the spinner. Any other type, meaning DEFAULT, rebuilds the
        // list and then forces a full redraw.
        if(type == mPresenter.MORE){
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else if (type == mPresenter.RELOAD_COMMENT) {
            mAdapter.setNewData(addNewComment(list));
        } else if (type == mPresenter.RELOAD){
            mAdapter.setNewData(addNewComment(list));
            onDataResponse();
        } else{
            mAdapter.setNewData(addNewComment(list));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the existing header entry, drops every old comment row, and appends the new rows. The
     * list passed in is copied element by element, so the presenter can clear and reuse it later.
     */
    private List<NewsDetailType> addNewComment(List<NewsDetailType<Comment>> list) {
        NewsDetailType type = totalList.get(0);
        totalList.clear();
        totalList.add(0,type);
        totalList.addAll(list);
        return totalList;
    }

    @Override
    public void shareSuccess(ResponseShare bean) {
        // An empty subtitle is replaced with a single space before sharing.
        ShareUtils.SHARE.share(this,
                ((NewsDetail) totalList.get(0).data).title,
                TextUtils.isEmpty(((NewsDetail) totalList.get(0).data).subTitle) ? " " : ((NewsDetail) totalList.get(0).data).subTitle,
                bean.getUrl()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    /**
     * Releases the list, adapter and layout manager after the activity is destroyed.
     */
    private void clean(){
        totalList = null;
        mAdapter = null;
        mManager = null;
    }
}
