/*
 * Binds FtkBean31 items into fragment_tikuindex1_item1 rows: name in tv1, tv2 and tv4 toggled by
 * the state and isUpdated flags, and tv3 showing only the question count, with ll1 taps forwarded
 * as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying2.R;

public class TikuList34CommonAdapter extends BaseQuickAdapter<FtkBean31, BaseViewHolder> {

    public TikuList34CommonAdapter() {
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
        // Only "0" hides and "1" shows tv4; other isUpdated values keep the visibility from the
        // holder's previous bind.
        if (TextUtils.equals(info.getIsUpdated(), "0")) {
            tv4.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getIsUpdated(), "1")) {
            tv4.setVisibility(View.VISIBLE);

        }

        // Likewise only state "0" hides tv2 and "1" shows it; any other state leaves tv2 as it
        // was.
        if (TextUtils.equals(info.getState(), "0")) {
                 tv2.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getState(), "1")) {
            tv2.setVisibility(View.VISIBLE);

        }


        // With no question count tv3 is hidden and its text cleared, so a reused row does not show
        // an old count; there is no difficulty fallback here.
        if(TextUtils.isEmpty(info.getQuestionCount())) {
            tv3.setVisibility(View.GONE);
            tv3.setText("");

        }else {
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(info.getQuestionCount());
        }

        tv1.setText(info.getName());
        viewHolder.addOnClickListener(R.id.ll1);
    }
}
