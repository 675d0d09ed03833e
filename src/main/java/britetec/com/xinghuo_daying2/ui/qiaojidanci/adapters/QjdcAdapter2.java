/*
 * Binds Findex1f2Bean2 items into listen_item1 rows. Each row shows the name, a rounded text tag
 * chosen from the item's state, the duration and a listener count. Only ll1 is registered for
 * child clicks.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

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

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter2 extends BaseQuickAdapter<Findex1f2Bean2, BaseViewHolder> {
    public QjdcAdapter2() {
        super(R.layout.listen_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f2Bean2 item) {
        RelativeLayout ll1= helper.itemView.findViewById(R.id.ll1);
        ImageView iv111 = helper.itemView.findViewById(R.id.iv111);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);




        tv1.setText(" " + item.getName());

        // A tag is built only for a non-empty state; null or "" leaves tv1 with just the name.
        // States "1" and "2" each set their own tag text and color. Any other non-empty value
        // still builds and attaches a tag, but sets neither text nor text color on it.
        if (!TextUtils.isEmpty(item.getState())) {
            TagConfig tagImg = new TagConfig(Type.TEXT);
            if (item.getState().equals("1")) {
                tagImg.setTextColor(Color.parseColor("#FF008AFF"));
                tagImg.setText("正在听");
            } else if (item.getState().equals("2")) {
                tagImg.setTextColor(Color.parseColor("#FF15D25F"));
                tagImg.setText("已听完");
            }


            // Sizes are converted from sp and dp to pixels so the tag scales with screen density.
            // For example, the 4dp corner radius becomes 12px on a 3x screen. The text size is
            // cast to float because setTextSize takes a float.
            tagImg.setTextSize((float) SizeUtils.sp2px(9));
            tagImg.setLeftPadding(SizeUtils.dp2px(3.5f));
            tagImg.setRightPadding(SizeUtils.dp2px(3.5f));
            tagImg.setTopPadding(SizeUtils.dp2px(2));
            tagImg.setBottomPadding(SizeUtils.dp2px(2));

            tagImg.setLeftTopRadius(SizeUtils.dp2px(4));
            tagImg.setLeftBottomRadius(SizeUtils.dp2px(4));
            tagImg.setRightTopRadius(SizeUtils.dp2px(4));
            tagImg.setRightBottomRadius(SizeUtils.dp2px(4));
            tagImg.setBackgroundColor(Color.parseColor("#FFF5F5F9"));
            tagImg.setTypeface(true);

            // Attaches the configured tag to tv1 only after tv1's text has been set above.
            TextViewExKt.addTag(tv1, tagImg);
        }





        tv2.setText( item.getDuration());
        // Duration is shown as the bean returns it, and pv gets a fixed suffix appended.
        tv3.setText( item.getPv()+"人已收听");

        helper.addOnClickListener(R.id.ll1);
    }
}
