/*
 * Lists past reports with pull-to-refresh and paged load-more, and opens the selected report on
 * click. Every load goes through loadHttpData with a load type and an offset. dataResponse then
 * either replaces the list (first load or refresh) or appends a page (load more), and settles the
 * refresh spinner or the load-more footer.
 */
package britetec.com.xinghuo_daying.ui.assorted.report;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityReportListBinding;
import britetec.com.xinghuo_daying.model.ReportHistory;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class ReportListActivity extends DataBindingActivity<ActivityReportListBinding> {
    private ReportHistoryAdapter mAdapter;
    private List<ReportHistory> totalList;
    /**
     * Load types: DEFAULT for the first load, RELOAD for pull-to-refresh, and MORE for appending.
     * Only MORE changes how results and failures are handled.
     */
    final int DEFAULT = 0, RELOAD = 1, MORE = 2;

    @Override
    public void initView() {
        mViewBinding.tlReportList.setExit(view -> finish());
        mViewBinding.tlReportList.setTitle("历史成绩");
        mViewBinding.srlReportList.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rvReportList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvReportList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext).color("#e1e1e1").dashWidth(5).create());
        totalList = new ArrayList<>();
        mAdapter = new ReportHistoryAdapter(R.layout.item_report_history, totalList);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mViewBinding.rvReportList.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.srlReportList.setOnRefreshListener(() -> loadHttpData(RELOAD, 0));
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.rvReportList
                .postDelayed(() -> loadHttpData(MORE, totalList.size()), 1000), mViewBinding.rvReportList);
        mViewBinding.rvReportList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Object> paramMap = new HashMap<>();
                // Passes the report's id as the "id" extra that ReportActivity reads into
                // reportId.
                paramMap.put("id", totalList.get(position).id);
                TRouter.go("report", paramMap);
            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        loadHttpData(DEFAULT, 0);
    }

    private void loadHttpData(int loadType, int offset) {
        // On failure, shows the empty view, then ends whichever indicator started the load:
        // loadMoreFail for MORE, the refresh spinner otherwise.
        ApiFactory.getReportHistory(offset).subscribe(reportHistroy -> dataResponse(loadType, reportHistroy.data), throwable -> {
            showEmpty();
            runOnUiThread(() -> {
                if (loadType == MORE) mAdapter.loadMoreFail();
                else mViewBinding.srlReportList.setRefreshing(false);
            });
        });
    }

    private void showEmpty() {
        runOnUiThread(() -> {
            hindLoadingDialog();
            mAdapter.setEmptyView(R.layout.layout_empty);
        });
    }

    private void dataResponse(final int loadType, List<ReportHistory> _totalList) {
        hindLoadingDialog();
        // An empty page sets the empty view even during load-more, before the branch below runs.
        if (_totalList.size() == 0) showEmpty();
        if (loadType == MORE) {
            // An empty MORE page means there is nothing further, so the footer switches to its end
            // state.
            if (_totalList.size() == 0) mAdapter.loadMoreEnd();
            else {
                mAdapter.addData(_totalList);
                mAdapter.loadMoreComplete();
            }
        } else {
            // Refilled in place, so the list used for click positions and load-more offsets keeps
            // holding the freshly loaded page.
            totalList.clear();
            totalList.addAll(_totalList);
            mAdapter.setNewData(totalList);
            mViewBinding.srlReportList.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_list;
    }
}
