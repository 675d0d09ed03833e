/*
 * Shows FeedbackQuestion items as single-choice options in activity_search_tv13 rows. Each row's
 * tv0 reflects the item's enable flag through its selected state.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter44 extends BaseQuickAdapter<FeedbackQuestion, BaseViewHolder> {


    public QjdcAdapter44() {

        super(R.layout.activity_search_tv13);
    }

    //设置选中
    public void setEnable(int position) {
        // Only the item at position is enabled and all others are cleared. With three items,
        // setEnable(1) leaves false, true, false, and a position outside the list clears every
        // item. The full refresh redraws all rows, so the old choice loses its highlight.
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }

        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackQuestion item) {
        TextView tv1 = helper.itemView.findViewById(R.id.tv0);
        if (!item.getEnable()) {
            tv1.setSelected(false);
        } else {
            tv1.setSelected(true);

        }

        tv1.setText(item.getName());

        helper.addOnClickListener(R.id.tv0);

    }


}
