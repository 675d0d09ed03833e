/*
 * Fills a view_share_popup_item1 row for each FtkBean1f1f1 paper record. The row shows the paper
 * name, the creation date, the score with a 分 suffix and a mode label. While the paper is being
 * graded, it also shows a 批改中 marker and its companion view.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean1f1f1;

import britetec.com.xinghuo_daying.R;

public class TikuList2CommonAdapter extends BaseQuickAdapter<FtkBean1f1f1, BaseViewHolder> {
    public TikuList2CommonAdapter() {
        super(R.layout.view_share_popup_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean1f1f1 item) {
        RelativeLayout arl1 = helper.itemView.findViewById(R.id.arl1);
        TextView name = helper.itemView.findViewById(2131431521);
        TextView atv1 = helper.itemView.findViewById(R.id.atv1);
        TextView atv2 = helper.itemView.findViewById(R.id.atv2);
        TextView atv3 = helper.itemView.findViewById(R.id.atv3);
        TextView atv4 = helper.itemView.findViewById(R.id.atv4);
        View av1 = helper.itemView.findViewById(R.id.av1);


        name.setText(item.getPaperName());
        atv1.setText(item.getCreateDate());
        atv3.setText(item.getScore() + "分");
        // Only answer type "1" gives 练习模式; any other value, null included, gives 测试模式.
        atv2.setText("1".equals(item.getPaperAnswerType()) ? "练习模式：" : "测试模式：");

        // States "0" and "2" show the grading marker. Any other state hides it and clears the
        // text, so a reused row carries nothing over.
        if (item.getState().equals("0") || item.getState().equals("2")) {
            av1.setVisibility(View.VISIBLE);
            atv4.setText("批改中");
        } else {
            av1.setVisibility(View.GONE);
            atv4.setText("");
        }
    }
}
