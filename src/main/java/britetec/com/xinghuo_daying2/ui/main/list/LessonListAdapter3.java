/*
 * Binds lesson rows: each row shows the lesson name, its duration and the count of listeners, with
 * "人已收听" ("people have listened") appended to the count. A small rounded tag in front of the name
 * shows the listening state. State "1" gives a blue "正在听" ("listening now") tag, and state "2"
 * gives a green "已听完" ("finished listening") tag. Taps on the row container are passed on as child
 * clicks.
 */
package britetec.com.xinghuo_daying2.ui.main.list;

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

public class LessonListAdapter3 extends BaseQuickAdapter<Findex1f2Bean2, BaseViewHolder> {

    public LessonListAdapter3() {
        super(R.layout.listen_item1);
    }

    @Override
    protected void convert(BaseViewHolder holder, Findex1f2Bean2 item) {
        RelativeLayout ll1 = holder.itemView.findViewById(R.id.ll1);
        ImageView iv111 = holder.itemView.findViewById(R.id.iv111);
        TextView tv1 = holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = holder.itemView.findViewById(R.id.tv2);
        TextView tv3 = holder.itemView.findViewById(R.id.tv3);


        // The leading space keeps the tag added below from touching the name.
        tv1.setText(" " + item.getName());

        // A null or empty state adds no tag. Any other value not matched below still gets a tag,
        // styled but with no text or color set.
        if (!TextUtils.isEmpty(item.getState())) {
            TagConfig tagConfig = new TagConfig(Type.TEXT);//文本
            if (item.getState().equals("1")) {
                tagConfig.setTextColor(Color.parseColor("#FF008AFF"));
                tagConfig.setText("正在听");
            }
            else if (item.getState().equals("2")) {
                tagConfig.setTextColor(Color.parseColor("#FF15D25F"));
                tagConfig.setText("已听完");
            }
            tagConfig.setTextSize(SizeUtils.sp2px(9.0f));//设置字体大小
            tagConfig.setLeftPadding(SizeUtils.dp2px(3.5f));//左边内边距
            tagConfig.setRightPadding(SizeUtils.dp2px(3.5f));//右边内边距
            tagConfig.setTopPadding(SizeUtils.dp2px(2f));//上边内边距
            tagConfig.setBottomPadding(SizeUtils.dp2px(2f));//下边内边距
            tagConfig.setLeftTopRadius(SizeUtils.dp2px(4.0f));//左上角弧度
            tagConfig.setLeftBottomRadius(SizeUtils.dp2px(4.0f));//左下角弧度
            tagConfig.setRightTopRadius(SizeUtils.dp2px(4.0f));//右上角弧度
            tagConfig.setRightBottomRadius(SizeUtils.dp2px(4.0f));//右下角弧度
            tagConfig.setBackgroundColor(Color.parseColor("#FFF5F5F9"));//背景色
            tagConfig.setTypeface(true);
            TextViewExKt.addTag(tv1,tagConfig);
        }

        tv2.setText(item.getDuration());
        tv3.setText(item.getPv() + "人已收听");


        // Child-click events carry the id ll1, so the host's listener must check for that id.
        holder.addOnClickListener(R.id.ll1);

    }

}
