/*
 * Binds the type-100 row, which shows a name with connector views around it. Which connector views
 * are visible depends on whether the row is the first or the last in the adapter's data. The name
 * is registered as a child-click target.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying2.R;

public class Rilistyle1Provider extends BaseItemProvider<RilistyleBean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_rili_style1;
    }

    @Override
    public void convert(BaseViewHolder helper, RilistyleBean1 data, int position) {
        View view1 = helper.itemView.findViewById(R.id.view1);
        View view2 = helper.itemView.findViewById(R.id.view2);
        View view3 = helper.itemView.findViewById(R.id.view3);
        View view4 = helper.itemView.findViewById(R.id.view4);
        ImageView iv3 = helper.itemView.findViewById(R.id.iv3);
        TextView tv13454 = helper.itemView.findViewById(R.id.tv13454);
        tv13454.setText(data.getmBean().getName());
        // Defaults are set again on every bind because holders are recycled; without this, a
        // reused last-row holder would keep the last-row visibility.
        view1.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);
        view3.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        view4.setVisibility(View.GONE);
        if (helper.getLayoutPosition() == 0) {
            // INVISIBLE hides view1 on the first row but keeps its space.
            view1.setVisibility(View.INVISIBLE);
        }
        // The last row hides iv3, shows view3 and blanks view2 and view4; a one-row list gets both
        // the first-row and last-row changes.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            iv3.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
        }

        // Makes taps on the name reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv13454);

    }

}
