/*
 * Hosts a paged, pull-to-refresh RecyclerView list with an empty/error view, and leaves loading
 * and extra wiring to subclasses through the abstract *Add hooks. setup finds the views and picks
 * the refresh mode from `from`. initData registers a local broadcast receiver, attaches a grid
 * layout manager, starts loading and then wires listeners through onclick. Subclass callbacks
 * report results through OnOrderSuccess, OnOrderNodata or OnOrderFail, which use mNextRequestPage
 * to tell a first page from a later one. onclick dereferences mAdapter1, so a subclass must pass
 * its adapter to init_adapter before listeners are wired.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import britetec.com.xinghuo_daying2.R;

/**
 * describe: 项目陪公共页面
 */

public abstract class SlbBaseFragmentViewPageYewuList4 extends LifeV4Fragment<BasePresenter> {
    protected TextView tv1;
    protected TextView tv2;
    protected String content1 = "积分兑换";
    protected String content2 = "查看更多兑换";
    protected String tablayoutId;

    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout;
    protected XRecyclerView recyclerView1;
    protected EmptyViewNewNew emptyview1;
    protected RefreshLayout refreshLayout1;
    protected BaseQuickAdapter mAdapter1;
    protected boolean canScrollUp;
    protected int mLastItemVisible;
    /**
     * Page-length threshold used by setData: a page with fewer items than this ends load-more.
     */
    protected int PAGE_SIZE = 10;
    /**
     * Starts at 1, is reset to 1 by init_adapter and is incremented by every setData call; a value
     * of 1 means the next result replaces the list instead of appending.
     */
    protected int mNextRequestPage = 1;
    protected int mPage;
    protected int firstVisibleItemPosition = 0;
    protected String key="";
    protected String name="";
    /**
     * Span count for the grid layout manager built in initData; the default 1 gives a single
     * column.
     */
    protected int rvitem=1;
    /**
     * Read once in findview: 0 turns is_refresh on, and any other value turns it off and disables
     * both pull-to-refresh and footer load-more.
     */
    protected int from = 0;
    protected int title_vis = 0;
    protected int bg_vis = 0;

    protected static final String TAG = "";
    protected static boolean mFirstPageNoMore;
    protected static boolean mFirstError = true;
    /**
     * Gates the adapter's load-more callback and every finishRefresh call in the result handlers.
     */
    public boolean is_refresh = true;
    private MessageReceiverIndex mMessageReceiver;

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData so the receiver does not outlive this view.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_baseviewpage_common_fragment2;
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
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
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

