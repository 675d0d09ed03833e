/*
 * Shows one comment with its images and a paged list of replies, and lets the user post a reply
 * with inline emoji. initView builds the header, the emoji grid and the reply list, then calls
 * initEvent to wire the listeners. initData asks the presenter for the first page. The presenter
 * answers through dataResponse, submitSuccess or onError, passing the same int type the call was
 * made with. totalList is shared with the reply adapter, and its size is the offset for the next
 * page, checked against the presenter's total.
 */
package britetec.com.xinghuo_daying.ui.community.comment.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCommentDetailBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.model.Reply;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.CommentListAdapter;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.EmojiListAdapter;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.ReplyListAdapter;
import britetec.com.xinghuo_daying.utils.ExpressionUtil;
import britetec.com.xinghuo_daying.utils.ImageUrlUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter, ActivityCommentDetailBinding> implements CommentDetailContract.View {

    @Extra("detail")
    public Comment mComment;
    /**
     * In the shown code this is used only to tag the CommunityEvent posted after a successful
     * reply.
     */
    @Extra("position")
    public int mPosition;

    private List<Integer> mEmojis;
    private ReplyListAdapter mAdapter;
    /**
     * This is the list given to ReplyListAdapter, so dataResponse must change it in place rather
     * than replace it. Its size is the paging offset in the load-more handler.
     */
    private List<Reply> totalList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initView() {
        mViewBinding.clComment.sdvCommentIcon.setImageURI(mComment.headerImg);
        mViewBinding.clComment.setComment(mComment);
        mViewBinding.clComment.setIsReply(true);
        SpannableString spannableString = ExpressionUtil.str2emoj(mContext, mComment.content,
                ExpressionUtil.getImgSize(mContext));
        mViewBinding.clComment.setContent(spannableString);
        /*隐藏点赞部分*/
        mViewBinding.clComment.setIsShow(false);
        mViewBinding.clComment.ivCommentFavorNum.setVisibility(View.GONE);
        mViewBinding.clComment.tvCommentFavorNum.setVisibility(View.GONE);

        formatEmojiList();
        // With 7 columns, the 132 emoji slots take 19 rows, the last row holding 6.
        mViewBinding.rvCommentEmoji.setLayoutManager(new GridLayoutManager(mContext, 7));
        mViewBinding.rvCommentEmoji.setAdapter(new EmojiListAdapter(R.layout.item_comment_emoji, mEmojis));

        mViewBinding.stlCommentList.setColorSchemeResources(R.color.colorAccent);

        totalList = new ArrayList<>();
        mAdapter = new ReplyListAdapter(R.layout.item_reply, totalList);
        mViewBinding.rvCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvCommentList.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        // imgs is a comma-separated string, so "a.jpg,b.jpg" gives two cells in the 3-column grid.
        // A null or empty value hides the grid entirely.
        if (mComment.imgs != null && !mComment.imgs.equals("")) {
            mViewBinding.rvImage.setVisibility(View.VISIBLE);
            mViewBinding.rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            mViewBinding.rvImage.setNestedScrollingEnabled(false);
            List<String> commentList = Arrays.asList(mComment.imgs.split(","));
            mViewBinding.rvImage.setAdapter(new CommentListAdapter(R.layout.item_comment_images, commentList));
            mViewBinding.rvImage.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HashMap<String, Object> para = new HashMap<>();
                    // The tap passes the whole formatted image list plus the tapped index under
                    // "images" and "position", the same keys that CommentPictureActivity declares
                    // as extras.
                    para.put("images", ImageUrlUtils.formatImage(mComment.imgs));
                    para.put("position", position);
                    TRouter.go("comment_picture", para);
                }
            });
        } else {
            mViewBinding.rvImage.setVisibility(View.GONE);
        }
        // This is called last because the listeners it adds use mAdapter and mEmojis, which are
        // created above.
        initEvent();
    }

    @Override
    public void initData() {
        // The first page starts at offset 0. dataResponse handles DEFAULT the same way as RELOAD,
        // replacing the list contents.
        mPresenter.loadCommentData(mPresenter.DEFAULT, mComment.id, 0);
    }

    private void initEvent() {
        mViewBinding.tlComment.setExit((v) -> finish());

        // The comment button shows the input overlay. The empty-area click and submitSuccess both
        // hide it again.
        mViewBinding.setCommentClick((v) -> mViewBinding.rlNewsDetailBackground.setVisibility(View.VISIBLE));

        mViewBinding.setEmojiClick((v) -> mViewBinding.rvCommentEmoji.setVisibility((mViewBinding.rvCommentEmoji.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE));
        mViewBinding.setEmptyClick((v) -> mViewBinding.rlNewsDetailBackground.setVisibility(View.GONE));

        mViewBinding.setSubmitClick((v) -> toReply());

        // Pull-to-refresh reloads from offset 0 with RELOAD, so onError knows to stop the spinner
        // if the request fails.
        mViewBinding.stlCommentList.setOnRefreshListener(() -> mPresenter.loadCommentData(mPresenter.RELOAD, mComment.id, 0));

        mAdapter.setOnLoadMoreListener(() -> {
            mViewBinding.rvCommentList.postDelayed(() -> {
                // The loaded count is the offset. For example, with 20 replies loaded and total
                // 45, the next request asks from offset 20. Once the size reaches total, load-more
                // ends with no request. total holds whatever the latest response reported.
                if (totalList.size() < mPresenter.total) {
                    mPresenter.loadCommentData(mPresenter.MORE, mComment.id, totalList.size());
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                }
            }, 100);
        }, mViewBinding.rvCommentList);

        mViewBinding.etNewsDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button's selected state tracks whether the input holds any text.
                mViewBinding.tvNewsDetailPublish.setSelected(!TextUtils.isEmpty(s));
            }
        });

        mViewBinding.rvCommentEmoji.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The modulo keeps the index inside mEmojis even when that list has fewer entries
                // than the grid positions.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mEmojis.get(position % mEmojis.size()));
                ImageSpan mSpan = new ImageSpan(mContext, bitmap);
                // The code is "f" followed by the position padded to three digits: 7 gives "f007",
                // 42 gives "f042", 131 gives "f131". It is always four characters, which is why
                // the span below covers 0 to 4.
                String emojiStr = (position < 10) ? ("f00" + position) : ((position < 100) ? ("f0" + position) : ("f" + position));
                SpannableString spannableString = new SpannableString(emojiStr);
                spannableString.setSpan(mSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mViewBinding.etNewsDetailComment.append(spannableString);
            }
        });
    }

    @Login
    private void toReply() {
        // Sending uses the plain string, so each inserted emoji goes out as its four-character
        // code, not as the image. Empty input only shows a toast.
        if (!TextUtils.isEmpty(mViewBinding.etNewsDetailComment.getText())) {
            mPresenter.toSubmit(mComment.id, mComment.userId, mViewBinding.etNewsDetailComment.getText().toString());
        } else {
            ToastUtil.show("回复内容不能为空！！！");
        }
    }

    // Emoji drawables are named f000..f131 and looked up by name.
    private void formatEmojiList() {
        mEmojis = new ArrayList<>();
        for (int i = 0; i < 132; i++) {
            try {
                // Each drawable id is read by reflection from a static field of R.drawable, which
                // is why get takes null. A missing name is logged and skipped, so the list can end
                // up with fewer than 132 entries.
                int emoji = (i < 10) ? Integer.parseInt(R.drawable.class.getDeclaredField("f00" + i).get(null).toString()) :
                        ((i < 100) ? Integer.parseInt(R.drawable.class.getDeclaredField("f0" + i).get(null).toString()) :
                                Integer.parseInt(R.drawable.class.getDeclaredField("f" + i).get(null).toString()));
                mEmojis.add(emoji);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dataResponse(int type, List<Reply> list) {
        // For a MORE page, an empty result ends load-more. Otherwise the replies are appended to
        // the list.
        if (type == mPresenter.MORE) {
            if (list.size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        } else {
            // For DEFAULT and RELOAD, the contents are cleared and refilled in place, because the
            // adapter holds this same list object.
            totalList.clear();
            totalList.addAll(list);
            if (mViewBinding.stlCommentList.isRefreshing()) {
                mViewBinding.stlCommentList.setRefreshing(false);
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void submitSuccess() {
        mViewBinding.rlNewsDetailBackground.setVisibility(View.GONE);
        // After a reply is posted, the list reloads from offset 0 so the new reply appears, and
        // the input is cleared.
        mPresenter.loadCommentData(mPresenter.RELOAD, mComment.id, 0);
        mViewBinding.etNewsDetailComment.setText("");
        EventBus.getDefault().post(new CommunityEvent(11, "replySuccess", mPosition));
    }

    @Override
    public void onError(int type, String error) {
        // Errors are routed by type. A DEFAULT failure matches no branch, so it changes nothing on
        // screen.
        if (type == mPresenter.RELOAD) {
            if (mViewBinding.stlCommentList.isRefreshing()) {
                mViewBinding.stlCommentList.setRefreshing(false);
            }
        } else if (type == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        } else if (type == mPresenter.REPLY) {
            ToastUtil.show("回复失败,请重试!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    private void clean() {
        mEmojis = null;
        mAdapter = null;
        totalList = null;
    }

}
