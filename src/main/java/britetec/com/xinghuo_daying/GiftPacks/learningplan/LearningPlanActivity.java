/*
 * Shows the learning-plan list for the current user and for a section passed in the launching
 * intent. The base activity's hooks supply the layout, create and wire the presenter, set up a
 * vertical RecyclerView with its adapter, and start the request. The presenter later calls back
 * updateViews, showEmptyViews or showFailViews, and each of the three hides the loading indicator.
 * updateViews depends on the adapter created in initView.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningplan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.adapter.LearningPlanAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.R;

public class LearningPlanActivity extends GiftBaseActivity<LearningPlanPresenter> implements LearningPlanContract.View {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.rcv_evaluationList)
    RecyclerView rcvLearningPlan;
    @InjectView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @InjectView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private LearningPlanAdapter learningPlanAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as both its view and its Context, and onDestroy clears
        // both.
        mPresenter = new LearningPlanPresenter();
        mPresenter.setView(this);
        mPresenter.setContext(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("学习方案");
        learningPlanAdapter = new LearningPlanAdapter();
        learningPlanAdapter.setContext(this);
        // Vertical and not reversed, so the first list item appears at the top.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvLearningPlan.setLayoutManager(mLayoutManager);
        rcvLearningPlan.setAdapter(learningPlanAdapter);

    }

    @Override
    protected void initData() {
        // A request goes out only when a user exists with a non-empty id. Otherwise the empty view
        // appears at once and no network call is made.
        if (AppHolder.getInstance().getUser() != null && !TextUtils.isEmpty(AppHolder.getInstance().getUser().getId())) {
            pbLoading.show();
            // getStringExtra returns null when the "section" extra is absent, and that null is
            // passed on as is.
            mPresenter.getRecommends(AppHolder.getInstance().getUser().getId(), getIntent().getStringExtra("section"));
        } else {
            showEmptyViews();
        }

    }

    @Override
    public void updateViews() {
        pbLoading.hide();
        // The presenter's list holds one header item first, then the course entries, and the
        // adapter receives it in that order.
        learningPlanAdapter.updateData(mPresenter.getPlanList());
    }

    @Override
    public void showFailViews() {
        showFail();
        pbLoading.hide();
    }

    @Override
    public void showEmptyViews() {
        pbLoading.hide();
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The view and context are cleared so that network results arriving after destruction find
        // a null view. onRequestSuccess, onRequestError and onRequestFaild check for that and
        // return without touching the screen.
        super.onDestroy();
        mPresenter.setContext(null);
        mPresenter.setView(null);
        mPresenter = null;

    }
}
