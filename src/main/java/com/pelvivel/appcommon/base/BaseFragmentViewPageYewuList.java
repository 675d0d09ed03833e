/*
 * Pages a single vertical list inside a fragment and leaves the fetching to subclass hooks. setup
 * looks up recyclerView1 and then calls findviewAdd. initData sets the layout manager, runs
 * donetworkAdd, fetches once through retryDataAdd and then registers the load-more listener.
 * Scrolling to the list end fetches again. Each reply returns through OnOrderSuccess,
 * OnOrderNodata or OnOrderFail, which check mNextRequestPage to decide whether to fill the first
 * page or extend the list.
 */
package com.pelvivel.appcommon.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.R;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.List;

public abstract class BaseFragmentViewPageYewuList extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = "";

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    protected XRecyclerView recyclerView1;
    protected BaseQuickAdapter mAdapter1;
    /**
     * Page length that decides whether more pages remain; any reply shorter than this ends paging.
     */
    protected int PAGE_SIZE = 10;
    /**
     * 1 means the next reply is the first page; setData raises it after each page, and
     * init_adapter sets it back to 1.
     */
    protected int mNextRequestPage = 1;
    protected String key = "";
    protected String tablayoutId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_baseviewpage_com_fragment1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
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
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView1.setHasFixedSize(true);
        // mAdapter1 must be set by the time onclick runs below, because onclick registers its
        // listener on the adapter.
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
        // A null adapter is ignored, and the previous adapter and page counter stay as they were.
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        mNextRequestPage = 1;

        // Load-more stays off here; in this class only OnOrderNodata and OnOrderFail switch it
        // back on, and only for the first page.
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
        // The counter is raised before the data is applied, so a first page of 10 items leaves
        // mNextRequestPage at 2 and the next OnOrderSuccess appends.
        mNextRequestPage++;
        final int size = result == null ? 0 : result.size();
        if (enable) {
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }
        // With PAGE_SIZE 10, a reply of 10 items calls loadMoreComplete and paging goes on; a
        // reply of 4 items, or null counted as 0, calls loadMoreEnd and stops it.
        if (size < PAGE_SIZE) {

            //第一页如果不够一页就不显示没有更多数据布局

            adapter.loadMoreEnd(enable);

        } else {
            adapter.loadMoreComplete();
        }
    }

    protected void onclick() {
        // The listener is bound to recyclerView1, so both fields must be set before onclick runs;
        // a null mAdapter1 throws here.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);
        onclickAdd();
    }


    private void findview(View view) {


        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        findviewAdd(view);

    }

    protected abstract void findviewAdd(View view);

    protected abstract void donetworkAdd();


    /**
     * @param list 请求成功的数据
     */
    protected <T extends Object> void OnOrderSuccess(List<T> list) {
        // 1 means no page has been applied since init_adapter, so the list is replaced instead of
        // appended.
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, list);
        } else {
            setData(mAdapter1, false, list);
        }

    }


    /**
     * 列表无数据的状态
     */
    protected void OnOrderNodata() {

        // An empty first page turns load-more back on; on later pages the footer shows the failed
        // state and the page counter is not raised.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    protected void OnOrderFail() {

        // A failed first page clears the list; on later pages the loaded items stay, and only the
        // footer shows the failure.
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
