/*
 * Shows each Section as a centered text row built in code instead of inflated from a layout. The
 * row whose code equals the section code stored through SpUtil is drawn in the highlight colour,
 * and all other rows use the default colour.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home.adapter;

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

public class NetSectionAdapter extends BaseQuickAdapter<Section, BaseViewHolder> {
    /**
     * No layout is passed here, because rows come from onCreateDefViewHolder.
     */
    public NetSectionAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // 9dp is converted to pixels once. The horizontal padding is three times that (27dp) and
        // the vertical padding is 9dp.
        int dp = (int) DeviceUtil.dp2px(mContext, 9.0F);
        textView.setPadding(3 * dp, dp, 3 * dp, dp);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_b3));
        textView.setTextSize(12.0F);
        return new BaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        ((TextView) helper.itemView).setText(item.getName());
        // The code is unboxed with intValue, so a null code throws. The else branch resets the
        // colour, because a recycled row may still carry the highlight.
        if (item.getCode().intValue() == SpUtil.getSectionCode())
            ((TextView) helper.itemView).setTextColor(mContext.getResources().getColor(R.color.text_section));
        else
            ((TextView) helper.itemView).setTextColor(mContext.getResources().getColor(R.color.black_b3));
    }
}
