/*
 * Lists line choices as plain centered text rows built in code, not from a layout. The row at
 * position defaultLine is drawn in the highlight color and the rest in gray.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

public class LineChangeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Index of the highlighted row, 0 by default, so the first row starts highlighted. Changing it
     * has no visible effect until the rows are bound again.
     */
    public int defaultLine;
    public LineChangeAdapter(@Nullable List<String> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Horizontal padding is 9dp converted to pixels. The vertical 3 goes to setPadding
        // unconverted, so it is raw pixels, and setTextSize(12) is in sp.
        int padding = (int) DeviceUtil.dp2px(mContext,9);
        textView.setPadding(padding,3,padding,3);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_b3));
        textView.setTextSize(12);
        return new BaseViewHolder(textView);
    }

    /**
     * The color is set on every bind because recycled TextViews keep their previous color.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView)helper.itemView).setText(item);
        ((TextView)helper.itemView).setTextColor(helper.getAdapterPosition()!=defaultLine?mContext.getResources().getColor(R.color.black_b3):mContext.getResources().getColor(R.color.text_section));
    }
}
