/*
 * Shows BjyyBeanYewu11 names as selectable tabs, with one item marked enabled at a time. setEnable
 * flags the item at the given position, clears the flag on all others and redraws the list.
 * convert then shows view1 and the highlighted colour and style for the enabled item, and hides
 * them for the rest.
 */
package britetec.com.xinghuo_daying2.ui.search.part3;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import britetec.com.xinghuo_daying2.R;

public class ScjF1Adapter1Search extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public ScjF1Adapter1Search() {
        super(R.layout.activity_search_comm4_item1);
    }

    /**
     * A position outside 0..size-1 matches no item, so it clears every item's flag.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, BjyyBeanYewu11 yewu) {
        RelativeLayout ll_item_video = holder.itemView.findViewById(R.id.ll1);
        TextView tv14 = holder.itemView.findViewById(R.id.tv1);
        View view12 = holder.itemView.findViewById(R.id.view1);
        tv14.setText(yewu.getName());


        int w = 8;
        int dpW = ConvertUtils.dp2px(w);

        if (yewu.isEnable()) {
            view12.setVisibility(View.VISIBLE);
            tv14.setTextColor(Color.parseColor("#FF0066FF"));
            // The single-argument setTextAppearance overload exists only from API 23.
            tv14.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        } else {
            view12.setVisibility(View.GONE);
            tv14.setTextColor(Color.parseColor("#FF242932"));
            tv14.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);

        }
        holder.addOnClickListener(R.id.ll1);
    }
}
