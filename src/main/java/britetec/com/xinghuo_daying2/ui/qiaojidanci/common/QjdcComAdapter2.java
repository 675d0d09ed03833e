/*
 * Shows FqjdcBean1b1 word-book entries in qjdc_item1 rows: Glide loads the icon, and the category
 * name and summary fill the text fields. The progress line and button label come from the entry's
 * csState string. States "0" to "2" show studied/total counts and "已添加". State "3" shows word and
 * learner counts with the button selected. Taps on ll1 go to the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;

import britetec.com.xinghuo_daying2.R;

public class QjdcComAdapter2 extends BaseQuickAdapter<FqjdcBean1b1, BaseViewHolder> {

    public QjdcComAdapter2() {
        super(R.layout.qjdc_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcBean1b1 item) {
        ConstraintLayout ll1 = helper.itemView.findViewById(R.id.ll1);

        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);

        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv11 = helper.itemView.findViewById(R.id.tv11);
        TextView tv12 = helper.itemView.findViewById(R.id.tv12);

        RelativeLayout rl2 = helper.itemView.findViewById(R.id.rl2);
        TextView tv22 = helper.itemView.findViewById(R.id.tv22);
        TextView tv21 = helper.itemView.findViewById(R.id.tv21);

        TextView tv3 = helper.itemView.findViewById(R.id.tv3);

        Glide.with(helper.itemView.getContext()).load(item.getWordIcon()).into(iv1);
        tv1.setText(item.getWordClassifyName());//分类名称
        tv2.setText(item.getWordSummary());//简述

        // Only state "0" shows tv21; every other value, null included, hides it, because the
        // constant is on the left of equals.
        tv21.setVisibility("0".equals(item.getCsState())?View.VISIBLE:View.GONE);

        // Selection drives tv3's styling and is reset on every bind, so recycled rows never keep
        // it; only state "3" selects it.
        tv3.setSelected("3".equals(item.getCsState()));

        // For csState "1", studyWordNumber 12 and wordNumber 50 this gives "已背单词12/50". A csState
        // outside "0" to "3" matches neither branch, so tv22 and tv3 keep whatever text the row
        // already had.
        if ("0".equals(item.getCsState()) || "1".equals(item.getCsState()) || "2".equals(item.getCsState())) {
            tv22.setText("已背单词" + item.getStudyWordNumber() + "/" + item.getWordNumber());//已背单词
            tv3.setText("已添加");
        }

        if ("3".equals(item.getCsState())) {
            // For example, 300 words and 45 learners give "300词 | 45人在学".
            tv22.setText(item.getWordNumber() + "词" + " | " + item.getBaseNumber() + "人在学");
            tv3.setText("学这本");
        }
        helper.addOnClickListener(R.id.ll1);
    }
}
