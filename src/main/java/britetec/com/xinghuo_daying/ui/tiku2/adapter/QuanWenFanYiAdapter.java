/*
 * Binds each TikuBean3 to a row that shows its first two fields in two text views. Text size and
 * row background come from theme state held by the adapter, and each setter redraws every row.
 */
package britetec.com.xinghuo_daying.ui.tiku2.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;

import britetec.com.xinghuo_daying.R;

public class QuanWenFanYiAdapter extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {
    private int themeType = 0;//主题，0跟随原始色彩，1白色护眼模式，2绿色护眼模式
    private int themeSize = 1;//字体大小，1小，2中，3大
    private float[] textSize = {14, 16, 18};

    public QuanWenFanYiAdapter() {
        super(R.layout.adapter_quanwenfanyi);
    }

    @Override
    protected void convert(BaseViewHolder holder, TikuBean3 bean) {
        LinearLayout clId = holder.itemView.findViewById(R.id.t3cl);
        TextView tvId1 = holder.itemView.findViewById(R.id.tv_id1);
        TextView tvId2 = holder.itemView.findViewById(R.id.tv_id2);

        tvId1.setText(bean.getField1());
        tvId2.setText(bean.getField2());

        // themeSize picks from textSize at themeSize - 1, so 1 gives 14 and 3 gives 18; a value
        // outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        tvId1.setTextSize(textSize[themeSize - 1]);
        tvId2.setTextSize(textSize[themeSize - 1]);

        // Only 1 and 2 set a background; 0 or any other value leaves the row's background as it
        // already is.
        if (themeType == 1) {
            clId.setBackgroundResource(R.drawable.shape_12_ff);
        } else if (themeType == 2) {
            clId.setBackgroundResource(R.drawable.shape_12_d2);
        }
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
