/*
 * Binds FtkBean31 items to the same row layout as TikuList1CommonAdapter. The name is the title,
 * and the update flag and the state each toggle a marker view. The question count is the only text
 * allowed on the third line. Touch handling on the row container is switched off, and its click is
 * routed through the adapter's child click listener.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying.R;

public class TikuList34CommonAdapter extends BaseQuickAdapter<FtkBean31, BaseViewHolder> {
    public TikuList34CommonAdapter() {
        super(R.layout.fragment_tikuindex1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean31 item) {
        LxLinearLayout id_2ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView tv_1 = helper.itemView.findViewById(2131431521);
        TextView tv_2 = helper.itemView.findViewById(2131431540);
        TextView tv_3 = helper.itemView.findViewById(2131431553);
        TextView tv_4 = helper.itemView.findViewById(2131431557);

        ////是否是最新更新章节
        id_2ll1.setTouch(false);
        // Only "0" and "1" are acted on, both here and in the state check below.
        if (TextUtils.equals(item.getIsUpdated(), "0")) {
            tv_4.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getIsUpdated(), "1")) {
            tv_4.setVisibility(View.VISIBLE);
        }

        ///状态
        if (TextUtils.equals(item.getState(), "0")) {
            tv_2.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getState(), "1")) {
            tv_2.setVisibility(View.VISIBLE);

        }
        //试题数
        if (TextUtils.isEmpty(item.getQuestionCount())) {
            // The text is cleared as well as hidden, so an empty or null count leaves no earlier
            // value in a reused row.
            tv_3.setVisibility(View.GONE);
            tv_3.setText("");
        } else {
            tv_3.setVisibility(View.VISIBLE);
            tv_3.setText(item.getQuestionCount());

        }
        //标题
        tv_1.setText(item.getName());

        helper.addOnClickListener(R.id.ll1);
    }

}
