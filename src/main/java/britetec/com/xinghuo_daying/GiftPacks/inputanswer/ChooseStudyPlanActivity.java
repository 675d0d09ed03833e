/*
 * Shows the list of study plans for a section. initData passes the section from the intent to the
 * presenter, and when the presenter reports code 0 this screen builds the adapter over the
 * presenter's list. A static instance lets another screen close this one after a plan is set, and
 * onDestroy clears that reference along with the presenter's view and context links.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.adapter.ChoosePlanAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.ManualRecommandBean;
import britetec.com.xinghuo_daying.R;

public class ChooseStudyPlanActivity extends GiftBaseActivity<ChooseStudyPlanPresenter> implements ChooseStudyPlanContract.View {
    @InjectView(R.id.rv_plan_list)
    RecyclerView mRecyClerView;
    /**
     * Set in initView and read by other screens to finish this one.
     */
    public static ChooseStudyPlanActivity instance = null;
    private ChoosePlanAdapter choosePlanAdapter;
    private String mSection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_study_plan;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseStudyPlanPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        instance = this;
    }

    @Override
    protected void initData() {
        mSection = getIntent().getStringExtra("section");
        // initPresenter must already have run, since mPresenter and its context are used here.
        mPresenter.requestData(mSection);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("选择学习方案");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached first so that a reply arriving later is dropped, because the
        // presenter checks mView for null.
        mPresenter.setView(null);
        mPresenter.setContext(null);
        mPresenter = null;
        // Cleared only if it still points to this activity, so destroying an older instance does
        // not wipe a newer one.
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            case 0:
                List<ManualRecommandBean> manualRecommandBeanList = mPresenter.getData();
                choosePlanAdapter = new ChoosePlanAdapter(this, manualRecommandBeanList);
                mRecyClerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyClerView.setAdapter(choosePlanAdapter);
                mRecyClerView.setNestedScrollingEnabled(false);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the first list reply arrives; after that, each resume redraws
        // the rows.
        if (choosePlanAdapter != null) {
            choosePlanAdapter.notifyDataSetChanged();
        }
    }
}
