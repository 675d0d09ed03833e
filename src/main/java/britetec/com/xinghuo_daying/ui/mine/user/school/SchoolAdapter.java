/*
 * Renders each school name as a text row that is built in code rather than inflated from a layout.
 */
package britetec.com.xinghuo_daying.ui.mine.user.school;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

public class SchoolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SchoolAdapter() {
        // Starts with no data; rows appear once the activity calls setNewData.
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each row is a full-width TextView 39dp tall, vertically centred, with 10dp padding on
        // every side; setTextSize(16) is measured in sp.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) DeviceUtil.dp2px(mContext,39)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) DeviceUtil.dp2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_4a));
        textView.setTextSize(16);
        return new BaseViewHolder(textView);
    }

    /**
     * The cast in convert holds because onCreateDefViewHolder makes every item view a TextView.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
