/*
 * Shows a list of evaluations or of self test papers, chosen by the "Type" intent extra. Setup
 * reads the type, sets the header title and binds an EvaluationListAdapter to a shared list. Each
 * onResume asks the presenter again, and the presenter reports back through evaluationDataSuc,
 * which refills the list, or through onError, which shows an empty view.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityEvaluationListBinding;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.EvaluationListAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.SpacesItemDecoration;

public class EvaluationListActivity extends BaseActivity<EvaluationListPresenter, ActivityEvaluationListBinding>
        implements EvaluationListContract.View {

    /**
     * The same list object is given to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<EvaluationItemBean> mEvList = new ArrayList<>();
    private EvaluationListAdapter evaluationListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    public void initView() {
        // initBaseView sets type, which onResume uses to pick the request, and initRecyclerView
        // creates the adapter that the callbacks later use.
        initBaseView();
        initRecyclerView();
    }

    @Override
    public void initData() {
    }

    private void initBaseView() {
        type = getIntent().getIntExtra("Type", 0);
        // Only 1 gets the first title, and every other value gets the second.
        if (type == 1) {
            mViewBinding.headerGiftpacks.setTitle("通关试卷");
        }else {
            mViewBinding.headerGiftpacks.setTitle("能力测评");
        }
        mViewBinding.headerGiftpacks.setExit(v -> finish());
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.rcvEvaluationList.setLayoutManager(mLayoutManager);
        mViewBinding.rcvEvaluationList.addItemDecoration(new SpacesItemDecoration(20));
        evaluationListAdapter = new EvaluationListAdapter(R.layout.item_evaluation_list, mEvList);
        evaluationListAdapter.bindToRecyclerView(mViewBinding.rcvEvaluationList);
    }

    @Override
    public void evaluationDataSuc(List<EvaluationItemBean> evaluationItemBeans) {
        mEvList.clear();
        // Clearing first stops a reload on resume from adding the same rows again.
        mEvList.addAll(evaluationItemBeans);
        evaluationListAdapter.setData(mEvList, this);
        mViewBinding.pbLoading.hide();
    }

    @Override
    public void evaluationDataErro() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This test differs from the title test, so 0 loads evaluations and every other value, 1
        // or 2 for example, loads self papers.
        if (type == 0) {
            mPresenter.getEvaluationTotalInfo();
        }else {
            mPresenter.getSelfPapers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int code, String errorMsg) {
        mViewBinding.pbLoading.hide();
        showEmpty();
    }

    private void showEmpty() {
        // The empty layout is attached under the parent of rlReportList.
        evaluationListAdapter.setEmptyView(R.layout.layout_empty, (ViewGroup) mViewBinding.rlReportList.getParent());
    }
}
