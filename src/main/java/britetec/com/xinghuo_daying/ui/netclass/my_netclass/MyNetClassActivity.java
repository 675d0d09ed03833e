/*
 * Shows the user's course list, with pull-to-refresh and two tabs for the course kind. initView
 * builds the adapter over totalList, which stays the list's only backing data, and then wires the
 * events. initData asks the presenter for page 0 with the DEFAULT type. The presenter answers
 * through dataResponse or onError, and both stop the refresh spinner. Switching tabs records the
 * kind in ncLevelType and restyles the tabs.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityMyNetClassBinding;
import britetec.com.xinghuo_daying.model.MyNetClass;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.adapter.MyNetClassListAdapter;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class MyNetClassActivity extends BaseActivity<MyNetClassPresenter,ActivityMyNetClassBinding>implements MyNetClassContract.View{

    private String ncLevelType = "system_course";  //网课种类  系统课和公开课
    private MyNetClassListAdapter adapter;

    private String userId = "";
    /**
     * The adapter holds this same list object. It must be changed in place, with clear and addAll,
     * and never reassigned, or the adapter would go on showing the old data.
     */
    private List<MyNetClass> totalList = new ArrayList<>();  //显示的列表的所有数据


    @Override
    public void initView() {
        adapter = new MyNetClassListAdapter(R.layout.item_my_net_class,totalList);
        mViewBinding.srlMyNetClassList.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvMyNetClassList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rcvMyNetClassList.setAdapter(adapter);
        adapter.openLoadAnimation(AnimationUtils.randomAnimation());
        // With false, the load animation plays each time a row appears, not only the first time.
        adapter.isFirstOnly(false);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        initEvent();
    }


    private void initEvent(){
        mViewBinding.setBack(v-> finish());
        mViewBinding.setKefu(v->{

        });
        // Each branch colors the checked tab in the accent color and greys the other. It also
        // shows only the indicator view under the checked tab.
        mViewBinding.rgNcLevelType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId==mViewBinding.rbSystemClass.getId()){
                ncLevelType = "system_course";
                mViewBinding.rbSystemClass.setTextColor(Color.parseColor("#17c8ce"));
                mViewBinding.rbPublicClass.setTextColor(Color.parseColor("#99000000"));
                mViewBinding.view1.setVisibility(View.VISIBLE);
                mViewBinding.view2.setVisibility(View.GONE);
            }else if (checkedId==mViewBinding.rbPublicClass.getId()){
                ncLevelType = "public_course";
                mViewBinding.rbPublicClass.setTextColor(Color.parseColor("#17c8ce"));
                mViewBinding.rbSystemClass.setTextColor(Color.parseColor("#99000000"));
                mViewBinding.view2.setVisibility(View.VISIBLE);
                mViewBinding.view1.setVisibility(View.GONE);
            }
        });

        // Pull-to-refresh asks again for page 0 with RELOAD. The presenter answers with DEFAULT,
        // so the refreshed list still replaces the shown one.
        mViewBinding.srlMyNetClassList.setOnRefreshListener(() -> mPresenter.loadMyNetClassListData(mPresenter.RELOAD,0));
    }

    @Override
    public void initData() {
        mPresenter.loadMyNetClassListData(mPresenter.DEFAULT,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_net_class;
    }

    @Override
    public void onError(int code, String msg) {
        // Stops the spinner so that a failed refresh doesn't leave it running.
        mViewBinding.srlMyNetClassList.setRefreshing(false);
    }

    @Override
    public void dataResponse(int loadType, List<MyNetClass> list) {
        mViewBinding.srlMyNetClassList.setRefreshing(false);
        // Only DEFAULT results replace the shown list. RELOAD and MORE results leave the list as it is.
        if (loadType == mPresenter.DEFAULT){
            // Clearing first avoids duplicating rows that are already shown. Changing the list in
            // place keeps it the object the adapter reads.
            totalList.clear();
            totalList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
