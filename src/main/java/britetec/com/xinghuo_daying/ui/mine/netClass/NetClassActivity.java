/*
 * Lists the user's courses for two tabs, with paging and pull-to-refresh, and offers a
 * customer-service chat. tabPosition is both the selected tab and the course type sent to
 * NetClassPresenter. Changing tabs or refreshing reloads the first page, and load-more asks for
 * the next page after the rows already shown. Row taps open the course detail, and the play icon
 * starts a preview video.
 */
package britetec.com.xinghuo_daying.ui.mine.netClass;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityNetClassBinding;
import britetec.com.xinghuo_daying.model.MyCourse;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.UdeskUtils;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

/**
 * 我的网课
 */

public class NetClassActivity extends BaseActivity<NetClassPresenter,ActivityNetClassBinding>implements NetClassContract.View {

    private BaseQuickAdapter<MyCourse, DataBindingViewHolder> mAdapter;
    /**
     * Total course count from the last first-page load; loadMore stops paging once the row count
     * reaches it.
     */
    private int total;
    String[] tabs = {"系统课","公开课"};
    /**
     * The course type is the tab index plus one, so the default 1 matches the first tab.
     */
    private int tabPosition = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_class;
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("我的网课");
        mViewBinding.header.setExit(v-> onBackPressed());
        mViewBinding.header.setRightText("客服");
        mViewBinding.header.setRightClick(view -> {
            UdeskUtils.openChatView(view.getContext());
        });
        mViewBinding.rvNetClass.setHasFixedSize(true);
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rvNetClass.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvNetClass.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .mode(1)
                .dashWidth((int) DeviceUtil.dp2px(mContext,10))
                .color("#E1E1E1")
                .create());
        mAdapter = new BaseQuickAdapter<MyCourse, DataBindingViewHolder>(R.layout.item_my_net_class) {
            @Override
            protected void convert(DataBindingViewHolder holder, MyCourse item) {
                holder.setData(item);
                ImageView view = holder.getView(R.id.iv_play_myNetClass);
                // The play icon is shown only for courses with a non-empty preview id.
                if (TextUtils.isEmpty(item.getPreviewCcId())){
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
                // Registering the icon as a child view routes its clicks to the child-click
                // listener in initEvent.
                holder.addOnClickListener(R.id.iv_play_myNetClass);
            }
        };
        mViewBinding.rvNetClass.setAdapter(mAdapter);
        //初始化TabLayout
        initTabTitle();
        //初始化监听
        initEvent();
    }

    private void initEvent(){
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.iv_play_myNetClass == view.getId()){
                if (adapter.getData().get(position) instanceof MyCourse){
                    MyCourse myCourse = (MyCourse) adapter.getData().get(position);
                    if (myCourse == null){
                        return;
                    }
                    // The preview player starts only when isShow() is false, using the preview id
                    // and the course name.
                    if (!myCourse.isShow()){
                        Intent intent = new Intent(mContext,VideoCoursePlayActivity.class);
                        intent.putExtra("videoId",myCourse.getPreviewCcId());
                        intent.putExtra("videoTitle",myCourse.getName());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        mViewBinding.tlNetClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting the second tab (index 1) gives course type 2.
                tabPosition = tab.getPosition() +1;
                // The type is also written to a static field on NetClassFragment, so other code
                // reading it sees this tab.
                NetClassFragment.courseType = tabPosition + "";
                // Switching tabs reloads from offset 0 and replaces the list.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewBinding.refresh.setOnRefreshListener(()->{
            initData();
        });
        mViewBinding.rvNetClass.removeOnItemTouchListener(onItemClickListener);
        mViewBinding.rvNetClass.addOnItemTouchListener(onItemClickListener);
        // The current row count is the offset, and the load uses the tab selected at the time of
        // the request.
        mAdapter.setOnLoadMoreListener(()->
                mViewBinding.rvNetClass.post(()->
                        mPresenter.loadMore(tabPosition,mAdapter.getData().size())),mViewBinding.rvNetClass);
    }

    private void initTabTitle() {
        // This runs before initEvent adds the tab listener, so adding the tabs here does not start
        // a load.
        mViewBinding.tlNetClass.removeAllTabs();
        for (String tab : tabs) {
            mViewBinding.tlNetClass.addTab(mViewBinding.tlNetClass.newTab().setText(tab));
        }
        //添加分割线
        LinearLayout linearLayout = (LinearLayout) mViewBinding.tlNetClass.getChildAt(0);
        // The TabLayout's first child holds the tab views; the divider is drawn only between them,
        // inset 10 dp.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding((int) DeviceUtil.dp2px(mContext,10));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
    }

    @Override
    public void initData() {
        // Loads the first page of the selected tab; the tab listener and pull-to-refresh also call
        // this.
        mPresenter.loadNetClass(tabPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onError(int code, String msg) {
        // Both presenter error codes are handled the same way: any refresh spinner stops and a
        // pending load-more is marked failed.
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadNetClass(BaseModel<MyCourse> netClasses) {
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        mAdapter.setNewData(netClasses.data);
        // total is recorded here for later loadMore checks, but this method does not itself end
        // paging.
        total = netClasses.total;
    }

    @Override
    public void loadMore(List<MyCourse> netClasses) {
        mAdapter.addData(netClasses);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        // Example: total 25, with 20 rows plus 5 new ones, gives 25 >= 25, so paging ends.
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
            // The course is read from mAdapter by index, and a course whose obtainStatus is 0 is
            // ignored.
            MyCourse course = mAdapter.getData().get(i);
            if (course.getObtainStatus() == 0){
                return;
            }
            // The detail page opens only when isShow() is false, with the course id passed as
            // courseId.
            if (!course.isShow()) {
                TRouter.go("my_netClass_detail", Ext.EXT.create().put("courseId", course.getId()));
            }
        }
    };

}
