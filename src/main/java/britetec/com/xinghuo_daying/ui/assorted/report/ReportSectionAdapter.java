/*
 * Renders report sections. Header entries are bound to the header layout, and child entries to a
 * row showing the child's name, answered count and correct rate. createBaseViewHolder returns a
 * DataBindingViewHolder so getBinding is available. The casts assume the two layouts passed in
 * generate HeardReportBinding and ItemReportSectionBinding, as ReportActivity's heard_report and
 * item_report_section do.
 */
package britetec.com.xinghuo_daying.ui.assorted.report;

import android.view.View;

import com.chad.library.adapter.base.support.BaseSectionQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.HeardReportBinding;
import britetec.com.xinghuo_daying.databinding.ItemReportSectionBinding;
import britetec.com.xinghuo_daying.model.StructureSection;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReportSectionAdapter extends BaseSectionQuickAdapter<StructureSection, DataBindingViewHolder> {
    public ReportSectionAdapter(int layoutResId, int sectionHeadResId, List<StructureSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }

    @Override
    protected void convertHead(DataBindingViewHolder helper, StructureSection item) {
        ((HeardReportBinding)helper.getBinding()).setName(item.header);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, StructureSection item) {
        ((ItemReportSectionBinding)helper.getBinding()).setName(item.t.name);
        ((ItemReportSectionBinding)helper.getBinding()).setNumber("共答题" + item.t.didNum + "道");
        ((ItemReportSectionBinding)helper.getBinding()).setSource("正确率" + (int)(item.t.rightRate * 100) + "%");
    }
}
