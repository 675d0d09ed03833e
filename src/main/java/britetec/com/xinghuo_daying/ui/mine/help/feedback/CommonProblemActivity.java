/*
 * Screen listing common help questions. initData asks the presenter to load the list, which comes
 * back through common() into the adapter. Tapping a row sends that question's id to the presenter,
 * and the fetched detail returns through commonDetail(), which opens a web view route with it. The
 * header's right button opens a menu dialog, and feedback() routes to the feedback form behind a
 * login check.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCommonProblemBinding;
import britetec.com.xinghuo_daying.model.CommonProblem;
import britetec.com.xinghuo_daying.model.CommonProblemDetail;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.adapter.CommonProblemAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class CommonProblemActivity extends BaseActivity<CommonProblemPresenter, ActivityCommonProblemBinding> implements CommonProblemContract.View {

    /**
     * Set in initView and read by the click listener and common(), so initView must run before
     * either of them is used.
     */
    private CommonProblemAdapter mAdapter;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("帮助与反馈");
        mViewBinding.header.setExit(view -> onBackPressed());
        // Arguments are the left, top, right and bottom drawable ids, and 0 means none, so only
        // the right side gets the call icon.
        mViewBinding.header.tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_help_call, 0);
        mViewBinding.header.setRightClick(view -> new MenuDialog(this).show());

        // The list's own size does not depend on its content, so data changes need not trigger a
        // relayout of the RecyclerView itself.
        mViewBinding.rvCommon.setHasFixedSize(true);
        mViewBinding.rvCommon.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.rvCommon);
        mAdapter = new CommonProblemAdapter();
        mViewBinding.rvCommon.setAdapter(mAdapter);
        // Removing before adding keeps a single registration if initView runs again.
        mViewBinding.rvCommon.removeOnItemTouchListener(mListener);
        mViewBinding.rvCommon.addOnItemTouchListener(mListener);
    }

    @Override
    public void initData() {
        mPresenter.loadCommonProblem();
    }

    /**
     * It reads mAdapter only when a row is tapped, not when the field is created, so its place
     * among the fields does not matter.
     */
    private OnItemClickListener mListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current list, the one last given to common().
            CommonProblem commonProblem = mAdapter.getData().get(position);
            mPresenter.commonDetail(commonProblem.getId());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    // The login check is woven in by LoginAspect
    @Login
    public void feedback(View view) {
        TRouter.go(FeedbackActivity.class.getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void onError(int responseCode, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void commonDetail(CommonProblemDetail commonProblemDetail) {
        // The detail's content goes under the "url" key and its title under "title" for the page
        // opened by that route name.
        TRouter.go("progress_web_view", Ext.EXT.create().append("url", commonProblemDetail.getContent()).put("title", commonProblemDetail.getTitle()));
    }

    @Override
    public void common(List<CommonProblem> data) {
        // setNewData replaces the whole list, so a second load does not add duplicate rows.
        mAdapter.setNewData(data);
    }
}
