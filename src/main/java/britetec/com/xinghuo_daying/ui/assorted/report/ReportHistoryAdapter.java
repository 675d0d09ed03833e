/*
 * Binds each report history entry's paper name into a list row; paging and clicks are handled by
 * ReportListActivity. The cast assumes rows use a layout that generates ItemReportHistoryBinding,
 * which ReportListActivity supplies as item_report_history.
 */
package britetec.com.xinghuo_daying.ui.assorted.report;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemReportHistoryBinding;
import britetec.com.xinghuo_daying.model.ReportHistory;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReportHistoryAdapter extends BaseQuickAdapter<ReportHistory, DataBindingViewHolder> {
    public ReportHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<ReportHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, ReportHistory item) {
        ((ItemReportHistoryBinding)helper.getBinding()).tvWord.setText(item.paperName);
    }
}
