/*
 * Binds each progress item to a row showing its name and a circular progress bar with a percent
 * label. The row container is registered as a child-click target, so taps reach the hosting list's
 * item-child listener.
 */
package britetec.com.xinghuo_daying2.ui.books.list;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean1Item1;
import com.mersens.view.CircleNumberProgressBar;

import britetec.com.xinghuo_daying2.R;

public class AdapterBookItem1 extends BaseQuickAdapter<BookItem2Fragment2Bean1Item1, BaseViewHolder> {
    public AdapterBookItem1() {
        super(R.layout.fg_book_item12_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItem2Fragment2Bean1Item1 item) {
        RelativeLayout llKy = helper.itemView.findViewById(R.id.llky12789);
        LinearLayout ll_ky = helper.itemView.findViewById(R.id.ll_ky187);
        TextView tvKy = helper.itemView.findViewById(R.id.tvky1986);
        CircleNumberProgressBar pbCircle = helper.itemView.findViewById(R.id.pb_circle1112);
        TextView tvTotal = helper.itemView.findViewById(R.id.tv_total11);
        tvKy.setText(item.getSupportName());
        // The percentage string must be an integer: "45" gives a bar at 45 of 100 and the label
        // "45%", while an empty or decimal value makes parseInt throw NumberFormatException.
        int percentage = Integer.parseInt(item.getProgressPercentage());
        pbCircle.setMax(100);
        pbCircle.setProgress(percentage);
        tvTotal.setText(percentage + "%");

        helper.addOnClickListener(R.id.llky12789);

    }
}
