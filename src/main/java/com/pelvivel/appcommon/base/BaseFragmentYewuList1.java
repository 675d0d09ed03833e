/*
 * Runs a paged list inside a pull-to-refresh layout with an empty-state view, and leaves the
 * fetching to subclass hooks. findview looks up the views and reads from once to decide whether
 * pull-to-refresh and end-of-list paging are on. initData sets up the grid, runs donetworkAdd and
 * fetches the first page through retryDataAdd. Pull-to-refresh and the empty-view retry both call
 * retryDataAdd after their own hook, and scrolling to the end calls it directly. Each reply
 * returns through OnOrderSuccess, OnOrderNodata or OnOrderFail, which end the refresh, switch the
 * empty view and replace or extend the list according to mNextRequestPage.
 */
package com.pelvivel.appcommon.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.widgets.XGridLayoutManager;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseFragmentYewuList1 extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = BaseFragmentYewuList1.class.getName();

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    protected LinearLayout ll_refresh1;
    protected EmptyViewNewNew emptyview1;
    /**
     * Both fields hold the same view because they are found by the same id; refreshLayout has the
     * concrete type, and refreshLayout1 is the interface that the listener and finishRefresh calls
     * use.
     */
    protected SmartRefreshLayout refreshLayout;
    protected RefreshLayout refreshLayout1;
    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;
    /**
     * Any reply shorter than this ends paging in setData.
     */
    protected int PAGE_SIZE = 10;
    /**
     * 1 means the next reply is the first page; setData raises it, and init_adapter resets it.
     */
    protected int mNextRequestPage = 1;
    /**
     * Passed to XGridLayoutManager in the position where GridLayoutManager takes its column count;
     * 1 gives a single column.
     */
    protected int rvitem = 1;
    protected String tablayoutId;
    /**
     * Read only in findview: 0 turns is_refresh on, and any other value turns it off.
     */
    protected int from = 0;
    /**
     * Gates the adapter's load-more callback and every finishRefresh call; findview overwrites it
     * from from, so a value set before findview is lost.
     */
    public boolean is_refresh = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_yewulist1;
    }

    public boolean isIs_refresh() {
        return is_refresh;
    }

    public void setIs_refresh(boolean is_refresh) {
        this.is_refresh = is_refresh;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void setup(View view, Bundle bundle) {
        super.setup(view, bundle);
        findview(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the texts shown for the no-data, no-network and loading states of the empty view.
        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        XGridLayoutManager manager = new XGridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);
        manager.setScrollEnabled(true);


        //禁用嵌套滚动
        recyclerView1.setNestedScrollingEnabled(false);

        //关闭默认的动画效果
        ((SimpleItemAnimator) (recyclerView1.getItemAnimator())).setSupportsChangeAnimations(false);
        // mAdapter1 must already be set when onclick runs below, since onclick registers listeners
        // on it.
        donetwork();
        onclick();

    }

    /**
     * 加载更多
     */
    public void loadMore() {
        //加载更多
        retryData();

    }


    public void donetwork() {

        donetworkAdd();
        retryData();
    }

    private void retryData() {

        retryDataAdd();

    }

    /**
     * 初始化adapter
     *
     * @param mAdapter1
     */


    public void init_adapter(BaseQuickAdapter mAdapter1) {
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        mNextRequestPage = 1;

        mAdapter1.setEnableLoadMore(false);

        //清空数据
        mAdapter1.setNewData(null);

    }


    /**
     * @param adapter 适配器
     * @param enable  是否刷新
     * @param result  回复参数
     * @param <T>     回复的List列表
     */
    public <T extends Object> void setData(@NonNull BaseQuickAdapter adapter, boolean enable, List<T> result) {
        mNextRequestPage++;
        final int size = result == null ? 0 : result.size();
        if (enable) {
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }
        if (size < PAGE_SIZE) {

            //第一页如果不够一页就不显示没有更多数据布局

            adapter.loadMoreEnd(enable);

        } else {
            adapter.loadMoreComplete();
        }
    }

    protected void onclick() {

        // With is_refresh false, the adapter still calls back at the list end, but nothing is
        // fetched.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (is_refresh) {
                    loadMore();
                }
            }
        }, recyclerView1);
        // A retry runs emptyviewAdd and then retryDataAdd; this class does not reset
        // mNextRequestPage here.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();

                retryDataAdd();
            }
        });

        //添加下拉刷新控件
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayoutAdd();
                //刷新只请求数据
                retryDataAdd();
            }
        });
        onclickAdd();
    }


    private void findview(View view) {

        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout = view.findViewById(R.id.baserecycleview_refreshLayout1);
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview1);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);

        // For example, from 0 gives pull-to-refresh with the classic header, and from 1 disables
        // both refresh and the layout's own load-more.
        if (from == 0) {
            setIs_refresh(true);
        } else {
            setIs_refresh(false);
        }

        if (is_refresh) {
            MaterialHeader materialHeader = new MaterialHeader(requireContext());
            ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
            ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(classicsHeader);
            // Paging is done by the adapter, so the layout's own load-more is switched off even
            // when refresh is on.
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }


        findviewAdd(view);

    }

    protected abstract void emptyviewAdd();

    protected abstract void findviewAdd(View view);

    protected abstract void donetworkAdd();

    protected abstract void refreshLayoutAdd();

    /**
     * @param list 请求成功的数据
     */
    protected <T extends Object> void OnOrderSuccess(List<T> list) {
        // success runs before the first-page check, so an empty first page still ends in the
        // nodata state that is set below.
        emptyview1.success();
        if (is_refresh) {
            // 0 ends the refresh with no delay.
            refreshLayout1.finishRefresh(0);
        }
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, list);
            if (list == null || list.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, list);
        }

    }


    /**
     * 列表无数据的状态
     */
    protected void OnOrderNodata() {

        if (is_refresh) {
            // true ends the refresh as successful even though no data came.
            refreshLayout1.finishRefresh(true);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
            emptyview1.nodata();
        } else {
            // On later pages, paging ends with the end footer hidden, and the page counter is not
            // raised.
            mAdapter1.loadMoreEnd(true);
        }
    }

    protected void OnOrderFail() {
        // errorNet is shown for every failure, including a later page whose already loaded items
        // stay in the list.
        emptyview1.errorNet();
        if (is_refresh) {
            // false ends the refresh as failed.
            refreshLayout1.finishRefresh(false);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {

            mAdapter1.loadMoreFail();

        }
    }

    protected abstract void retryDataAdd();


    protected abstract void onclickAdd();


}
