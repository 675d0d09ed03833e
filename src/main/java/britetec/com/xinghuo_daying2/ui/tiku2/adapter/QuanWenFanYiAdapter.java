/*
 * Binds each TikuBean3 to a row of two text views that show its first and second fields. The row's
 * background and text colour come from themeType, and its text size comes from themeSize. Both
 * setters store the new value and call notifyDataSetChanged, so every visible row runs convert
 * again with the new style.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;

import britetec.com.xinghuo_daying2.R;

public class QuanWenFanYiAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    private int themeType = 0;
    private int themeSize = 1;
    /**
     * Indexed by themeSize - 1, so themeSize must be 1 to 3; for example, 2 selects 16f, in sp
     * because setTextSize(float) uses sp.
     */
    private float[] textSize = {14f, 16f, 18f};

    public QuanWenFanYiAdapter() {
        super(R.layout.adapter_quanwenfanyi);
    }

    @Override
    protected void convert(BaseViewHolder holder, TikuBean3 item) {

        LinearLayout cl = (LinearLayout) holder.itemView.findViewById(R.id.t3cl);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.tv2);

        tv1.setText(item.getField1());
        tv2.setText(item.getField2());

        tv1.setTextSize(textSize[themeSize - 1]);
        tv2.setTextSize(textSize[themeSize - 1]);

        // Themes 1 and 2 differ only in background. With the default 0 or any other value no
        // branch runs, and the views keep whatever styling they already show.
        if (themeType == 1) {
            cl.setBackgroundResource(R.drawable.shape_12_ff);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
        } else if (themeType == 2) {
            cl.setBackgroundResource(R.drawable.shape_12_d2);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222));
        } else if (themeType == 3) {
            cl.setBackgroundResource(R.drawable.shape_12_0c0e13);
            tv1.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_6d6e71));
            tv2.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_6d6e71));
        }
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
