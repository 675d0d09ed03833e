/*
 * Lists after-class homework with pull-to-refresh and paged load-more. initData, the swipe refresh
 * and the load-more listener each call loadHomeWorkListData with a mode (DEFAULT, RELOAD or MORE)
 * and a start index. loadHomeWorkList or onError receives that mode back and uses it to decide how
 * to update the list and its indicators. A "refresh" string posted on the default EventBus reloads
 * the list in DEFAULT mode.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityHomeWorkMainBinding;
import britetec.com.xinghuo_daying.model.HomeWorkBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.adapter.HomeworkAdapter;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class HomeWorkMainActivity extends BaseActivity<HomeWorkMainPresenter, ActivityHomeWorkMainBinding> implements HomeWorkMainContract.View {


    private List<HomeWorkBean> list = new ArrayList<>();
    private HomeworkAdapter mAdapter;
    /**
     * Item count reported by the latest result; load-more stops once the counted items reach it.
     */
    private int total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("课后作业");
        mViewBinding.header.setExit(v -> finish());
        mAdapter = new HomeworkAdapter(list);
        mViewBinding.rvHomeworklist.setLayoutManager(new LinearLayoutManager(HomeWorkMainActivity.this));
        mViewBinding.srlHomework.setColorSchemeResources(R.color.colorAccent);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mViewBinding.rvHomeworklist.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.srlHomework.setOnRefreshListener(() ->
                mPresenter.loadHomeWorkListData(mPresenter.RELOAD, 0)
        );
        mAdapter.setOnLoadMoreListener(() -> {
            // the next page starts after the items that carry a structure name
            int counter = 0;
            // Example: 10 items in list, 8 with a non-empty structure name, and total 12 give
            // counter 8, so the next request starts at index 8; with total 8 the load-more footer
            // is ended instead.
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getStructureName())) {
                    counter++;
                }
            }
            if (counter < total) {
                // counter changes inside the loop, so the lambda cannot capture it; this copy is
                // effectively final.
                int pagerIndex = counter;
                mViewBinding.rvHomeworklist.postDelayed(() ->
                        mPresenter.loadHomeWorkListData(mPresenter.MORE, pagerIndex), 100L);
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvHomeworklist);
    }

    @Override
    public void initData() {
        mPresenter.loadHomeWorkListData(mPresenter.DEFAULT, 0);
    }

    @Override
    public void loadHomeWorkList(int mode, BaseModel<HomeWorkBean> result) {
        // Updated on every result, whatever the mode, before the list is changed.
        total = result.total;
        if (mode == mPresenter.MORE) {
            // An empty page ends the footer even if total is still larger than the counted items.
            if (result.getData().size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(result.getData());
                mAdapter.loadMoreComplete();
            }
        } else if (mode == mPresenter.RELOAD) {
            // Refilled in place and handed back with setNewData, so the load-more counting keeps
            // reading this same list.
            list.clear();
            list.addAll(result.getData());
            if (mViewBinding.srlHomework.isRefreshing()) {
                mViewBinding.srlHomework.setRefreshing(false);
            }
            mAdapter.setNewData(list);
        } else {
            // DEFAULT mode replaces the contents of the same list object and only notifies,
            // without touching the refresh spinner.
            list.clear();
            list.addAll(result.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        if (message.equals("refresh")) {
            initData();
        }
    }

    @Override
    public void onError(int mode, String error) {
        // The empty layout is set on every failure; the branches below reset only the indicator
        // that matches the mode, and DEFAULT has none.
        showEmpty();
        if (mode == mPresenter.RELOAD) {
            mViewBinding.srlHomework.setRefreshing(false);
        } else if (mode == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        }
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }
}
