/*
 * Pages a grid list with an empty-state view and no pull-to-refresh, and leaves the fetching to
 * subclass hooks. configView sets up the views, a grid of jilie columns and the empty-view texts
 * through findview, and then calls findviewAdd. handleEvent wires the load-more and retry
 * listeners. initData runs donetworkAdd and fetches the first page through retryDataAdd. Each
 * reply returns through OnOrderSuccess, OnOrderNodata or OnOrderFail, which replace or extend the
 * adapter data according to mNextRequestPage and switch the empty view.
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
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.List;

public abstract class KyBaseFragmentNew12 extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = KyBaseFragmentNew12.class.getName();

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    protected LinearLayout ll_refresh1;
    protected EmptyViewNewNew emptyview1;
    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;
    //列数
    protected int jilie = 1;
    //刷新控件
    protected boolean shuaxin = true;
    /**
     * false hides the end footer when a short page stops paging; true shows it.
     */
    protected boolean nodatalast = false;
    protected int PAGE_SIZE = 10;
    /**
     * 1 means the next reply is the first page; setData raises it, and init_adapter resets it.
     */
    protected int mNextRequestPage = 1;
    protected String tablayoutId;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study_g6item2fragment42_item23;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // All view lookups and the list setup happen here, so onclick and initData need configView
        // to have run first.
        findview(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    @Override
    protected void setup(View view, Bundle bundle) {
        super.setup(view, bundle);

    }

    @Override
    public void initData() {
        super.initData();
        donetwork();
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

        // Existing items are not cleared here; the first page replaces them through setNewData.
        mAdapter1.setEnableLoadMore(false);


    }


    protected void onclick() {

        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (shuaxin) {
                    loadMore();
                }
            }
        }, recyclerView1);
        // A retry runs emptyviewAdd and then retryDataAdd; mNextRequestPage is not reset in this
        // class.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();

                retryDataAdd();
            }
        });

        onclickAdd();
    }


    private void findview(View view) {
        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview1);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);

        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        XGridLayoutManager manager = new XGridLayoutManager(getActivity(), jilie, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);
        manager.setScrollEnabled(true);


        //禁用嵌套滚动
        recyclerView1.setNestedScrollingEnabled(false);

        //关闭默认的动画效果
        ((SimpleItemAnimator) (recyclerView1.getItemAnimator())).setSupportsChangeAnimations(false);


        findviewAdd(view);

    }

    protected abstract void emptyviewAdd();

    protected abstract void findviewAdd(View view);

    protected abstract void donetworkAdd();


    /**
     * 设置是否显示底部已显示全部数据文字
     */
    public <T extends Object> void setData(@NonNull BaseQuickAdapter adapter, boolean enable, List<T> result) {
        // The counter is raised before the data is applied, so after a first page mNextRequestPage
        // is 2, and later replies are appended.
        mNextRequestPage++;
        final int size = result == null ? 0 : result.size();
        if (enable) {
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }

        MyLogUtil.e("BaseFragmentNew1_PAGE_SIZE", PAGE_SIZE+"");

        // With PAGE_SIZE 10, a reply of 10 items keeps paging through loadMoreComplete; 6 items,
        // or null counted as 0, end it, with the footer hidden unless nodatalast is true.
        if (size < PAGE_SIZE) {

            adapter.loadMoreEnd(!nodatalast);

        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * @param list 请求成功的数据
     */
    protected <T extends Object> void OnOrderSuccess(List<T> list) {
        // success runs before the first-page check, so an empty first page still ends in the
        // nodata state.
        emptyview1.success();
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

        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
            emptyview1.nodata();
        } else {
            // On later pages, paging ends with the footer hidden, and the page counter is not
            // raised.
            mAdapter1.loadMoreEnd(true);
        }
    }

    protected void OnOrderFail() {
        // The error view appears only for a failed first page; on later pages the items stay, and
        // the footer shows the failure.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
            emptyview1.errorNet();
        } else {

            mAdapter1.loadMoreFail();

        }
    }


    protected abstract void retryDataAdd();


    protected abstract void onclickAdd();


}
