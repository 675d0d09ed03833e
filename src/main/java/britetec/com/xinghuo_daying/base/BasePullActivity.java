/*
 * Base activity that receives pull-to-refresh callbacks and offers shared helpers for driving a
 * PullToRefreshListView. The two pull handlers are empty, so a subclass overrides them to load
 * data. After loading, it calls cancelRefresh to close the spinner and setRefreshMode to decide
 * whether pull-up is offered. setEmptyView places a centered text view beside a ListView, shown
 * when the list has no rows.
 */
package britetec.com.xinghuo_daying.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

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
            // Twenty or more items enable both directions; fewer, or a null list, allow only
            // pull-down. For example, 19 items gives PULL_FROM_START.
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
        if (pullListView != null && pullListView.isRefreshing()) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 设置列表为空时显示的提示
     */
    protected void setEmptyView(ListView listView) {
        setEmptyView(listView, "暂无数据");
    }

    /**
     * The text shows in the list's place while the list has no rows.
     */
    protected void setEmptyView(ListView listView, String text) {
        TextView emptyView = new TextView(this);
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }
}
