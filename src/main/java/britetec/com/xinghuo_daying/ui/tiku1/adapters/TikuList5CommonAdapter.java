/*
 * Renders a ranking list of FtkBean5f1 entries in which list position decides each row's role.
 * Position 0 is the current user's own entry, position 1 is a header row, and every later position
 * is a ranked entry. convert fills the rank, name and score texts. set_lay1 then resets visibility
 * and margins to their defaults and restyles the row by role, and ranks "1" to "3" swap the number
 * for an icon and their own background. Row touch handling is disabled, and the row's click goes
 * through the adapter's child click listener.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utlis.Utils;

public class TikuList5CommonAdapter extends BaseQuickAdapter<FtkBean5f1, BaseViewHolder> {
    public TikuList5CommonAdapter() {
        super(R.layout.fragment_tikuindex5_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean5f1 item) {
        LxLinearLayout id_2ll1 = helper.itemView.findViewById(R.id.ll1);
        ImageView iv = helper.itemView.findViewById(R.id.iv);
        TextView f_num = helper.itemView.findViewById(2131431521);
        TextView f_name = helper.itemView.findViewById(2131431540);
        TextView f_right = helper.itemView.findViewById(2131431553);
        TextView f_total = helper.itemView.findViewById(2131431557);

        ///点击事件
        id_2ll1.setTouch(false);

        //排名
        f_num.setText(item.getSort() + ".");
        //昵称
        if (helper.getLayoutPosition() == 0) {
            // Position 0 is the user's own entry, so the name is wrapped; for example, name "abc"
            // is shown as 我(abc).
            f_name.setText("我(" + item.getName() + ")");
        } else {
            f_name.setText(item.getName());
        }
        //分数
        f_right.setText(item.getScore());


        // Runs after the texts are set because the header branch replaces the name and score with
        // column titles and hides the rank number.
        set_lay1(helper, item, id_2ll1, iv, f_num, f_name, f_right, f_total, helper.getLayoutPosition());


        helper.addOnClickListener(R.id.ll1);
    }


    /**
     * Chooses the role from layoutPosition rather than from the item. The data list must therefore
     * keep the user's entry at index 0 and a header placeholder at index 1 for the styling to line
     * up.
     */
    private void set_lay1(BaseViewHolder helper, FtkBean5f1 item,
                          LxLinearLayout id_2ll1, ImageView iv,
                          TextView f_num, TextView f_name, TextView f_right, TextView f_total, int layoutPosition) {

        // Resets every toggled property first because view holders are reused. Without this, a row
        // that was last a header or a top-three entry would keep its hidden number, shown icon or
        // extra label.
        f_num.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        f_total.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Default margins are 10dp on the left, right and bottom, converted to pixels for the
        // current density. The header replaces the bottom margin with 12dp.
        layoutParams.setMargins(Utils.dip2px(mContext, 10), 0, Utils.dip2px(mContext, 10), Utils.dip2px(mContext, 10));
        id_2ll1.setLayoutParams(layoutParams);

        ///我
        if (layoutPosition == 0) {
            id_2ll1.setBackgroundResource(R.drawable.bg_tra2);
            f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFC800));
            f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));
        }
        ///表头
        else if (layoutPosition == 1) {
            //排名
            f_num.setVisibility(View.GONE);
            // The header's rank column title goes into f_total, since f_num is hidden for this
            // row.
            f_total.setVisibility(View.VISIBLE);
            f_total.setText("排名");
            //昵称
            f_name.setText("用户昵称");
            //分数
            f_right.setText("得分");

            id_2ll1.setBackgroundResource(R.drawable.bg_tra1);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(Utils.dip2px(mContext, 10), 0, Utils.dip2px(mContext, 10), Utils.dip2px(mContext, 12));
            id_2ll1.setLayoutParams(layoutParams1);

            f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
            f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
            f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));

        } else {
            // Ranks are compared as strings, so only exactly "1", "2" or "3" get an icon. A value
            // such as "01" falls through to the plain style.
            if (item.getSort().equals("1")) {
                f_num.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.icon_tiku15);
                id_2ll1.setBackgroundResource(R.drawable.bg_tra3);
                f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));
            } else if (item.getSort().equals("2")) {
                f_num.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.icon_tiku14);
                id_2ll1.setBackgroundResource(R.drawable.bg_tra4);
                f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));

            } else if (item.getSort().equals("3")) {
                f_num.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.icon_tiku13);
                id_2ll1.setBackgroundResource(R.drawable.bg_tra5);
                f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));
            } else {
                // Ranks after the top three keep the visible number and share the header row's
                // background.
                id_2ll1.setBackgroundResource(R.drawable.bg_tra1);
                f_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                f_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                f_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));
            }
        }
    }

}
