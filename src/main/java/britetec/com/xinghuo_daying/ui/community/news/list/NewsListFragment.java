/*
 * Shows a paged, pull-to-refresh news list whose first row may be a banner item. The presenter
 * answers each load through dataResponse or heardResponse. The fragment keeps totalList as the
 * adapter's backing list and puts the stored banner back at index 0 whenever a full reload
 * replaces the list. Load-more compares totalList's size with the presenter's reported total. The
 * fragment stays registered on EventBus from onCreate until onDestroy so it can update a row's
 * comment state.
 */
package britetec.com.xinghuo_daying.ui.community.news.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentNewsListBinding;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.model.News;
import britetec.com.xinghuo_daying.ui.community.news.adapter.NewsListAdapter;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class NewsListFragment extends BaseFragment<NewsListPresenter, FragmentNewsListBinding> implements NewsListContract.View {

    private News mBanner;
    /**
     * The same list instance is handed to the adapter, so reloadData changes the adapter's data in
     * place; the default path therefore only needs notifyDataSetChanged.
     */
    private List<News> totalList;
    private NewsListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        totalList = new ArrayList<>();
        mAdapter = new NewsListAdapter(totalList);
        mViewBinding.rvNewsList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.srlNewsList.setColorSchemeResources(R.color.colorAccent);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mViewBinding.rvNewsList.setAdapter(mAdapter);
        initEvent();
        initData();
    }

    private void initEvent() {
        // Pull-to-refresh restarts at offset 0 with RELOAD, which also makes the presenter fetch
        // the banner again.
        mViewBinding.srlNewsList.setOnRefreshListener(() -> mPresenter.loadNewsListData(mPresenter.RELOAD, 0));
        mAdapter.setOnLoadMoreListener(() -> {
            // The list size is both the paging test and the next start offset. For example, with
            // total 25 and 20 rows, the request starts at 20. Because the banner row is counted in
            // the size, it also shifts this offset by one.
            if (totalList.size() < mPresenter.total) {
                mViewBinding.rvNewsList.postDelayed(() -> {
                    mPresenter.loadNewsListData(mPresenter.MORE, totalList.size());
                }, 100);
            } else {
                // When nothing is left, the spinner is stopped first and then the end-of-list
                // footer is shown.
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvNewsList);
    }

    private void initData() {
        mPresenter.loadNewsListData(mPresenter.DEFAULT, 0);
    }

    @Override
    public void dataResponse(int type, List<News> data) {
        if (type == mPresenter.MORE) {
            // An empty MORE page ends paging even if the stored total suggested more items.
            if (data.size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        } else if (type == mPresenter.RELOAD) {
            reloadData(data);
            if (mViewBinding.srlNewsList.isRefreshing()) {
                mViewBinding.srlNewsList.setRefreshing(false);
            }
            // setNewData is given totalList, which reloadData has just refilled.
            mAdapter.setNewData(totalList);
        } else {
            reloadData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list contents and prepends the remembered banner, so a reload never drops the
     * banner row.
     */
    private void reloadData(List<News> data) {
        totalList.clear();
        totalList.addAll(data);
        if (mBanner != null) {
            totalList.add(0, mBanner);
        }
    }

    @Override
    public void heardResponse(News banner) {
        // If a banner already occupies row 0, it is removed before the new one is inserted, so
        // there is at most one banner row.
        if (mBanner != null) {
            mAdapter.remove(0);
        }
        mAdapter.addData(0, banner);
        mBanner = banner;
    }

    /**
     * Every error shows the empty view, including banner failures, which arrive with the
     * presenter's BANNER type. Only RELOAD stops the refresh spinner, and only MORE marks
     * load-more as failed.
     */
    @Override
    public void onError(int type, String errorMsg) {
        showEmpty();
        if (type == mPresenter.RELOAD) {
            mViewBinding.srlNewsList.setRefreshing(false);
        } else if (type == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        }
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Subscribe
    public void getMessage(CommunityEvent event) {
        // Row 0 is skipped. The row's id must equal event.msg before CommentSubmit runs, so an
        // event for a row whose item has changed is ignored.
        if (event.type == 3 && event.position != 0) {
            if (totalList.get(event.position).id.equals(event.msg)) {
                totalList.get(event.position).CommentSubmit();
                mAdapter.notifyItemChanged(event.position);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clean();
    }

    /**
     * Unregisters from EventBus and drops the list, adapter and banner references when the
     * fragment is destroyed.
     */
    private void clean() {
        EventBus.getDefault().unregister(this);
        totalList = null;
        mAdapter = null;
        mBanner = null;
    }
}
