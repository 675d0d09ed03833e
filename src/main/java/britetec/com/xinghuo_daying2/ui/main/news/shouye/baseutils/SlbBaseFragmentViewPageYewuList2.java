/*
 * Provides an abstract base fragment for a paged, pull-to-refresh list driven by subclass hooks.
 * setup binds the views, sets is_refresh from from, and configures the refresh layout, then calls
 * findviewAdd. initData registers a receiver for an in-app refresh/scroll broadcast, sets the
 * layout manager, starts the first load through donetwork, and then wires the listeners in
 * onclick. A subclass's retryDataAdd fetches a page and reports through OnOrderSuccess,
 * OnOrderNodata or OnOrderFail. mNextRequestPage is shared state: it decides whether a result
 * replaces the list or is appended, and only setData advances it.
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

public abstract class SlbBaseFragmentViewPageYewuList2 extends LifeV4Fragment<BasePresenter> {
    /**
     * 加载数据错误界面
     */
    protected EmptyViewNewNew emptyview1;
    protected LinearLayout ll_refresh1;
    /**
     * 刷新控件
     */
    protected RefreshLayout refreshLayout1;
    /**
     * 刷新控件
     */
    protected SmartRefreshLayout refreshLayout;
    /**
     * 列表
     */
    protected XRecyclerView recyclerView1;
    /**
     * 列表适配器
     */

    protected BaseQuickAdapter mAdapter1;
    /**
     * id
     */
    protected String tablayoutId;

    protected TextView tv1;
    protected TextView tv2;
    protected String content1="积分兑换";
    protected String content2="查看更多兑换";
    /**
     * 分页请求时每页的大小
     */
    protected int PAGE_SIZE = 10;
    protected int mPage;



    /**
     * 下一页请求的页
     */
    protected int mNextRequestPage = 1;

    /**
     * Adapter position of the last visible item, refreshed on every scroll callback.
     */
    protected int mLastItemVisible;
    //保存第一个可见的位置
    protected int firstVisibleItemPosition = 0;

    /***
     * 是否能向上滚动
     */
    protected boolean b;

    protected String key = "";
    protected String name = "";

    /***
     * 列表格数
     */
    protected int rvitem = 1;

    /**
     * Chooses the refresh mode in findview: 0 enables pull-to-refresh and adapter load-more, and
     * any other value disables both.
     */
    protected int from = 0;
    /***
     * 标志标题
     */

    protected int title_vis = 0;
    protected int bg_vis = 0;
    protected static boolean mFirstError = true;
    protected static boolean mFirstPageNoMore;
    protected static final String TAG = "";
    /***
     * 是否加载更多
     */
    public boolean is_refresh = true;

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initData registered, so a destroyed view no longer reacts
        // to refresh or scroll broadcasts.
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

    protected abstract void findviewAdd(View view);

    @Override
    public void handleEvent() {
        super.handleEvent();

        onclick();
    }

    /***
     * 空布局刷新
     */
    protected abstract void emptyviewAdd();

    /***
     * 用于数据加载重试add
     */
    protected abstract void retryDataAdd();

    /***
     * 监听下拉刷新 add
     */
    protected abstract void refreshLayoutAdd();

    /***
     * 重置 重新加载数据 add
     */
    protected abstract void donetworkAdd();

    /***
     * 查看更多，刷新等点击事件add
     */
    protected abstract void onclickAdd();

    @Override
    public void initData() {
        super.initData();
        // A new receiver is created on each initData, and its filter matches only the one
        // refresh/scroll action added below.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        // 1.设置优先级
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // 2.注册广播接收的事件
        filter.addAction("刷新滚动广播");
        //注册广播
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);


        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");

        // rvitem sets the column count, so the default of 1 gives a single-column list.
        XGridLayoutManager manager = new XGridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(true);

        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);


        recyclerView1.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false); //屏蔽item刷新闪烁(局部刷新会导致item数据的闪烁)


        // The first load starts before onclick attaches the load-more, retry and pull-to-refresh
        // listeners.
        donetwork();


        onclick();
    }


    /**
     * Load-more simply re-runs the subclass fetch; the page to request is carried by
     * mNextRequestPage, which setData has already advanced.
     */
    public void loadMore() {
        retryData();
    }

    /**
     * Runs the subclass reset hook and then the fetch hook, in that order.
     */
    public void donetwork() {
        donetworkAdd();
        retryData();
    }

    private void retryData() {
        retryDataAdd();
    }

    /**
     * 初始化adapter
     */
    public void init_adapter(BaseQuickAdapter mAdapter1) {
        // A null adapter is ignored, leaving the current adapter and page number unchanged.
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        // Resetting to page 1 makes the next result be treated as a first page, which replaces the
        // list; the list is also cleared and load-more disabled until a result arrives.
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    /**
     * 处理数据结果
     *
     * @param isRefresh true 表示加载第一页
     * @param newData   返回的数据
     */
    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List newData) {

        // The page number advances on every result, even an empty one: a first response at page 1
        // moves it to 2.
        mNextRequestPage++;
        // A null result counts as zero items.
        final int size = newData == null ? 0 : newData.size();
        if (isRefresh) {
            // A first page replaces the contents; a later page is appended only if it contains
            // items.
            adapter.setNewData(newData);
        } else {
            if (size > 0) {
                adapter.addData(newData);
            }
        }

        // With PAGE_SIZE 10, a later page of 7 items calls loadMoreEnd(false) and stops paging,
        // while a page of 10 calls loadMoreComplete so the next scroll to the end requests another
        // page.
        if (size < PAGE_SIZE) {
//            第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Reacts to the in-app broadcast according to its type extra: reload from page 1, scroll to
     * the top, or reload when an id extra is present.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                if ("刷新滚动广播".equals(intent.getAction())) {
                    String type = intent.getStringExtra("刷新滚动广播-业务1");
                    // A refresh type resets the adapter to page 1 and fetches again.
                    if (TextUtils.equals(type, "刷新")) {
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    } else if (TextUtils.equals(type, "滚动")) {
                        // b comes from the most recent onScrolled: if the list is away from the
                        // top it jumps to position 0; if it is already at the top, a
                        // pull-to-refresh is triggered instead.
                        if (b) {
                            recyclerView1.scrollToPosition(0);
                        } else {
                            if (refreshLayout1 != null) {
                                refreshLayout1.autoRefresh();
                            }
                        }

                    } else {
                        // Any other type, including a missing one, reloads only when a non-empty
                        // id extra is supplied.
                        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                            init_adapter(mAdapter1);
                            retryDataAdd();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while handling the broadcast is logged and swallowed, so the
                // receiver never throws.
                MyLogUtil.e("MessageReceiverIndex", "onReceive failed: " + e);
            }
        }
    }

    private MessageReceiverIndex mMessageReceiver;

    protected void onclick() {
        // On every scroll event the listener records the first and last visible positions and
        // whether the list can still scroll up, and posts that flag on the default EventBus as a
        // Boolean.
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogUtil.e("ssssssssssss", newState + "");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();

                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");

                // true 说明 不在顶部， false 到顶部。
                b = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", b + "");
                EventBus.getDefault().post(new Boolean(b));
            }
        });

        // This dereferences mAdapter1, so a subclass must have called init_adapter before onclick
        // runs; requests only fetch when is_refresh is true.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
               if( is_refresh){
                   loadMore();
               }

                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);

        // Retry from the empty view runs emptyviewAdd and then the fetch, without the reset done
        // by donetworkAdd.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();
                retryDataAdd();
            }
        });

        // A pull-to-refresh runs refreshLayoutAdd and then the fetch.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayoutAdd();
                retryDataAdd();
            }
        });

        // Subclass listeners are attached last, after the base ones.
        onclickAdd();
    }


    private void findview(View view) {
        ll_refresh1 = view.findViewById(R.id.baserecycleview_ll_refresh1);
        // Both fields are bound to the same view id, one typed as SmartRefreshLayout and one as
        // the RefreshLayout interface.
        refreshLayout = view.findViewById(R.id.baserecycleview_refreshLayout1);
        refreshLayout1 = view.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        // Both text views start hidden, with their text taken from content1 and content2 as they
        // stand when setup runs.
        tv1.setVisibility(View.GONE);
        tv1.setText(content1);
        tv2.setVisibility(View.GONE);
        tv2.setText(content2);

        // For example, from = 0 gives is_refresh = true; from = 1 gives false.
        if (from == 0) {
            setIs_refresh(true);
        } else {
            setIs_refresh(false);
        }

        //根据参数动态加载刷新或者加载更多
        if (this.is_refresh) {
            MaterialHeader header = new MaterialHeader(requireContext());
            ClassicsHeader header2 = new ClassicsHeader(requireContext());
            ClassicsFooter footer = new ClassicsFooter(requireContext());
            // Pull-to-refresh stays on with a classic header, while the layout's own load-more is
            // turned off and paging is left to the adapter's load-more listener.
            refreshLayout1.setRefreshHeader(header2);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            // With is_refresh false, this turns off both pulling and load-more on the layout.
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

        // findviewAdd runs after the base views are bound and is_refresh is set.
        findviewAdd(view);
    }

    /***
     * 成功时候刷新方法
     */
    protected <T> void OnOrderSuccess(List<T> datas) {
        // finishRefresh is called only when refreshing is enabled, with no delay.
        emptyview1.success();
        if (is_refresh) {
            refreshLayout1.finishRefresh(0);
        }
        // Page 1 means this result is a first page: it replaces the list, and an empty list shows
        // the no-data state; datas must be non-null here because size() is called on it.
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, datas);

            if (datas.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, datas);
        }
    }

    /***
     * 无数据时候刷新方法
     */
    protected void OnOrderNodata() {
        // The page number is not advanced, so a later retry asks for the same page; on a later
        // page the adapter marks load-more as failed.
        emptyview1.nodata();
        if (is_refresh) {
            refreshLayout1.finishRefresh(true);//传入false表示刷新失败
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }


    /***
     * 网络错误时候刷新方法
     */
    protected void OnOrderFail() {
        // On a network error the page number is not advanced; a failed first page clears the list
        // and re-enables load-more, while a failed later page keeps the loaded items and marks
        // load-more as failed.
        emptyview1.errorNet();
        if (is_refresh) {
            refreshLayout1.finishRefresh(false);//传入false表示刷新失败
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

}
