/*
 * Provides a reusable paged list page: a fragment joining a SmartRefreshLayout, an XRecyclerView
 * in a grid, an EmptyViewNewNew state view and a BaseQuickAdapter, leaving the actual requests and
 * extra views to abstract hooks. The lifecycle steps setup, handleEvent and initData call
 * findview, onclick, and the receiver and layout setup with the first donetwork, respectively.
 * Refresh, load-more, retry and a local broadcast all end in retryDataAdd. The subclass then
 * reports each result through OnOrderSuccess, OnOrderNodata or OnOrderFail, which use
 * mNextRequestPage to tell a first page from a later one.
 */
package com.example.appxhkjappdemo.bases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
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

//ViewPage一级页面模板2
public abstract class SlbBaseFragmentViewPageYewuList2 extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = "";
    /**
     * Holds canScrollVertically(-1) from the last scroll, so it is true while the list can still
     * scroll up; the broadcast receiver reads it to choose between refreshing and jumping to the
     * top.
     */
    protected boolean atTop;
    protected XRecyclerView recyclerView1;
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout;
    protected RefreshLayout refreshLayout1;
    protected TextView tv1,tv2;
    protected BaseQuickAdapter mAdapter1;// 添加mAdapter1
    protected String content1 = "积分兑换",content2 = "查看更多兑换";
    /**
     * mNextRequestPage is the page the next response fills: 1 means the response replaces the
     * list, and setData raises it after each result. A page with fewer than PAGE_SIZE items counts
     * as the last one.
     */
    protected int mLastItemVisible, mPage, PAGE_SIZE = 10, mNextRequestPage = 1;
    protected int firstVisibleItemPosition = 0;// 当前第一个可见位置
    protected EmptyViewNewNew emptyview1;
    protected static boolean mFirstError = true;// 是否是第一次产生错误
    protected static boolean mFirstPageNoMore;// 是否没有更多数据
    protected String tablayoutId;
    protected String key = "";
    protected String name = "";
    protected int rvitem = 1;//每行几个item
    protected int from = 0;//0包含刷新，其他不包含
    protected int title_vis = 0,bg_vis = 0;
    /**
     * Overwritten in findview from the from field, so a value set through setIs_refresh before
     * then is lost. It also gates adapter load-more and every finishRefresh call.
     */
    public boolean is_refresh = true;//true包含刷新，false不包含

    public boolean isIs_refresh() {
        return is_refresh;
    }

    public void setIs_refresh(boolean is_refresh) {
        this.is_refresh = is_refresh;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_baseviewpage_common_fragment2;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);

    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findview(view);//所有控件
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();//所有事件监听
    }

    private MessageReceiverIndex mMessageReceiver;

    @Override
    public void initData() {
        super.initData();
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroyView, and reacts to this
        // single action only.
        filter.setPriority(1000);
        filter.addAction("刷新滚动广播");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        // rvitem is the span count, so the default 1 gives a single column.
        XGridLayoutManager manager = new XGridLayoutManager(getActivity(), rvitem, RecyclerView.VERTICAL, false);
        manager.setScrollEnabled(true);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), rvitem, RecyclerView.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first load runs while mNextRequestPage is still 1, so its result replaces the list.
        donetwork();
    }

    // 刷新滚动广播
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Any exception thrown while handling the broadcast is caught and dropped.
            try {
            if ("刷新滚动广播".equals(intent.getAction())) {
                String huodong1 = intent.getStringExtra("刷新滚动广播-业务1");
                // For 滚动: when the list is at the top (atTop false) a pull-refresh is started,
                // otherwise the list jumps back to the first item.
                if (TextUtils.equals(huodong1, "滚动")) {
                    if (!atTop) {
                        if(refreshLayout1!=null){
                            refreshLayout1.autoRefresh();
                        }
                    } else {
                        recyclerView1.scrollToPosition(0);
                    }
                } else if (TextUtils.equals(huodong1, "刷新")) {
                    // Both 刷新 and a non-empty id extra reset the adapter to page 1 before
                    // requesting, so the answer replaces the list instead of being appended.
                    init_adapter(mAdapter1);
                    retryDataAdd();
                } else if(!TextUtils.isEmpty(intent.getStringExtra("id"))){
                    init_adapter(mAdapter1);
                    retryDataAdd();
                }
            }
            }catch (Exception e){

            }
          }

    }


    @Override
    public void onDestroyView() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();


    }

    //加载更多
    public void loadMore() {
        retryData();
    }

    //请求数据
    public void donetwork() {
        donetworkAdd();
        retryData();
    }

    /**
     * Only delegates, so the first load and load more both reach retryDataAdd; which page is
     * fetched is tracked by mNextRequestPage.
     */
    private void retryData() {
        retryDataAdd();
    }

    //初始化adapter
    public void init_adapter(com.chad.library.adapter.base.BaseQuickAdapter mAdapter1) {
        // A null adapter is ignored. Otherwise it becomes mAdapter1, the counter returns to 1 and
        // the list is emptied with load-more off, so the next OnOrderSuccess counts as a first
        // page.
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    //初始化数据
    public void setData(BaseQuickAdapter mAdapter1, boolean isRefresh, List data) {
        // The counter rises before the size check, even for a null or empty result. With PAGE_SIZE
        // 10, a first page of 7 items replaces the list, moves the counter from 1 to 2 and calls
        // loadMoreEnd(true); a later page of 10 is appended and loadMoreComplete keeps paging
        // open.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter1.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter1.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter1.loadMoreEnd(isRefresh);
        } else {
            mAdapter1.loadMoreComplete();
        }
    }


    protected void onclick() {
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //函数1 :newState表示的是当前的状态，他都有哪些状态呢？
            //有“停止滚动SCROLL_STATE_IDLE”，“拖动中SCROLL_STATE_DRAGGING”，还有“惯性滑动SCROLL_STATE_SETTLING”
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogUtil.e("ssssssssssss", newState + "");


            }

            //函数2 :dx，dy表示的是横向与纵向的偏移量
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the layout manager set in initData to be a GridLayoutManager;
                // the visible positions are kept in protected fields.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                mLastItemVisible = layoutManager.findLastVisibleItemPosition();

                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");

                atTop = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", atTop + "");
                //为false时说明已经到顶
                EventBus.getDefault().post(new Boolean(atTop));
            }
        });

        // mAdapter1 must already be non-null here, so a subclass has to assign it before
        // handleEvent runs, for example in findviewAdd. Load-more only requests data when
        // is_refresh is true; otherwise it just logs.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(is_refresh) {
                    loadMore();
                }
                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);

        // Retry runs emptyviewAdd before retryDataAdd and leaves the page counter as it is.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();
                retryDataAdd();
            }
        });
        // Pull-to-refresh runs refreshLayoutAdd before retryDataAdd and does not reset the page
        // counter itself, so first-page handling depends on what refreshLayoutAdd does.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayoutAdd();
                retryDataAdd();
            }
        });
        onclickAdd();
    }

    private void findview(View view) {
        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout = view.findViewById(R.id.baserecycleview_refreshLayout1);
        // Both lookups use the same id, so refreshLayout and refreshLayout1 refer to one view.
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv1.setVisibility(View.GONE);
        tv1.setText(content1);
        tv2.setVisibility(View.GONE);
        tv2.setText(content2);

        //是否添加刷新
        if (from == 0){
            setIs_refresh(true);
        }else {
            setIs_refresh(false);
        }
        // With refresh on, only the classic header is installed and the layout's own load-more is
        // switched off, because paging comes from the adapter. With refresh off, the layout's
        // refresh and load-more are both disabled.
        if (is_refresh){
            ClassicsHeader mClassicsHeader1 = new ClassicsHeader(requireContext());
            MaterialHeader mClassicsHeader = new MaterialHeader(requireContext());
            ClassicsFooter mClassicsFooter = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(mClassicsHeader1);
            refreshLayout1.setEnableLoadMore(false);
        }else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

        findviewAdd(view);
    }

    protected abstract void donetworkAdd();

    protected abstract void retryDataAdd();

    protected abstract void findviewAdd(View view);

    protected abstract void onclickAdd();

    protected abstract void emptyviewAdd();

    protected abstract void refreshLayoutAdd();


    /**
     * 数据加载成功有数据
     *
     * @param datas 当前页数据
     * @param <T>   Bean类型
     */
    protected <T> void OnOrderSuccess(List<T> datas) {
        emptyview1.success();
        if (is_refresh) {
            refreshLayout1.finishRefresh(0);
        }
        // A counter of 1 marks a first page: the data replaces the list, and an empty result shows
        // the no-data view. setData then moves the counter on.
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, datas);
            if (datas.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, datas);
        }
    }


    /**
     * 数据加载成功但是没数据
     */
    protected void OnOrderNodata() {
        emptyview1.nodata();
        if (is_refresh) {
            refreshLayout1.finishRefresh(true);
        }
        // After an empty first page adapter load-more is switched back on; after an empty later
        // page the adapter is put into its load-more-failed state.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }

    }


    /**
     * 数据加载失败，返回错误信息
     */

    protected void OnOrderFail() {
        emptyview1.errorNet();
        if (is_refresh) {
            refreshLayout1.finishRefresh(false);
        }
        // A failed first page also empties the list, leaving the network-error view in place. A
        // failed later page keeps the loaded items and marks load-more as failed.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }
}
