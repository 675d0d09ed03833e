/*
 * Binds Findex1f2Bean2 items into listen_item1 rows, writing the name, duration and listener
 * count. When the item carries a state, it also attaches a styled text tag to the name. State "1"
 * and "2" choose the tag's text and colour, while the size, padding, corner radius and background
 * are shared by both. Taps on ll1 are reported as child clicks.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;
import com.view.text.TextViewExKt;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter2 extends BaseQuickAdapter<Findex1f2Bean2,BaseViewHolder> {

    public QjdcAdapter2() {
        super(R.layout.listen_item1);

    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f2Bean2 item) {
        RelativeLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ImageView iv1 = helper.itemView.findViewById(2131428913);
        TextView tv1 = helper.itemView.findViewById(R.id.tv0);
        TextView tv3 = helper.itemView.findViewById(R.id.tv1);
        TextView tv5 = helper.itemView.findViewById(R.id.tv21);

        tv1.setText(" "+item.getName());
        // An empty or null state skips the tag entirely. Any non-empty value other than "1" or "2"
        // still adds a tag, carrying only the shared styling without text or colour of its own.
        if (!TextUtils.isEmpty(item.getState())){
            TagConfig config0 = new TagConfig(Type.TEXT);
            if (item.getState().equals("1")){
                config0.setTextColor(Color.parseColor("#FF008AFF"));
                config0.setText("正在听");
            }else if (item.getState().equals("2")){
                config0.setTextColor(Color.parseColor("#FF15D25F"));
                config0.setText("已听完");
            }
            // Sizes are converted from sp and dp to pixels, so the tag keeps the same physical
            // size across screen densities.
            config0.setTextSize((float) SizeUtils.sp2px(9));
            config0.setLeftPadding(SizeUtils.dp2px(3.5f));
            config0.setRightPadding(SizeUtils.dp2px(3.5f));
            config0.setTopPadding(SizeUtils.dp2px(2.0f));
            config0.setBottomPadding(SizeUtils.dp2px(2.0f));
            config0.setLeftTopRadius(SizeUtils.dp2px(4.0f));
            config0.setLeftBottomRadius(SizeUtils.dp2px(4.0f));
            config0.setRightTopRadius(SizeUtils.dp2px(4.0f));
            config0.setRightBottomRadius(SizeUtils.dp2px(4.0f));
            config0.setBackgroundColor(Color.parseColor("#FFF5F5F9"));
            config0.setTypeface(true);
            TextViewExKt.addTag(tv1, config0);
        }



        tv3.setText(item.getDuration());
        tv5.setText(item.getPv()+"人已收听");
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }




}
