/*
 * Lists section names as plain, horizontally centred text rows built in code. The row whose code
 * matches the section code stored in SpUtil is coloured differently, so the current section stands
 * out.
 */
package britetec.com.xinghuo_daying.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class HomeSectionAdapter extends BaseQuickAdapter<Section, BaseViewHolder> {

    public HomeSectionAdapter() {
        // No layout id is passed because onCreateDefViewHolder builds each row view itself.
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A 9dp unit gives 9dp of padding at top and bottom and three times that, 27dp, at the
        // sides.
        int padding = (int) DeviceUtil.dp2px(mContext, 9f);
        textView.setPadding(padding * 3, padding, padding * 3, padding);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_b3));
        textView.setTextSize(12);
        return new BaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        ((TextView) helper.itemView).setText(item.getName());
        // The else branch restores the default colour. This is needed because a recycled row may
        // still carry the highlight from an earlier section.
        if (item.getCode() == SpUtil.getSectionCode()) {
            ((TextView) helper.itemView).setTextColor(mContext.getResources().getColor(R.color.text_section));
        } else {
            ((TextView) helper.itemView).setTextColor(mContext.getResources().getColor(R.color.black_b3));
        }
    }
}
