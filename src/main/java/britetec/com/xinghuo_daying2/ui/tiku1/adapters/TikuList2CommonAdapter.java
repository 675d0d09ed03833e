/*
 * Binds FtkBean1f1f1 paper records into view_share_popup_item1 rows: paper name, creation date,
 * score with 分 appended, a mode label from the answer type and a 批改中 marker for some states. No
 * click listeners are registered here.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean1f1f1;

import britetec.com.xinghuo_daying2.R;

public class TikuList2CommonAdapter extends BaseQuickAdapter<FtkBean1f1f1, BaseViewHolder> {

    public TikuList2CommonAdapter() {
        super(R.layout.view_share_popup_item1);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FtkBean1f1f1 info) {
        RelativeLayout arl1 = (RelativeLayout) viewHolder.itemView.findViewById(R.id.arl1);
        TextView name=viewHolder.itemView.findViewById(R.id.tv1);
        TextView id1=viewHolder.itemView.findViewById(R.id.atv1);
        TextView name1=viewHolder.itemView.findViewById(R.id.atv2);
        TextView name2=viewHolder.itemView.findViewById(R.id.atv3);
        TextView name3=viewHolder.itemView.findViewById(R.id.atv4);

        View av1=viewHolder.itemView.findViewById(R.id.av1);



        name.setText(info.getPaperName());
        id1.setText(info.getCreateDate());
        // The score is concatenated, so a score of 85 shows 85分.
        name2.setText(info.getScore()+"分");

        // With the constant first, a null answer type falls to the 测试模式： label like any value
        // other than "1".
        if("1".equals(info.getPaperAnswerType())){
            name1.setText("练习模式：");
        }else{
            name1.setText("测试模式：");
        }

        // States "0" and "2" show av1 and 批改中; any other state hides av1 and clears atv4 so a
        // recycled row does not keep the marker.
        if(info.getState().equals("0")||info.getState().equals("2")){
            av1.setVisibility(View.VISIBLE);
            name3.setText("批改中");
        }else {
            av1.setVisibility(View.GONE);
            name3.setText("");

        }


    }
}
