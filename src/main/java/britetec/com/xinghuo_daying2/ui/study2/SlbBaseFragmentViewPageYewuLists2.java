/*
 * Abstract base fragment for a paged, pull-to-refresh list whose fetching is left to subclasses
 * through abstract hooks. setup runs findview to look up and configure the views. initData then
 * registers a local broadcast receiver, installs the layout manager, starts the first fetch and
 * wires listeners in onclick. A subclass requests a page in retryDataAdd and reports back through
 * OnOrderSuccess, OnOrderNodata or OnOrderFail, which use mNextRequestPage to tell the first page
 * from later ones.
 */
package britetec.com.xinghuo_daying2.ui.study2;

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
import britetec.com.xinghuo_daying2.ui.study2.adapter.XGridLayoutManager;

public abstract class SlbBaseFragmentViewPageYewuLists2 extends LifeV4Fragment<BasePresenter> {

    private MessageReceiverIndex mMessageReceiver;

    /**
     * Reacts only to the action registered in initData, branching on a string extra. The refresh
     * value resets paging and refetches. The scroll value pulls to refresh when the list is at its
     * top, else jumps to position 0. Any other value refetches only when a non-empty id extra is
     * present. Any exception raised here is caught and dropped.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                if ("刷新滚动广播".equals(intent.getAction())) {
                    String str = intent.getStringExtra("刷新滚动广播-业务1");

                    if (TextUtils.equals(str, "刷新")) {
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    } else if (TextUtils.equals(str, "滚动")) {
                        if (!canScrollUp) {
                            if (null != refreshLayout1) {
                                refreshLayout1.autoRefresh();
                            }
                        } else {
                            recyclerView1.scrollToPosition(0);
                        }


                    } else {
                        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                            init_adapter(mAdapter1);
                            retryDataAdd();
                        }

                    }
                }
            } catch (Exception fe) {
            }
        }
    }


    protected static final String TAG = "";
    protected LinearLayout ll_refresh1;
    protected SmartRefreshLayout refreshLayout;
    protected RefreshLayout refreshLayout1;
    protected EmptyViewNewNew emptyview1;

    protected int mPage;
    protected String tablayoutId;


    protected XRecyclerView recyclerView1;

    /**
     * Set on each scroll event; false at the top of the list and also before any scroll has
     * happened.
     */
    protected boolean canScrollUp;
    protected TextView tv1;
    protected TextView tv2;


    protected String content1 = "积分兑换";
    protected String content2 = "查看更多兑换";

    protected BaseQuickAdapter mAdapter1;

    protected int PAGE_SIZE = 10;
    /**
     * 1-based number of the next page; init_adapter resets it to 1 and setData increments it per
     * delivered page, so 1 means nothing has arrived since the reset.
     */
    protected int mNextRequestPage = 1;
    protected int mLastItemVisible;
    protected int firstVisibleItemPosition = 0;
    protected static boolean mFirstError = true;
    protected static boolean mFirstPageNoMore;

    protected String key = "";

    protected String name = "";//名称

    protected int rvitem = 1;
    /**
     * Read in findview during setup: 0 turns refreshing and paging on, any other value turns them
     * off, so it must be set before setup runs.
     */
    protected int from = 0;

