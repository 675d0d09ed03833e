/*
 * Binds each TikuBean3 to a row of three texts and a collection icon. The row background and the
 * text sizes follow theme state held by the adapter. The row and the icon are registered for child
 * clicks, and set_dianzan lets the host toggle one item's flag and redraw that row.
 */
package britetec.com.xinghuo_daying.ui.tiku2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;

import britetec.com.xinghuo_daying.R;

public class TikuJuziAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {
    private int themeType = 0;//主题，0跟随原始色彩，1白色护眼模式，2绿色护眼模式
    private int themeSize = 1;//字体大小，1小，2中，3大
    /**
     * Two size tables share one index: the first two texts use textSize1 and the third uses
     * textSize2, so themeSize 2 gives 18, 18 and 14.
     */
    private float[] textSize1 = {16, 18, 20};
    private float[] textSize2 = {12, 14, 16};


    public TikuJuziAdapter() {
        super(R.layout.item_tdemo3f0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuBean3 item) {
        RelativeLayout t3clId = helper.itemView.findViewById(R.id.t3cl_id);
        TextView t3tv1Id = helper.itemView.findViewById(R.id.tv_id1);
        TextView t3tv2Id = helper.itemView.findViewById(R.id.tv_id2);
        TextView t3tv3Id = helper.itemView.findViewById(R.id.t3tv3_id);
        ImageView t3iv1Id = helper.itemView.findViewById(R.id.t3iv1_id);

        if (themeType == 1) {
            t3clId.setBackgroundResource(R.drawable.shape_12_ff);
        } else if (themeType == 2) {
            t3clId.setBackgroundResource(R.drawable.shape_12_d2);
        }

        // themeSize must be 1 to 3; any other value makes the index fall outside the tables.
        t3tv1Id.setTextSize(textSize1[themeSize - 1]);
        t3tv2Id.setTextSize(textSize1[themeSize - 1]);
        t3tv3Id.setTextSize(textSize2[themeSize - 1]);

        if ("1".equals(item.isCollection())) {
            t3iv1Id.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            t3iv1Id.setImageResource(R.mipmap.icon_tk2_img9);
        }

        t3tv1Id.setText(item.getField1());
        t3tv2Id.setText(item.getField2());
        t3tv3Id.setText(item.getField3());

        helper.addOnClickListener(R.id.t3cl_id);
        helper.addOnClickListener(R.id.t3iv1_id);
    }

    /**
     * Toggles the item's enable flag and redraws only that row.
     */
    public void set_dianzan(int positon) {
        if (!getItem(positon).isEnable()) {
            getItem(positon).setEnable(true);
        } else {
            getItem(positon).setEnable(false);
        }
        notifyItemChanged(positon);
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
        notifyDataSetChanged();
    }

    public void setThemeSize(int themeSize) {
        this.themeSize = themeSize;
        notifyDataSetChanged();
    }
}
