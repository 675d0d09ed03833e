/*
 * Binds each WordBean into a word row that shows the word, a marker on entries matching studyKey,
 * and a status label whose text, colour and background come from the item's state code.
 */
package com.example.appxhkjappdemo.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.WordBean;

public class CommonAdapter2 extends BaseQuickAdapter<WordBean, BaseViewHolder> {

    /**
     * Fixed at construction; rows whose classify catalog relation key equals it show tv11.
     */
    private String studyKey;

    public CommonAdapter2(String studyKey) {
        super(R.layout.adapter_zhihu_comment4);
        this.studyKey = studyKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBean item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv11 = helper.itemView.findViewById(R.id.tv11);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        // data
        tv1.setText(item.getWord());
        if (item.getClassifyCatalogRelationKey().equals(studyKey))
            tv11.setVisibility(View.VISIBLE);
        else tv11.setVisibility(View.GONE);

        // Reset to visible on every bind because the fallback branch below hides it, and a
        // recycled row would otherwise stay hidden.
        iv1.setVisibility(View.VISIBLE);//固定
        // State "3" is mastered, "1" awaiting a check and "2" awaiting review; any other value,
        // including null, falls to the to-learn style. equals is called on the literal, so a null
        // state does not throw.
        if ("3".equals(item.getState())) {
            tv2.setText("已掌握");
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF222222));
            tv2.setBackgroundResource(R.drawable.bg_tiku47);
        } else if ("1".equals(item.getState())) {
            tv2.setText("待检测");
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF3B00));
            tv2.setBackgroundResource(R.drawable.bg_tiku48);
        } else if ("2".equals(item.getState())) {
            tv2.setText("待巩固");
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv2.setBackgroundResource(R.drawable.bg_tiku49);
        } else {
            tv2.setText("待学习");
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF8D95A1));
            tv2.setBackgroundResource(R.drawable.bg_tiku47);
            // INVISIBLE rather than GONE keeps the icon's space, so to-learn rows keep the same
            // layout as the others.
            iv1.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.rl1);
    }

}
