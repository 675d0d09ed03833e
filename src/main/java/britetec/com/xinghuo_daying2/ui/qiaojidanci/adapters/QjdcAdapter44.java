/*
 * Shows FeedbackQuestion names in activity_search_tv13 rows and keeps at most one of them selected
 * through setEnable.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter44 extends BaseQuickAdapter<FeedbackQuestion, BaseViewHolder> {

    public QjdcAdapter44() {
        super(R.layout.activity_search_tv13);
    }

    /**
     * Enables only the item at pos, disables all others, then redraws every row. A pos outside
     * 0..size-1 clears them all. For example, pos 2 in a list of 4 leaves items 0, 1 and 3
     * disabled.
     */
    public void setEnable(int pos){
        for(int i=0;i<getData().size();i++){
            if(i==pos){
                getData().get(i).setEnable(true);
            }else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackQuestion bean ) {

        TextView tv1     = baseViewHolder.itemView.findViewById(R.id.tv1);


        // tv1's selected state is set from the enable flag on every bind, so recycled rows stay in
        // step with the data.
        if(!bean.getEnable()){
            tv1.setSelected(false);
        }else {
            tv1.setSelected(true);
        }

        tv1.setText(bean.getName());

        baseViewHolder.addOnClickListener(R.id.tv1);

    }
}
