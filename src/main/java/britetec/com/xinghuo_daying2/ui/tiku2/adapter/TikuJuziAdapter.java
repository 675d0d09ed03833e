/*
 * Binds each TikuBean3 to a card that shows three text fields and a collection icon. The card's
 * background and colours come from themeType, and its text sizes come from two scales chosen by
 * themeSize. The card container and the icon are registered as child clicks for the host to
 * handle. The theme setters rebind every row, and set_dianzan flips one item's enable flag and
 * rebinds only that row.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;

import britetec.com.xinghuo_daying2.R;

public class TikuJuziAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    private int themeType = 0;
    private int themeSize = 1;
    /**
     * Both arrays are read at themeSize - 1, so themeSize must be 1 to 3. At 2, tv1 and tv2 get
     * 18f sp and tv3 gets 14f sp.
     */
    private float[] textSize1 = {16f, 18f, 20f};
    private float[] textSize2 = {12f, 14f, 16f};

    public TikuJuziAdapter() {
        super(R.layout.item_tdemo3f0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuBean3 item) {

        RelativeLayout cl = (RelativeLayout) helper.itemView.findViewById(R.id.cl);
        TextView tv1 = (TextView) helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) helper.itemView.findViewById(R.id.tv3);
        ImageView iv1 = (ImageView) helper.itemView.findViewById(R.id.iv1);

        // No theme here sets tv2's colour, and with themeType 0 none of these branches runs.
        if (themeType == 1) {
            cl.setBackgroundResource(R.drawable.shape_12_ff);
            tv1.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_222));
            tv3.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_222));
        } else if (themeType == 2) {
            tv1.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_222));
            tv3.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_222));
            cl.setBackgroundResource(R.drawable.shape_12_d2);
        } else if (themeType == 3) {
            cl.setBackgroundResource(R.drawable.shape_12_0c0e13);
            tv1.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_8d95a1));
            tv3.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_6d6e71));
        }

        tv1.setTextSize(textSize1[themeSize - 1]);
        tv2.setTextSize(textSize1[themeSize - 1]);
        tv3.setTextSize(textSize2[themeSize - 1]);

        // "1".equals(...) is false for a null value. An item that is not collected gets no icon
        // image under theme 0.
        if ("1".equals(item.isCollection())) {
            iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            if (themeType == 1 || themeType == 2) {
                iv1.setImageResource(R.mipmap.icon_tk2_img9);
            } else if (themeType == 3) {
                iv1.setImageResource(R.mipmap.icon_tk2_img9_1);
            }
        }

        tv1.setText(item.getField1());
        tv2.setText(item.getField2());
        tv3.setText(item.getField3());

        helper.addOnClickListener(R.id.cl);
        helper.addOnClickListener(R.id.iv1);
    }

    /**
     * Flips isEnable on the item at that adapter position, then calls notifyItemChanged so only
     * that row is bound again.
     */
    public void set_dianzan(int position) {
        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else {
            getItem(position).setEnable(false);
        }
        notifyItemChanged(position);
    }

    public void setThemeType(int type) {
        themeType = type;
        notifyDataSetChanged();
    }

    public void setThemeSize(int size) {
        themeSize = size;
        notifyDataSetChanged();
    }
}
