/*
 * Shows WordListBean entries in the fg_ky_item113 layout, with the word on the first line and its
 * paraphrase on the second. The ll11232 container reports both click and long-click events to the
 * adapter's child listeners.
 */
package com.example.appxhmy.scj;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.WordListBean;

public class ScjF1Adapter41 extends BaseQuickAdapter<WordListBean, BaseViewHolder> {

    public ScjF1Adapter41() {
        super(R.layout.fg_ky_item113);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordListBean item) {

        RelativeLayout ll11232 = helper.itemView.findViewById(R.id.ll11232);
        ImageView iv1351 = helper.itemView.findViewById(R.id.iv1351);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);

        tv1.setText(item.getWord());
        // A null or empty paraphrase collapses tv2 with GONE, so the row shrinks to the word
        // alone. Setting VISIBLE in the other branch restores tv2 on recycled views.
        if (!TextUtils.isEmpty(item.getParaphrase())) {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(item.getParaphrase());
        } else {
            tv2.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.ll11232);
        helper.addOnLongClickListener(R.id.ll11232);
    }
}
