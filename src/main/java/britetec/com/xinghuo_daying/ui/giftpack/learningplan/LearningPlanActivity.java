/*
 * Shows a learning plan: initView sets up the header and a vertical list bound to
 * LearningPlanAdapter over an initially empty list, and initData asks the presenter to load the
 * plan and shows a progress bar. The presenter then calls getLearnPlanSuc with the rows or onError
 * on failure. Both outcomes hide the progress bar; an error shows the empty view instead of the
 * list.
 */
package britetec.com.xinghuo_daying.ui.giftpack.learningplan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityGiftLearnplanBinding;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.LearningPlanAdapter;

/**
 * 学习方案
 */
public class LearningPlanActivity extends BaseActivity<LearningPlanPresenter, ActivityGiftLearnplanBinding> implements LearningPlanContract.View {


    private LearningPlanAdapter learningPlanAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_learnplan;
    }


    private List<MultiItemEntity> planData = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void initView() {
        mViewBinding.headerGiftpacks.setTitle("学习方案");
        mViewBinding.headerGiftpacks.setExit(v -> LearningPlanActivity.this.finish());
        learningPlanAdapter = new LearningPlanAdapter(planData, this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.rcvPlan.setLayoutManager(mLayoutManager);
        learningPlanAdapter.bindToRecyclerView(mViewBinding.rcvPlan);

    }

    @Override
    public void initData() {
        mPresenter.getStudySchemeData();
        mViewBinding.pbLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void getLearnPlanSuc(List data) {
        mViewBinding.pbLoading.hide();
        // setNewData replaces the adapter's whole list, so a repeated load shows only the latest
        // rows instead of appending them.
        learningPlanAdapter.setNewData(data);
    }

    @Override
    public void showEmptyViews() {
        mViewBinding.pbLoading.hide();
        mViewBinding.rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onError(int code, String msg) {
        // Every error code and message is shown the same way, as the empty state.
        showEmptyViews();
    }
}
