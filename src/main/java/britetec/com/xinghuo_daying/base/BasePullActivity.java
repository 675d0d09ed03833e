package britetec.com.xinghuo_daying.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Both refresh callbacks are empty here, so an activity registered as the listener does nothing on
 * pull until it overrides them.
 */
public class BasePullActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 设置刷新控件上下拉刷新模式
     */
    protected void setRefreshMode(PullToRefreshListView pullListView, List list) {
        if (pullListView != null) {
            // A list of 20 or more items also enables pull-up; 19 items, an empty list or a null
            // list allow pull-down only.
            if (list != null && list.size() >= 20) {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * 设置刷新控件不可刷新
     */
    protected void disableRefresh(PullToRefreshListView pullListView) {
        if (pullListView != null) {
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * 取消下拉刷新
     */
    protected void cancelRefresh(PullToRefreshListView pullListView) {
        // onRefreshComplete is called only while a refresh is running. A null view is ignored.
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }
}
