/*
 * Fragment counterpart of the activity base. It has empty pull callbacks for subclasses to
 * override, and the same helpers to set the refresh mode from a list's size, disable refreshing,
 * or finish a running refresh.
 */
package britetec.com.xinghuo_daying.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 下拉刷新基类
 */

public class BasePullFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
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
            // At 20 or more items pull-up is also enabled; a null or shorter list leaves pull-down
            // only.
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
        // Ending a refresh only when one is running makes extra calls harmless.
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }
}
