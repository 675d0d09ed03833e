/*
 * Shows a course's comments in a RecyclerView, lets the user praise an unpraised comment, and
 * opens the full comment list from a footer. initView sends the first load and wires the adapter,
 * and dataResponse fills the list. A praise updates the comment locally first and keeps it in
 * mPraisingComment, so onError with code 1 can undo the change and praiseSuccess can let it go.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.HashMap;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.FragmentNetclassCommentBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class NetClassCommentFragment extends BaseFragment<NetClassCommentPresenter, FragmentNetclassCommentBinding> implements NetClassCommentContract.View {
    private String mCourseId;

    private BaseQuickAdapter<Comment, DataBindingViewHolder> mAdapter;
    private View footerView;
    private TextView tv_loadMore;
    /**
     * Comment whose praise request is in flight; non-null only between a praise tap and the
     * presenter's success or code-1 error callback.
     */
    private Comment mPraisingComment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_netclass_comment;
    }

    @Override
    public void onError(int code, String message) {
        // Code 1 comes only from a failed praise request, and this reverses the local update, e.g.
        // count "6" back to "5" and isPraise back to "0". Load errors (code 0) are ignored here.
        if (code == 1 && mPraisingComment != null) {
            mPraisingComment.setIsPraise("0");
            mPraisingComment.setPraiseNum((Integer.parseInt(mPraisingComment.getPraiseNum()) - 1) + "");
            mPraisingComment = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollableView() {
        return mViewBinding.rcvComment;
    }

    public static NetClassCommentFragment newInstance() {
        return new NetClassCommentFragment();
    }

    /**
     * Must be called before the view is built, because initView sends mCourseId with the first
     * request.
     */
    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    @Override
    public void initView() {
        // Issues the first load; its result reaches dataResponse, which writes into the mAdapter
        // created below.
        initData();
        //适配器
        mAdapter = new BaseQuickAdapter<Comment, DataBindingViewHolder>(R.layout.item_comment_netclass) {
            @Override
            protected void convert(DataBindingViewHolder helper, Comment comment) {

                helper.setData(comment);

                ImageView iv = helper.getView(R.id.iv_zan);
                // An isPraise of "0" selects zan3x; any other value selects dianzan3x.
                iv.setImageResource("0".equals(comment.isPraise) ? R.drawable.zan3x : R.drawable.dianzan3x);

                helper.addOnClickListener(R.id.iv_zan);
                LinearLayout ll_reply = helper.getView(R.id.ll_reply);
                // The reply row is always hidden in this list.
                ll_reply.setVisibility(View.GONE);

            }

        };

        footerView = View.inflate(getActivity(), R.layout.footerview, null);
        tv_loadMore = footerView.findViewById(R.id.tv_loadMore);
        mAdapter.addFooterView(footerView);


        mViewBinding.rcvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the list out of nested scrolling with the enclosing scroll container, which
        // reaches this list through getScrollableView.
        mViewBinding.rcvComment.setNestedScrollingEnabled(false);
        mViewBinding.rcvComment.setAdapter(mAdapter);

        initEvent();
    }

    private void initData() {
        mPresenter.loadCommentListData("1", mCourseId, 0);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.iv_zan == view.getId()) {
                if (adapter.getData().get(position) instanceof Comment) {
                    Comment comment = (Comment) adapter.getData().get(position);
                    // Only an unpraised comment ("0") reacts, so tapping an already praised one
                    // does nothing. praiseNum must parse as an int, e.g. "5" becomes "6", or
                    // parseInt throws.
                    if ("0".equals(comment.getIsPraise())) {
                        // Stored before the request so that the failure callback can find the
                        // comment to roll back.
                        mPraisingComment = comment;
                        mPresenter.praise(new RequestPraise("1", comment.id));
                        comment.setIsPraise("1");//标记此条评论为已点赞
                        comment.setPraiseNum((Integer.parseInt(comment.getPraiseNum()) + 1) + "");
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // Opens the all-comments route for this course, passing both boolean flags as true.
        tv_loadMore.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("courseId", mCourseId);
            map.put("myNetClass", true);
            map.put("isObtained", true);
            TRouter.go("netclass_allcomment", map);
        });
    }

    @Override
    public void dataResponse(BaseModel<Comment> commentPageModel) {
        // Replaces the whole list with the page's data.
        mAdapter.setNewData(commentPageModel.data);
    }

    @Override
    public void praiseSuccess() {
        mPraisingComment = null;
    }
}
