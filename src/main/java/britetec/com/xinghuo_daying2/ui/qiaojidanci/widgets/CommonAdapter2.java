/*
 * Binds WordBean items into rows of adapter_zhihu_comment4. Each row shows the word, a marker when
 * the word's relation key equals studyKey, and a status label whose text, colour and background
 * follow the word's state code.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.WordBean;

import britetec.com.xinghuo_daying2.R;

public class CommonAdapter2 extends BaseQuickAdapter<WordBean, BaseViewHolder> {
    /**
     * Key of the word to mark; it is fixed for the adapter's lifetime.
     */
    private String studyKey;

    public CommonAdapter2(String studyKey){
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

        tv1.setText(item.getWord());
        // Both branches set the marker's visibility, so a recycled row never keeps a stale marker.
        if (item.getClassifyCatalogRelationKey().equals(studyKey)){
            tv11.setVisibility(View.VISIBLE);
        }else {
            tv11.setVisibility(View.GONE);
        }

        // Made visible first because rows are recycled. Only the fallback branch hides it again,
        // and it uses INVISIBLE so the icon's space is kept.
        iv1.setVisibility(View.VISIBLE);
        // Because the constant is on the left of equals, a null state falls through to the last
        // branch, like any code other than 1, 2 or 3.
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
            iv1.setVisibility(View.INVISIBLE);
        }
        // Registers rl1 so that taps reach the owner's item-child click listener.
        helper.addOnClickListener(R.id.rl1);

    }
}
