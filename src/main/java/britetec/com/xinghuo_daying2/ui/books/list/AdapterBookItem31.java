/*
 * Binds resource rows that show a name, an optional duration and a type icon, hides the divider
 * after the last row, and registers the row as a child-click target.
 */
package britetec.com.xinghuo_daying2.ui.books.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3Bean1;

import britetec.com.xinghuo_daying2.R;

public class AdapterBookItem31 extends BaseQuickAdapter<GetBookItem2Fragment3Bean1, BaseViewHolder> {
    public AdapterBookItem31() {
        super(R.layout.fg_book_item14_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBookItem2Fragment3Bean1 item) {
        RelativeLayout lly_item = helper.itemView.findViewById(R.id.rll1);
        ImageView ivl1 = helper.itemView.findViewById(R.id.ivl1);
        TextView tvl1 = helper.itemView.findViewById(R.id.tvl1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        View dview = helper.itemView.findViewById(R.id.viewl1);
        dview.setVisibility(View.VISIBLE);
        //如果是最后一条，则不显示分割
        if (helper.getLayoutPosition() == getData().size() - 1) {
            dview.setVisibility(View.GONE);
        }
        // An empty or null duration removes the duration text with GONE; otherwise it is shown
        // again, undoing any GONE left by a recycled row.
        if (!TextUtils.isEmpty(item.getDuration())){
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(item.getDuration());
        }else {
            tv2.setVisibility(View.GONE);
        }
        tvl1.setText(item.getResourceName());
        // Only ids "1" and "2" choose an icon; rows with other ids keep the layout's or the
        // recycled view's image, and a null id throws on equals.
        if (item.getId().equals("1"))ivl1.setImageResource(R.mipmap.icon_kya29);
        if (item.getId().equals("2"))ivl1.setImageResource(R.mipmap.icon_kya28);
        helper.addOnClickListener(R.id.rll1);
    }
}
