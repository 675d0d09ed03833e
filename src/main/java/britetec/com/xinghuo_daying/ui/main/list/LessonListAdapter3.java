/*
 * Binds each Findex1f2Bean2 into a listen_item1 row of a BaseQuickAdapter list. The name goes on
 * the left, the duration in the middle and the listener count on the right. When the item has a
 * non-empty state, a rounded text tag styled by TagConfig is added to the name view. The ll1
 * container is registered as a child click target, so the owning screen handles taps through the
 * adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.main.list;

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

public class LessonListAdapter3 extends BaseQuickAdapter<Findex1f2Bean2, BaseViewHolder> {
    public LessonListAdapter3() {
        super(R.layout.listen_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f2Bean2 item) {
        RelativeLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ImageView img_l = helper.itemView.findViewById(2131428913);
        TextView tv_l = helper.itemView.findViewById(R.id.tv_l);
        TextView tv_center1 = helper.itemView.findViewById(R.id.tv_center1);
        TextView tv_r = helper.itemView.findViewById(2131431553);

        tv_l.setText(" "+item.getName());

        // Only a non-empty state gets a tag. "1" gives blue "正在听" (listening) and "2" gives green
        // "已听完" (finished). Any other non-empty value still gets a tag with the shared styling
        // below but no text or color set here.
        if (!TextUtils.isEmpty(item.getState())) {
            TagConfig tag = new TagConfig(Type.TEXT);
            if (item.getState().equals("1")) {
                tag.setTextColor(Color.parseColor("#FF008AFF"));
                tag.setText("正在听");
            } else if(item.getState().equals("2")) {
                tag.setTextColor(Color.parseColor("#FF15D25F"));
                tag.setText("已听完");
            }
            // SizeUtils converts the 9sp text, the 3.5dp and 2dp padding and the 4dp corner radii
            // into pixels for the current screen density.
            tag.setTextSize(SizeUtils.sp2px(9));
            tag.setLeftPadding(SizeUtils.dp2px(3.5f));
            tag.setRightPadding(SizeUtils.dp2px(3.5f));

            tag.setTopPadding(SizeUtils.dp2px(2f));
            tag.setBottomPadding(SizeUtils.dp2px(2f));

            tag.setLeftTopRadius(SizeUtils.dp2px(4f));
            tag.setLeftBottomRadius(SizeUtils.dp2px(4f));
            tag.setRightTopRadius(SizeUtils.dp2px(4f));
            tag.setRightBottomRadius(SizeUtils.dp2px(4f));

            tag.setBackgroundColor(Color.parseColor("#FFF5F5F9"));
            tag.setTypeface(true);
            TextViewExKt.addTag(tv_l, tag);

        }

        tv_center1.setText(item.getDuration());
        // The count is concatenated before "人已收听" (people have listened), so a pv of 12 shows
        // "12人已收听".
        tv_r.setText(item.getPv()+"人已收听");

        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }
}
