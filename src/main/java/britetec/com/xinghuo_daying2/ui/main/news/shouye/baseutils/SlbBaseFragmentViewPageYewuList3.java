/*
 * Builds a reusable paged list screen: a pull-to-refresh layout, an empty-state view and a grid
 * RecyclerView whose adapter loads more pages as the user scrolls. Subclasses make the actual
 * requests through the abstract hooks and report back through OnOrderSuccess, OnOrderNodata or
 * OnOrderFail, which use mNextRequestPage to choose between replacing and appending items. setup
 * binds the views first, then initData registers a local broadcast receiver, configures the list,
 * makes the first request and wires the listeners. The receiver can reset to page one and reload,
 * scroll back to the top, or start a refresh.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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

public abstract class SlbBaseFragmentViewPageYewuList3 extends LifeV4Fragment<BasePresenter> {

    protected static final String TAG = "";
    /**
     * A response with fewer items than this is treated as the last page.
     */
    protected int PAGE_SIZE = 10;
    private MessageReceiverIndex mMessageReceiver;

    protected XRecyclerView recyclerView1;

    /**
     * The value 1 means the list is being loaded from scratch; init_adapter resets it and setData
     * raises it after every response.
     */
    protected int mNextRequestPage = 1;  // 默认第一页
    protected static boolean mFirstError = true;
    protected static boolean mFirstPageNoMore;
    protected EmptyViewNewNew emptyview1;
    protected SmartRefreshLayout refreshLayout; //刷新
    protected RefreshLayout refreshLayout1; //刷新

    protected BaseQuickAdapter mAdapter1;
    protected String tablayoutId;

    protected int mLastItemVisible;//最后一个可见的item
    protected int mPage;
    protected int firstVisibleItemPosition = 0;
    /**
     * False when the list is already at its top; the broadcast receiver reads it and every scroll
     * posts it on EventBus.
     */
    protected boolean canScrollUp;

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in initData, so a destroyed view stops
        // receiving refresh broadcasts.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_baseviewpage_common_fragment3;
    }
   protected String key="";
   protected String name="";
   /**
    * rvitem is the grid span count, so the default of 1 gives a single column; from is read in
    * findview to pick the refresh mode.
    */
   protected int rvitem=1;
   protected int from=0;
   /**
    * Besides pull-to-refresh, this flag also gates the finishRefresh calls and whether adapter
    * load-more requests do anything.
    */
   public boolean is_refresh=true;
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
        // The views must be bound here, because initData dereferences emptyview1, recyclerView1
        // and refreshLayout1.
        findview(rootView);
    }
    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    protected int title_vis=0;
    @Override
    public void initData() {
        super.initData();
        mMessageReceiver = new MessageReceiverIndex();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("刷新滚动广播");
        // A local broadcast manager is used, so only intents sent through the same manager reach
        // this receiver.
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);
        emptyview1.notices("暂无数据","没有网络了,检查一下吧","正在加载....","");

        XGridLayoutManager gridLayoutManager1 = new XGridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        gridLayoutManager1.setScrollEnabled(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), rvitem, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        recyclerView1.setNestedScrollingEnabled(false);
        //关闭Item变化动画
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);


        // onclick reads mAdapter1 right away, so the subclass must supply an adapter no later than
        // its donetworkAdd hook.
        donetwork();
        onclick();
    }

    /**
     * loadMore and retryData only forward to retryDataAdd; the subclass reads mNextRequestPage to
     * choose the page.
     */
    public void loadMore() {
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
     * Resets paging to page one, turns load more off and clears the items; a null adapter leaves
     * everything unchanged.
     */
    public void init_adapter(BaseQuickAdapter mAdapter1) {
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }
    public void init_adapter2(BaseQuickAdapter mAdapter1) {
        if (mAdapter1 == null) {
            return;
        }
        this.mAdapter1 = mAdapter1;
        mNextRequestPage = 1;
        mAdapter1.setEnableLoadMore(false);
        mAdapter1.setNewData(null);
    }

    /**
     * The page counter rises on every call. When error is true the list is replaced, which
     * OnOrderSuccess uses for page one; when false, non-empty data is appended. For example, with
     * PAGE_SIZE 10, seven items on page one replace the list, move the counter to 2 and end load
     * more. Ten items on a later page are appended and keep load more open.
     */
    public void setData(BaseQuickAdapter mAdapter1, boolean error, List data) {
        mNextRequestPage++;
        // Null data counts as zero items, so it ends load more without adding anything.
        final int size = data == null ? 0 : data.size();
        if (error) {
            mAdapter1.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter1.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter1.loadMoreEnd(error);
        } else {
            mAdapter1.loadMoreComplete();
        }
    }
    abstract protected void donetworkAdd();

    protected void onclick() {
        //滑动监听
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogUtil.e("ssssssssssss", newState + "");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs the manager set in initData to be a GridLayoutManager.
                GridLayoutManager layoutManager =
                        (GridLayoutManager) recyclerView.getLayoutManager();
                mLastItemVisible = layoutManager.findLastVisibleItemPosition();

                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                MyLogUtil.e("---geekyun1---",""+firstVisibleItemPosition);

                // Passing -1 checks whether the list can still scroll toward its top.
                canScrollUp = recyclerView.canScrollVertically(-1);
                MyLogUtil.e("---geekyun2---",""+canScrollUp);
                EventBus.getDefault().post(new Boolean(canScrollUp));
            }
        });

        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多
            @Override
            public void onLoadMoreRequested() {
                // When from is non-zero, the adapter's load-more trigger is ignored.
                if(is_refresh) {
                    loadMore();
                }

                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView1);


        // Retry does not reset the page, so it asks again for the current mNextRequestPage.
        emptyview1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyviewAdd();
                retryDataAdd();
            }


        });

        // A pull runs the subclass hook before the request, so any reset to page one is up to
        // refreshLayoutAdd.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayoutAdd();
                retryDataAdd();
            }
        });
        onclickAdd();
    }

    abstract protected void onclickAdd();

    protected void OnOrderNodata() {
        if(is_refresh) {
            // This branch only closes the refresh indicator, marking it as successful.
            refreshLayout1.finishRefresh(true);
        }
        // On page one load more is switched back on; on later pages it is ended with the end view
        // hidden.
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreEnd(true);
        }
    }

    /**
     * Page one replaces the list and shows the no-data state when it is empty; data must be
     * non-null there because size() is called on it.
     */
    protected <T> void OnOrderSuccess(java.util.List<T> data) {
        emptyview1.success();
        if(is_refresh) {
            // Closes the refresh indicator with no delay.
            refreshLayout1.finishRefresh(0);
        }
        if (mNextRequestPage == 1) {
            setData(mAdapter1, true, data);
            if(data.size()==0){
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, data);
        }

    }

    /**
     * The page counter is not raised here, so the next request asks for the same page again.
     */
    protected void OnOrderFail() {
        //网络错误
        emptyview1.errorNet();
        if(is_refresh) {
            refreshLayout1.finishRefresh(false);
        }
        if (mNextRequestPage == 1) {
            mAdapter1.setEnableLoadMore(true);
            // A failed first page clears the list, so the empty view's network error state shows
            // instead of stale items.
            mAdapter1.setNewData(null);
        } else {
            // A failed later page keeps the loaded items and only marks the load-more footer as
            // failed.
            mAdapter1.loadMoreFail();
        }
    }

    abstract protected void refreshLayoutAdd();

    abstract protected void retryDataAdd();

    abstract protected void emptyviewAdd();

    abstract protected void findviewAdd(View rootView);

    private void findview(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.baserecycleview_refreshLayout0);
        // Both fields hold the same view, one by its concrete class and one by its interface.
        refreshLayout1 = (RefreshLayout) rootView.findViewById(R.id.baserecycleview_refreshLayout0);
        emptyview1 = (EmptyViewNewNew) rootView.findViewById(R.id.baserecycleview_emptyview0);
        recyclerView1 = (XRecyclerView) rootView.findViewById(R.id.baserecycleview_recycler_view0);

        // A from of 0 enables pull-to-refresh; any other value disables both refresh and load more
        // on the layout.
        if(from==0){
            setIs_refresh(true);
        }else{
            setIs_refresh(false);
        }

        if(is_refresh) {
            MaterialHeader materialHeader = new MaterialHeader(requireContext());
            ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
            ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(classicsHeader);

            // Paging is handled by the adapter, so the refresh layout's own load more stays off.
            refreshLayout1.setEnableLoadMore(false);
        }else{
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
        // Subclass views are bound only after the base views are in place.
        findviewAdd(rootView);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Hands the broadcast to the Sensors Analytics SDK before it is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                // The business extra with the refresh value resets to page one and reloads. The
                // scroll value refreshes or scrolls back to the top. Failing both, any non-empty
                // "id" extra also reloads. Exceptions while handling the broadcast are swallowed.
                if ("刷新滚动广播".equals(intent.getAction())) {
                    if (TextUtils.equals(intent.getStringExtra("刷新滚动广播-业务1"), "刷新")) {
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    }else if(TextUtils.equals(intent.getStringExtra("刷新滚动广播-业务1"), "滚动")){
                        // At the top a refresh is started programmatically; otherwise the first
                        // press only scrolls back to position 0.
                        if (!canScrollUp) {
                            if (refreshLayout1 != null) {
                                refreshLayout1.autoRefresh();
                            }
                        } else {
                            recyclerView1.scrollToPosition(0);
                        }
                    }
                    else if(!TextUtils.isEmpty(intent.getStringExtra("id"))){
                        init_adapter(mAdapter1);
                        retryDataAdd();
                    }
                }
            } catch (Exception ex) {
            }
        }
    }
}
