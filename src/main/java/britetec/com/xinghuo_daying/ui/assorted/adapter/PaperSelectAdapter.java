/*
 * Fills a sectioned list of papers. Header rows show the section header text, and item rows show
 * the image of the paper at item.t.index in its paperList. An item row shows its selected marker
 * only when the paper id stored through SpUtil matches that paper's id.
 */
package britetec.com.xinghuo_daying.ui.assorted.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseSectionQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.HeardPaperSelectBinding;
import britetec.com.xinghuo_daying.databinding.ItemPaperSelectBinding;
import britetec.com.xinghuo_daying.model.PaperType;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class PaperSelectAdapter extends BaseSectionQuickAdapter<PaperType, DataBindingViewHolder> {

    public PaperSelectAdapter(int layoutResId, int sectionHeadResId, List<PaperType> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(DataBindingViewHolder helper, PaperType item) {
        ((HeardPaperSelectBinding) helper.getBinding()).tvYear.setText(item.header);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, PaperType item) {
        // Registers the image view with the adapter's child-click callback, so taps on it reach
        // the adapter's child-click listener.
        helper.addOnClickListener(R.id.sdv_paper_select);
        ((ItemPaperSelectBinding) helper.getBinding()).sdvPaperSelect.setImageURI(item.t.paperList.get(item.t.index).img);
        // A null stored paper or an empty stored id hides the marker without comparing, so no row
        // appears selected until a selection with an id has been saved.
        if (SpUtil.getSelectPaper() != null && !TextUtils.isEmpty(SpUtil.getSelectPaper().paperId)
                && SpUtil.getSelectPaper().paperId.equals(item.t.paperList.get(item.t.index).id)) {
            ((ItemPaperSelectBinding) helper.getBinding()).tvPaperSelect.setVisibility(View.VISIBLE);
        } else {
            ((ItemPaperSelectBinding) helper.getBinding()).tvPaperSelect.setVisibility(View.GONE);
        }
    }
}