        //注册广播
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        // The action string must match the one checked in MessageReceiverIndex.onReceive, or
        // broadcasts are ignored.
        filter.setPriority(1000);
        filter.addAction("刷新滚动广播");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        final XGridLayoutManager xLayoutManager = new XGridLayoutManager(getActivity(), rvitem,
                RecyclerView.VERTICAL, false);
        xLayoutManager.setScrollEnabled(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), rvitem, RecyclerView.VERTICAL, false);
        // The scroll listener in onclick casts the layout manager to GridLayoutManager, so this
        // must remain a GridLayoutManager.
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);


        //请求数据
        donetwork();
        // Runs after donetwork so that donetworkAdd has a chance to call init_adapter first;
        // onclick fails on a null mAdapter1.
        onclick();
    }

    public void loadMore() {
        retryData();
    }

    /**
     * The subclass prepares its request in donetworkAdd, then the shared retry path issues it.
     */
    public void donetwork() {
        donetworkAdd();
        retryData();
    }

    private void retryData() {
        retryDataAdd();
    }

    /**
     * 初始化数据
     */
    public void init_adapter(BaseQuickAdapter mAdapter1) {

        // A null adapter returns early and leaves the previous adapter and page counter untouched.
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        // Resetting the page makes the next OnOrder* result take the first-page branch and replace
        // the list.
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }


    /**
     * Example with PAGE_SIZE 10: a refresh with 10 items replaces the data, calls loadMoreComplete
     * and moves mNextRequestPage from 1 to 2; a later call with 4 items appends them and calls
     * loadMoreEnd(false). Null data counts as size 0.
     */
    public void setData(BaseQuickAdapter adapter, final boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // isRefresh is passed through, so a short first page is ended differently from a short
            // later page.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    protected void onclick() {

        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                MyLogUtil.e("ssssssssssss", newState + "");

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见view的位置
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();

                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");

                // true means the list can still scroll toward its top; the flag is posted as a
                // Boolean event and later read by the receiver's scroll branch.
                canScrollUp = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", canScrollUp + "");
                EventBus.getDefault().post(new Boolean(canScrollUp));

            }
        });

        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests are ignored unless is_refresh is set, which findview derives
                // from `from`.
                if (is_refresh == true) {
                    loadMore();

                }

                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);

        // Retry from the empty view runs the subclass hook, then reissues the request directly
        // through retryDataAdd.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();
                retryDataAdd();
            }
        });

        // Neither this listener nor retryDataAdd in this class resets mNextRequestPage; any reset
        // to page 1 has to happen in refreshLayoutAdd.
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
        // Both fields are bound to the same view, one as the concrete type and one as the
        // interface type.
        refreshLayout = view.findViewById(R.id.baserecycleview_refreshLayout1);
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);

        // Both header texts start hidden; a subclass can show them in findviewAdd.
        tv1.setVisibility(View.GONE);
        tv1.setText(content1);
        tv2.setVisibility(View.GONE);
        tv2.setText(content2);

        // is_refresh must be set here, before the branch below and before onclick reads it.
        if (from == 0) {
            setIs_refresh(true);
        } else {
            setIs_refresh(false);
        }


        if (is_refresh == true) {

            MaterialHeader refreshHeader1 = new MaterialHeader(requireContext());
            ClassicsHeader refreshHeader = new ClassicsHeader(requireContext());
            ClassicsFooter refreshFooter = new ClassicsFooter(requireContext());

            refreshLayout1.setRefreshHeader(refreshHeader);

            // In refresh mode only pull-down is used; the layout's footer load-more stays off and
            // paging goes through the adapter.
            refreshLayout1.setEnableLoadMore(false);

        } else {
            refreshLayout1.setEnableRefresh(is_refresh);   //是否启用下拉刷新
            refreshLayout1.setEnableLoadMore(is_refresh);  //是否启用上拉加载
        }

        // Runs last so the subclass sees every base view already bound.
        findviewAdd(view);
    }






    /**
     * Called by donetwork before the first request, during initData.
     */
    protected abstract void donetworkAdd();

    /**
     * Issues the actual request; every load path (initial, load-more, retry, pull-to-refresh,
     * broadcast) ends here.
     */
    protected abstract void retryDataAdd();

    /**
     * Called at the end of onclick, after the base listeners are attached.
     */
    protected abstract void onclickAdd();

    /**
     * Called on an empty-view retry, before retryDataAdd.
     */
    protected abstract void emptyviewAdd();

    /**
     * Called on pull-to-refresh, before retryDataAdd.
     */
    protected abstract void refreshLayoutAdd();

    /**
     * Called at the end of findview with the fragment's root view.
     */
    protected abstract void findviewAdd(View view);

    //==抽象相同的方法

    protected <T> void OnOrderSuccess(List<T> data) {
        // On the first page data must be non-null, because data.size() is called there even though
        // setData tolerates null.
        emptyview1.success();
        if (is_refresh == true) {
            refreshLayout1.finishRefresh(0);
        }

        // Example: after init_adapter, an empty first page replaces the list, advances the page to
        // 2 and switches the empty view to no-data.
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, data);
            if (data.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, data);

        }
    }

    /**
     * A no-data result on page 1 re-enables load-more; on a later page it marks load-more as
     * failed.
     */
    protected void OnOrderNodata() {
        emptyview1.nodata();
        if (is_refresh == true) {
            refreshLayout1.finishRefresh(true);
        }

        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    /**
     * A failure on page 1 also clears the list so the empty view can show the network error.
     */
    protected void OnOrderFail() {
        emptyview1.errorNet();
        if (is_refresh == true) {
            refreshLayout1.finishRefresh(false);
        }

        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }


    //广播接收者
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to the Sensors Analytics SDK before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {

                if ("刷新滚动广播".equals(intent.getAction())) {
                    String msg = intent.getStringExtra("刷新滚动广播-业务1");

                    // The refresh message resets paging and reloads from page 1.
                    if (TextUtils.equals(msg, "刷新")) {
                        init_adapter(mAdapter1);
                        retryDataAdd();

                    } else if (TextUtils.equals(msg, "滚动")) {
                        // At the top of the list the pull-to-refresh animation is triggered;
                        // otherwise the list only jumps to the top.
                        if (canScrollUp == false) {
                            if (refreshLayout1 != null) {
                                refreshLayout1.autoRefresh();
                            }
                        } else {
                            recyclerView1.scrollToPosition(0);
                        }

                    } else if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                        init_adapter(mAdapter1);
                        retryDataAdd();

                    }
                }
            } catch (Exception e) {
                // Any exception from handling, such as a null adapter, is logged and not rethrown.
                MyLogUtil.e("MessageReceiverIndex", "onReceive failed: " + e);
            }
        }
    }


}
