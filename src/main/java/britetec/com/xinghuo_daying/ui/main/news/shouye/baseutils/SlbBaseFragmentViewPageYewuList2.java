/*
 * Base fragment for a paged list with optional pull-to-refresh, adapter-driven load-more and an
 * empty-state view; subclasses supply extra views and the request through the abstract *Add hooks.
 * setup binds the views and picks refresh mode from `from`. initData registers a local broadcast
 * receiver, installs a grid layout manager with rvitem columns and calls donetwork, which runs
 * donetworkAdd and then retryDataAdd. OnOrderSuccess, OnOrderNodata and OnOrderFail apply a page
 * result, using mNextRequestPage to choose between replacing and appending rows.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils;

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

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

/**
 * 分页列表Fragment基类,带下拉刷新、加载更多和空布局
 */
public abstract class SlbBaseFragmentViewPageYewuList2 extends LifeV4Fragment<BasePresenter> {
    protected static final String TAG = "";
    /**
     * Static, so this value and mFirstPageNoMore are shared by every instance of every subclass
     * rather than kept per fragment.
     */
    protected static boolean mFirstError = true;
    protected static boolean mFirstPageNoMore;
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout;

    protected RefreshLayout refreshLayout1;
    protected EmptyViewNewNew emptyview1;
    /**
     * Assigned only through init_adapter; onclick and the OnOrder methods dereference it, so it
     * must be set before they run.
     */
    protected BaseQuickAdapter mAdapter1;
    protected XRecyclerView recyclerView1;
    protected TextView tv1;
    protected String content1 = "积分兑换";
    protected TextView tv2;
    protected String content2 = "查看更多兑换";
    protected String tablayoutId;
    /**
     * Page length threshold: setData ends load-more when a result has fewer rows than this.
     */
    protected int PAGE_SIZE = 10;
    /**
     * 1-based page for the next request. init_adapter resets it to 1, each setData call adds 1,
     * and the OnOrder methods treat 1 as the first page.
     */
    protected int mNextRequestPage = 1;
    /**
     * Updated on every scroll. False means the list is at its top, which the scroll broadcast uses
     * to choose between auto-refresh and jumping to the top.
     */
    protected boolean canScrollUp;
    private MessageReceiverIndex mMessageReceiver;
    protected int mLastItemVisible;
    //当前页
    protected int mPage;
    //当前显示的第一个
    protected int firstVisibleItemPosition = 0;
    protected String key = "";
    protected String name = "";
    /**
     * Span count passed to the grid layout manager in initData.
     */
    protected int rvitem = 1;

    //为0时开启刷新模式
    protected int from = 0;

    protected int title_vis = 0;

    protected int bg_vis = 0;

    @Override
    public void onDestroyView() {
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

    /**
     * 刷新模式
     */
    public boolean is_refresh = true;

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
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // 找控件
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
        filter.setPriority(1000);
        // Only this action reaches the receiver; its extras then select refresh, scroll or id
        // handling.
        filter.addAction("刷新滚动广播");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        XGridLayoutManager manager = new XGridLayoutManager(getActivity(), rvitem, RecyclerView.VERTICAL, false);
        //允许滑动
        manager.setScrollEnabled(true);

        new GridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);

        //关闭嵌套滚动
        recyclerView1.setNestedScrollingEnabled(false);
        //把动画设置为false，避免刷新后出现刷新item时闪烁的问题
        ((SimpleItemAnimator) recyclerView1.getItemAnimator())
                .setSupportsChangeAnimations(false);

        // Starts the first load before the following onclick call attaches the listeners.
        donetwork();


