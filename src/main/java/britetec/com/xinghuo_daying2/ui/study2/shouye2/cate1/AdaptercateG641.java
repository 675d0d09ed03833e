/*
 * Binds a list of GradeMenu names as selectable labels. setEnable flags at most one item and
 * refreshes the list, and convert shows the flagged label with bold text, one color and one
 * background, and the others with regular text, another color and another background. Taps on the
 * label are forwarded as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.GradeMenu;

import britetec.com.xinghuo_daying2.R;

public class AdaptercateG641 extends BaseQuickAdapter<GradeMenu, BaseViewHolder> {

    public AdaptercateG641() {
        super(R.layout.fragment_study_adaptercate1_item_g641);
    }

    /**
     * Every item's flag is rewritten, so the previous selection is cleared; a p outside the list
     * leaves nothing selected.
     */
    public void setEnable(int p) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == p) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Text color, background and typeface are set in both branches, so a recycled view keeps no
     * styling from its last item.
     */
    @Override
    protected void convert(BaseViewHolder helper, GradeMenu item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        if (item.getEnable()) {
            tvName.setTextColor(Color.parseColor("#FF0066FF"));
            tvName.setBackgroundResource(R.drawable.bg_chnn15);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvName.setTextColor(Color.parseColor("#FF4D535D"));
            tvName.setBackgroundResource(R.drawable.bg_chnn16);
            tvName.setTypeface(Typeface.DEFAULT);
        }
        helper.addOnClickListener(R.id.tvName);
    }
}