    protected int title_vis = 0;
    protected int bg_vis = 0;


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_baseviewpage_common_fragment2;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from initData so broadcasts stop reaching this fragment once its
        // views are gone.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        super.onDestroyView();
    }


    /**
     * findview overwrites this from from, so setting it before setup has no lasting effect.
     */
    public boolean is_refresh = true;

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
    protected void setup(@Nullable View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);

        findview(rootView);
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();

        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);

        filter.addAction("刷新滚动广播");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        XGridLayoutManager gridLayoutManager = new XGridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setScrollEnabled(true);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);


        recyclerView1.setLayoutManager(gridLayoutManager);//需要使用到滚动过程的监听
        recyclerView1.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);


        // Order matters: the first fetch starts before onclick, which dereferences mAdapter1, so a
        // subclass must have set the adapter by then.
        donetwork();

        onclick();


    }


    /**
     * // 加载更多数据
     **/
    public void loadMore() {
        retryData();

    }


    public void donetwork() {
        donetworkAdd();//子类实现添加
        retryData();
    }

    protected abstract void donetworkAdd();

    private void retryData() {
        retryDataAdd();//子类实现添加
    }

    protected abstract void retryDataAdd();

    /**
     * Resets paging for a fresh load: adapter stored, next page back to 1, load-more off, list
     * emptied. A null adapter changes nothing.
     */
    public void init_adapter(BaseQuickAdapter mAdapterg) {
        if (mAdapterg == null) return;
        mAdapter1 = mAdapterg;
        int pageIndex = 1;
        mNextRequestPage = pageIndex;
        mAdapterg.setEnableLoadMore(false);
        mAdapterg.setNewData(null);
    }

    /**
     * 设置数据
     */
    public void setData(BaseQuickAdapter adapter, boolean isRefresh, List data) {
        // Advances the page even for an empty result. With PAGE_SIZE 10, a first page of 4
        // replaces the list and calls loadMoreEnd(true), hiding the no-more footer. A later page
        // of 4 is appended with the footer shown. A page of 10 calls loadMoreComplete so the next
        // page can load.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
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

    /**
     * refreshLayout and refreshLayout1 hold the same view. With refreshing on, a classic header is
     * set and the layout's own load-more is off, leaving paging to the adapter; with it off, pull
     * and load-more are both disabled.
     */
    private void findview(View rootView) {

        ll_refresh1 = rootView.findViewById(R.id.baserecycleview_ll_refresh1);
        refreshLayout = rootView.findViewById(R.id.baserecycleview_refreshLayout1);
        refreshLayout1 = (RefreshLayout) rootView.findViewById(R.id.baserecycleview_refreshLayout1);
        emptyview1 = rootView.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = rootView.findViewById(R.id.baserecycleview_recycler_view1);
        tv1 = rootView.findViewById(R.id.tv1);
        tv2 = rootView.findViewById(R.id.tv2);


        tv1.setVisibility(View.GONE);
        tv1.setText(content1);
        tv2.setVisibility(View.GONE);
        tv2.setText(content2);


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
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

        findviewAdd(rootView);


    }

    protected abstract void findviewAdd(View rootView);

    /**
     * Requires mAdapter1 to be non-null, since the load-more listener is attached to it.
     */
    protected void onclick() {
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                MyLogUtil.e("ssssssssssss", newState + "");

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView
                        .getLayoutManager();
                //获取最后一个可见的itemposition
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                MyLogUtil.e("---geekyun1---", firstVisibleItemPosition + "");
                // Stored for the receiver's scroll branch and posted as a Boolean on the default
                // EventBus for any subscriber.
                canScrollUp = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---", canScrollUp + "");


                EventBus.getDefault().post(new Boolean(canScrollUp));


            }
        });


        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Adapter paging fetches only when refreshing is enabled; otherwise the request is
                // just logged.
                if (is_refresh) {
                    loadMore();
                }

                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);


        emptyview1.bind(recyclerView1)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        // Neither retry nor pull-to-refresh resets mNextRequestPage here; the
                        // subclass hook decides whether to restart from page 1.
                        emptyviewAdd();
                        retryDataAdd();
                    }
                });


        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                refreshLayoutAdd();
                retryDataAdd();
            }
        });

        onclickAdd();
    }

    protected abstract void refreshLayoutAdd();

    protected abstract void emptyviewAdd();


    protected abstract void onclickAdd();


    /**
     * finishRefresh(0) ends the pull with no delay. Page 1 replaces the list and shows no-data
     * when empty, and datas must be non-null there because its size is read directly; later pages
     * are appended.
     */
    protected <T> void OnOrderSuccess(List<T> datas) {

        emptyview1.success();
        if (is_refresh) {
            refreshLayout1.finishRefresh(0);
        }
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
     * On the first page load-more is re-enabled; on later pages the adapter's load-more attempt is
     * marked failed.
     */
    protected void OnOrderNodata() {

        emptyview1.nodata();
        if (is_refresh) {
            refreshLayout1.finishRefresh(true);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }

    }

    /**
     * Shows the network-error state and ends the refresh as unsuccessful. The first page is also
     * cleared, while later pages keep loaded rows. The page counter is not advanced, so a retry
     * asks for the same page.
     */
    protected void OnOrderFail() {
        emptyview1.errorNet();
        if (is_refresh) {
            refreshLayout1.finishRefresh(false);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }


}