        onclick();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Goes straight to the subclass request; the page to fetch is whatever mNextRequestPage
        // holds after the last setData.
        retryData();


    }

    /**
     * 网络请求
     */
    public void donetwork() {

        donetworkAdd();
        retryData();


    }

    /**
     * 请求数据
     */

    private void retryData() {
        retryDataAdd();
    }

    /**
     * 重置adapter
     */
    public void init_adapter(BaseQuickAdapter adapter1) {
        // A null adapter leaves the page counter and the list untouched.
        if (adapter1 == null) {
            return;
        }
        mAdapter1 = adapter1;
        /**
         * 清零分页
         */
        mNextRequestPage = 1;
        /**
         * 暂停更多
         */
        mAdapter1.setEnableLoadMore(false);
        //重置recycleview
        mAdapter1.setNewData(null);
    }

    /**
     * 展示数据
     */
    public void setData(BaseQuickAdapter mAdapter, boolean isRefresh, List newData) {
        // Counts up even for an empty or null result, so the next request moves past this page.
        mNextRequestPage++;
        final int size = newData == null ? 0 : newData.size();
        if (isRefresh) {//刷新成功
            mAdapter.setNewData(newData);
        } else {
            if (size > 0) {//加载更多成功
                mAdapter.addData(newData);
            }
        }
        // Example with PAGE_SIZE 10: 10 rows calls loadMoreComplete so another page can load,
        // while 4 rows calls loadMoreEnd(isRefresh).
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 其他监听类
     */

    protected void onclick() {
        //滚动监听,记录可见位置并通知是否可向上滚动
        recyclerView1.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        MyLogUtil.e("ssssssssssss", newState + "");
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //判断界面是否在顶部
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        // The cast just above requires the layout manager to be a
                        // GridLayoutManager; both visible positions are kept in fields.
                        mLastItemVisible = linearLayoutManager.findLastVisibleItemPosition() ;
                        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");
                        //能否继续向上滚动
                        canScrollUp = recyclerView.canScrollVertically(-1);
                        MyLogUtil.e("---geekyun2---", canScrollUp + "");
                        //通知是否可以向上滚动
                        EventBus.getDefault().post(new Boolean(canScrollUp));

                    }
                }
        );
        // Adapter load-more requests a page only in refresh mode; otherwise it just logs.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                /**
                 * 刷新模式
                 */
                if (is_refresh) {
                    loadMore();
                }

                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);
        //XRecyclerView的点击事件
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                // Calls the subclass hook and then the request directly, without init_adapter, so
                // the page counter is not reset here.
                emptyviewAdd();
                retryDataAdd();
            }
        });

        //刷新监听
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Does not reset mNextRequestPage itself; refreshLayoutAdd runs before the
                // request.
                refreshLayoutAdd();
                retryDataAdd();
            }
        });

        onclickAdd();
    }

    private void findview(View view) {
        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout = view.findViewById(R.id.baserecycleview_refreshLayout1);
        // Both fields hold the same view, one typed as SmartRefreshLayout and one as
        // RefreshLayout.
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        tv1 = view.findViewById(R.id.bjxy_tv1);
        tv2 = view.findViewById(R.id.bjxy_tv2);
        tv1.setVisibility(View.GONE);
        tv1.setText(content1);
        tv2.setVisibility(View.GONE);
        tv2.setText(content2);

        // A `from` of 0 selects refresh mode; any other value turns it off.
        if (from == 0) {
            setIs_refresh(true);
        } else {
            setIs_refresh(false);
        }

        if (is_refresh) {

            MaterialHeader header = new MaterialHeader(requireContext());
            //经典的header样式
            ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
            //经典的Footer样式
            ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());

            refreshLayout1.setRefreshHeader(classicsHeader);
            // In refresh mode the layout's own load-more stays off, because paging comes from the
            // adapter's load-more listener.
            refreshLayout1.setEnableLoadMore(false);
        } else {
            // Outside refresh mode both pull-to-refresh and the layout's load-more are switched
            // off.
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);

        }


        // Runs after the base views are bound and the refresh mode is set.
        findviewAdd(view);
    }

    //数据加载成功
    protected <T> void OnOrderSuccess(List<T> mAdapterList) {
        emptyview1.success();
        /**
         * 刷新模式下结束刷新
         */
        if (is_refresh) {
            // Only refresh mode has a pull-to-refresh gesture to finish.
            refreshLayout1.finishRefresh(0);
        }
        //第一页直接替换数据
        if (mNextRequestPage == 1) {
            //给列表赋予新的数据
            setData(mAdapter1, true, mAdapterList);
            // mAdapterList must not be null here because size() is called on it, although setData
            // treats null as zero rows.
            if (mAdapterList.size() == 0) {
                //显示空布局
                emptyview1.nodata();
            }
        } else {
            // Later pages append; an empty later page leaves the rows as they are and ends
            // load-more.
            setData(mAdapter1, false, mAdapterList);
        }

    }

    //无数据
    protected void OnOrderNodata() {
        emptyview1.nodata();
        if (is_refresh) {
            refreshLayout1.finishRefresh(true);
        }
        // On the first page load-more is turned back on after init_adapter switched it off; on
        // later pages the adapter shows a load-more failure.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    //加载失败
    protected void OnOrderFail() {

        emptyview1.errorNet();
        if (is_refresh) {
            refreshLayout1.finishRefresh(false);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            // A failed first page also clears any rows left over from before.
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }


    }


    //接收刷新和滚动广播
    public class MessageReceiverIndex extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the analytics SDK tracking helper before handling it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Any exception during handling is caught and dropped, so a bad broadcast has no
            // effect.
            try {
                if ("刷新滚动广播".equals(intent.getAction())) {
                    String msg = intent.getStringExtra("刷新滚动广播-业务1");
                    // Example: an extra of "刷新" resets the counter to 1, clears the adapter and
                    // requests page 1.
                    if (TextUtils.equals(msg, "刷新")) {
                        /**
                         * 刷新的时候,重置列表并重新加载
                         */
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    } else if (TextUtils.equals(msg, "滚动")) {
                        // At the top the list triggers a refresh; otherwise it only jumps to the
                        // first row.
                        if (!canScrollUp) {
                            if (refreshLayout1 != null) {
                                refreshLayout1.autoRefresh();
                            }
                        } else {
                            recyclerView1.scrollToPosition(0);
                        }

                    } else {

                        // Any other message reloads from page 1 only when a non-empty "id" extra
                        // is present.
                        final String stringExtra = intent.getStringExtra("id");
                        if (!TextUtils.isEmpty(stringExtra)) {
                            init_adapter(mAdapter1);
                            retryDataAdd();

                        }
                    }


                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * Called at the end of findview for subclass view lookups.
     */
    protected abstract void findviewAdd(View view);

    protected abstract void emptyviewAdd();

    protected abstract void refreshLayoutAdd();

    protected abstract void onclickAdd();

    protected abstract void donetworkAdd();

    /**
     * Performs the actual request. The first load, load-more, retry, pull-to-refresh and the
     * broadcast all end up here.
     */
    protected abstract void retryDataAdd();
}
