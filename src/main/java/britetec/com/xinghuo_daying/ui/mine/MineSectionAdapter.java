/*
 * Shows a list of Section names, each row a padded, vertically centred TextView built in code
 * rather than inflated from a layout.
 */
package britetec.com.xinghuo_daying.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

class MineSectionAdapter extends BaseQuickAdapter<Section, BaseViewHolder> {

    /**
     * Starts with no data, so the list is filled later through the base adapter.
     */
    MineSectionAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Fifteen dp converted to pixels for the current density; rows get twice that on left and
        // right (30 dp) and 15 dp on top and bottom.
        int vertical = (int) DeviceUtil.dp2px(mContext, 15.0F);
        textView.setPadding(vertical * 2, vertical, vertical * 2, vertical);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_4a));
        // TextView.setTextSize with a bare number uses sp, so this is 16sp.
        textView.setTextSize(16);
        return new BaseViewHolder(textView);
    }

    /**
     * The holder's item view is the TextView made above, so the cast holds for every row this
     * adapter creates.
     */
    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        ((TextView) helper.itemView).setText(item.getName());
    }
}
