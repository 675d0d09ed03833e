/*
 * Base list fragment that loads paged data into a BaseQuickAdapter inside a SmartRefreshLayout
 * with an empty/error view. Subclasses supply the adapter and the requests through the abstract
 * *Add hooks. findview binds the views in setup, and initData registers a local broadcast
 * receiver, sets the grid layout manager and starts loading. onclick wires the scroll, load-more,
 * retry and pull-to-refresh callbacks; load-more, retry and pull-to-refresh each end in
 * retryDataAdd. The subclass then reports the outcome through OnOrderSuccess, OnOrderNodata or
 * OnOrderFail, which read mNextRequestPage to tell a first page from a later one.
 */
package com.pelvivel.appcommon.basex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.widgets.XGridLayoutManager;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract  class SlbBaseYewuList1 extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = "";
    protected static boolean mFirstPageNoMore;
    protected static boolean mFirstError = true;

    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout;
    protected RefreshLayout refreshLayout1;
    protected EmptyViewNewNew emptyview1;
    protected XRecyclerView recyclerView1;
    protected ClassicsFooter smartFooter1;
    protected ClassicsHeader smartHeader1;
    protected BaseQuickAdapter mAdapter1;
    /**
     * mLastItemVisible is overwritten on every scroll event with the layout manager's last visible
     * adapter position.
     */
    protected int mPage, mLastItemVisible;
    /**
     * A response holding fewer items than this tells the adapter there is nothing more to load;
     * for example 4 items with the default 10 ends paging.
     */
    protected int PAGE_SIZE = 10;
    /**
     * A value of 1 makes the next successful result replace the list instead of appending to it;
     * init_adapter resets it to 1 and setData increments it after each page.
     */
    protected int mNextRequestPage = 1;
    protected int firstVisibleItemPosition = 0;
    /**
     * Stays false until the first scroll event, so a scroll command received before any scrolling
     * triggers a refresh rather than scrolling to the top.
     */
    protected boolean canScrollUp;
    protected String query1 = "";
    /**
     * Used as the span count of the grid layout manager, so the default of 1 gives a single-column
     * list.
     */
    protected int query2 = 1;
    protected int query3 = 0;//0可以刷新,1不可以刷新
    /**
     * Derived from query3 in findview, so subclasses must set query3 before setup runs; it also
     * gates adapter load-more and the finishRefresh calls.
     */
    public boolean is_refresh = true;

    protected String tablayoutId;

    private MessageReceiverIndex mMessageReceiver;
    /**
     * 接收广播，动态的修改界面
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                String mAction = intent.getAction();
                // Only this action is handled; the extra picks refresh, scroll-to-top, or a reload
                // when a non-empty id extra is present.
                if ("刷新滚动广播".equals(mAction)) {
                    String position1 =intent.getStringExtra("刷新滚动广播-业务1");
                    if(TextUtils.equals(position1,"刷新")){
                        //刷新
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    }else if(TextUtils.equals(position1,"滚动")){
                        //滚动
                        if (!canScrollUp) {
                            if(refreshLayout1 != null){
                                refreshLayout1.autoRefresh();
                            }
                        } else {
                            recyclerView1.scrollToPosition(0);
                        }
                    }else{
                        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                            //刷新
                            init_adapter(mAdapter1);
                            retryDataAdd();
                        }

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData so the receiver does not outlive the view it
        // updates.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);


        super.onDestroyView();
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_activity_demo_list1_fragment1;
    }

    public boolean isIs_refresh() {
        return is_refresh;
    }

    public void setIs_refresh(boolean is_refresh) {
        this.is_refresh = is_refresh;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        findview(rootView);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }


    @Override
    public void initData() {
        super.initData();


        // The receiver's callbacks use mAdapter1, recyclerView1 and refreshLayout1, so it is
        // registered here after findview has bound the views.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("刷新滚动广播");

        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);

        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        // query2 is read at this point, so changing it later has no effect on the columns.
        XGridLayoutManager gridLayoutManager = new XGridLayoutManager(getActivity(), query2, GridLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), query2, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(gridLayoutManager);

        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);

        donetwork();
        onclick();
    }

    protected abstract void donetworkAdd();
    protected abstract void retryDataAdd();

    public void loadMore() {
        retryData();
    }

    /**
     * donetworkAdd runs before the first data request, giving subclasses a place to prepare
     * parameters.
     */
    public void donetwork() {
        donetworkAdd();
        retryData();
    }
    private void retryData() {
        retryDataAdd();
    }

    /**
     * A null adapter is ignored and keeps the current one; otherwise load-more is switched off and
     * the old items are dropped until the next page arrives.
     */
    public void init_adapter(BaseQuickAdapter adapter) {
        if(adapter == null ){
            return;
        }

        mAdapter1 = adapter;
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List data) {
        // The counter rises even on a refresh; for example page 1 with 10 items becomes 2, calls
        // setNewData and then loadMoreComplete because 10 is not below PAGE_SIZE.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);

        } else {
            // An empty later page adds nothing but still reaches loadMoreEnd below, because 0 is
            // below PAGE_SIZE.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    protected abstract void onclickAdd();
    protected abstract void emptyviewAdd();
    protected abstract void refreshLayoutAdd();


    /**
     * mAdapter1 must already be assigned, for example through init_adapter or findviewAdd, because
     * the load-more listener is attached to it here.
     */
    protected void onclick() {
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogUtil.e("ssssssssssss", newState+"");

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast needs the manager set in initData to be a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();


                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");
                //监听recyclerview滑动到顶部
                canScrollUp = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", canScrollUp + "");
                Boolean CanScrollUp = new Boolean(canScrollUp);
                //通过EventBus发送
                EventBus.getDefault().post(CanScrollUp);

            }
        });
        //加载更多
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With refreshing disabled through query3 the adapter callback only logs and no
                // request is made.
                if(is_refresh){
                    loadMore();
                }
                MyLogUtil.e("--geekyun--","loadMore");
            }
        }, recyclerView1);

        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                // Retry from the empty view lets the subclass reset its state first and then
                // repeats the data request.
                emptyviewAdd();
                retryDataAdd();
            }
        });

        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike the broadcast refresh this path does not call init_adapter, so
                // mNextRequestPage keeps its value and decides whether the result replaces or
                // appends.
                refreshLayoutAdd();
                retryDataAdd();

            }
        });
        onclickAdd();
    }

    private void findview(View rootView) {

        ll_refresh1 = (LinearLayout) rootView.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.baserecycleview_refreshLayout1);
        refreshLayout1 = (RefreshLayout) rootView.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = (EmptyViewNewNew) rootView.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = (XRecyclerView) rootView.findViewById(R.id.baserecycleview_recycler_view1);

        // Any query3 other than 0 disables both pull-to-refresh and load-more on the refresh
        // layout.
        if (query3 == 0) {
            setIs_refresh(true);
        } else {
            setIs_refresh(false);
        }
        //初始化下拉刷新 上拉加载控件
        if (is_refresh) {
            MaterialHeader materialHeader = new MaterialHeader(this.requireContext());
            ClassicsHeader classicsHeader = new ClassicsHeader(this.requireContext());
            ClassicsFooter classicsFooter = new ClassicsFooter(this.requireContext());

            refreshLayout1.setRefreshHeader(classicsHeader);
            // Paging is handled by the adapter's own load-more, so the layout's footer loading is
            // turned off.
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

        // Runs after the base views are bound, so subclasses can use them and create mAdapter1
        // here.
        findviewAdd(rootView);
    }
    protected abstract void findviewAdd(View rootView);


    /***************
     **
     * 数据获取成功--显示有数据的布局
     * ******************
     ***/
    protected <T> void OnOrderSuccess(List<T> orderBeanList) {
        emptyview1.success();
        if (is_refresh) {
            // The header is closed with no delay before the list is updated.
            refreshLayout1.finishRefresh(0);
        }
        // On page 1 the list is replaced, so the last good page is discarded; on later pages the
        // result is appended.
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, orderBeanList);
        } else {
            setData(mAdapter1, false, orderBeanList);
        }
    }

    /***************
     **
     * 数据获取成功--但是没有数据的界面
     * ******************
     ***/
    protected void OnOrderNodata() {
        emptyview1.nodata();
        if (is_refresh) {
            refreshLayout1.finishRefresh(true);
        }
        // On the first page load-more is re-enabled after init_adapter disabled it; on later pages
        // the footer shows the failure state.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /***************
     **
     * 数据获取失败，显示有错误的界面
     * ******************
     ***/
    protected void OnOrderFail() {
        emptyview1.errorNet();
        if (is_refresh) {
            refreshLayout1.finishRefresh(false);
        }
        // A failed first page also clears any items, leaving the error view visible instead of
        // stale rows.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }

    }
}
