/*
 * Binds one child row with its title, a state label and a marker icon, hides the divider on the
 * last row, and registers the row container as a child-click target that AdapterBookItem2 handles.
 * The label's colour, background and icon visibility follow the child's state code.
 */
package britetec.com.xinghuo_daying2.ui.books.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.ChildItem2;

import britetec.com.xinghuo_daying2.R;

public class AdapterBookItem21 extends BaseQuickAdapter<ChildItem2, BaseViewHolder> {
    public AdapterBookItem21() {
        super(R.layout.ditem_child1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildItem2 item) {
        TextView tvx1 = helper.itemView.findViewById(R.id.tvx1);
        TextView tvx2 = helper.itemView.findViewById(R.id.tvx2);
        ImageView ivx1 = helper.itemView.findViewById(R.id.ivx1);
        View view131 = helper.itemView.findViewById(R.id.view131);
        LinearLayout ll7612 = helper.itemView.findViewById(R.id.ll7612);
        // The divider is reset to visible first because rows are recycled, so a row last used for
        // the final item would otherwise stay hidden; with 3 children only position 2 hides it.
        view131.setVisibility(View.VISIBLE);

        //如果是最后一条，则不显示分割
        if (helper.getLayoutPosition() == getData().size() - 1) {
            view131.setVisibility(View.GONE);
        }
        tvx1.setText(item.getTitle());
        set_text(tvx2, ivx1, item);
        helper.addOnClickListener(R.id.ll7612);
    }

    public void set_text(TextView tvx2, ImageView ivx1, ChildItem2 childItem2) {
        tvx2.setBackgroundResource(R.drawable.bg_ky_new17);
        tvx2.setText(childItem2.getCompleteStateName());
        // State "99" shows the icon only when the child has a resource, "0" hides it, "98" gets
        // its own background and removes the icon from layout, and any other code shows the icon.
        if (childItem2.getCompleteState().equals("99")) {
            tvx2.setTextColor(Color.parseColor("#FF00C34E"));
            if (!childItem2.isHaveResource()){
                ivx1.setVisibility(View.INVISIBLE);
            }else {
                ivx1.setVisibility(View.VISIBLE);
            }
        } else if (childItem2.getCompleteState().equals("0")) {
            tvx2.setTextColor(Color.parseColor("#FFFC7100"));
            ivx1.setVisibility(View.INVISIBLE);
        } else if (childItem2.getCompleteState().equals("98")) {
            tvx2.setTextColor(Color.parseColor("#FF0066FF"));
            tvx2.setBackgroundResource(R.drawable.bg_ky_new16);
            ivx1.setVisibility(View.GONE);
        } else {
            tvx2.setTextColor(Color.parseColor("#FF0066FF"));
            ivx1.setVisibility(View.VISIBLE);
        }
    }
}
