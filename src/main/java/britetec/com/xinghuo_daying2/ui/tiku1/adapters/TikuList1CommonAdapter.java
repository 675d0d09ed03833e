/*
 * Binds FtkBean31 items into fragment_tikuindex1_item1 rows: name in tv1, tv2 and tv4 toggled by
 * the state and isUpdated flags, and tv3 showing a difficulty or a question count; taps on ll1 are
 * forwarded as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying2.R;

public class TikuList1CommonAdapter extends BaseQuickAdapter<FtkBean31, BaseViewHolder> {

    public TikuList1CommonAdapter() {
        super(R.layout.fragment_tikuindex1_item1);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FtkBean31 info) {
        LxLinearLayout ll1 = (LxLinearLayout) viewHolder.itemView.findViewById(R.id.ll1);
        TextView tv1 = (TextView) viewHolder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) viewHolder.itemView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) viewHolder.itemView.findViewById(R.id.tv3);
        TextView tv4 = (TextView) viewHolder.itemView.findViewById(R.id.tv4);

        ll1.setTouch(false);
        // Only "0" and "1" change tv4; any other isUpdated value, null included, leaves the
        // visibility from the holder's previous bind.
        if (TextUtils.equals(info.getIsUpdated(), "0")) {
            tv4.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getIsUpdated(), "1")) {
            tv4.setVisibility(View.VISIBLE);

        }

        // tv2 shows only for state "1"; every other value, null included, hides it.
        if (TextUtils.equals(info.getState(), "1")) {
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);

        }


        // Difficulty wins over question count: difficulty "3" shows 难度系数： with 3 in #FFAF00, an
        // empty difficulty with count "20" shows plain 20, and both empty hide tv3.
        if(!TextUtils.isEmpty(info.getDifficulty())) {
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(Html.fromHtml("难度系数：<font color='#FFAF00'>"+info.getDifficulty()+"</font"));
        }else if(!TextUtils.isEmpty(info.getQuestionCount())){
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(info.getQuestionCount());
        }else{
            tv3.setVisibility(View.GONE);
        }

        tv1.setText(info.getName());
        viewHolder.addOnClickListener(R.id.ll1);
    }
}
