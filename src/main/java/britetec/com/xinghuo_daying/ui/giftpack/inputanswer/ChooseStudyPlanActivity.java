/*
 * Shows the study plans returned by the presenter as a list and opens the plan detail screen for
 * whichever plan is tapped. initData asks ChooseStudyPlanPresenter for the plans, and its
 * loadStudyPlan callback hands them to the adapter. The tapped plan's id is kept in
 * clickPositionId, and onResume redraws the list so that plan shows as selected when the user
 * comes back.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityChooseStudyPlanBinding;
import britetec.com.xinghuo_daying.databinding.ItemStudyPlanBinding;
import britetec.com.xinghuo_daying.model.ResponseStudyPlan;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ChooseStudyPlanActivity extends BaseActivity<ChooseStudyPlanPresenter, ActivityChooseStudyPlanBinding> implements ChooseStudyPlanContract.View {

    @Override
    public void initView() {
        // Static handle lets MyStudyPlanActivity close this chooser once a plan is submitted. It
        // points to the latest instance until it is destroyed.
        instance = this;
        mViewBinding.header.setTitle("选择学习方案");
        mViewBinding.header.setExit(v -> finish());
        mAdapter = new BaseQuickAdapter<ResponseStudyPlan, DataBindingViewHolder>(R.layout.item_study_plan) {
            @Override
            protected void convert(DataBindingViewHolder helper, ResponseStudyPlan item) {
                ItemStudyPlanBinding binding = (ItemStudyPlanBinding) helper.getBinding();
                binding.tvScore.setText(item.getTitle());
                // Rows are recycled, so the selected state is reset first and then set only on the
                // row whose id matches the last tapped plan.
                binding.tvScore.setSelected(false);
                if (clickPositionId.equals(item.getId())) {
                    binding.tvScore.setSelected(true);
                }
                binding.tvScore.setOnClickListener((v) -> {
                    // Only the field changes here. The highlight appears after onResume redraws
                    // the list on return from the detail screen.
                    clickPositionId = item.getId();
                    TRouter.go("my_study_plan",
                            Ext.EXT.put("id", clickPositionId));
                });
            }
        };
        mViewBinding.rvPlanList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvPlanList.setAdapter(mAdapter);
        mViewBinding.rvPlanList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        mPresenter.loadStudyPlan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_study_plan;
    }

    @Override
    public void onError(int errDoCode, String message) {
        ToastUtil.show(message);
    }

    private BaseQuickAdapter<ResponseStudyPlan, DataBindingViewHolder> mAdapter;
    public static ChooseStudyPlanActivity instance;

    /**
     * Empty at start, so no row is highlighted until a plan is tapped.
     */
    String clickPositionId = "";

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only when it still points to this instance, so destroying an older
        // chooser does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void loadStudyPlan(List<ResponseStudyPlan> listResponseStudyPlan) {
        mAdapter.setNewData(listResponseStudyPlan);
    }
}
