/*
 * Item provider for view type 100 in a multi-type adapter, inflating activity_study_style1.
 * convert shows the catalog name and shows the view-all link only when isMore is "1".
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying2.R;

public class Studystyle1Provider extends BaseItemProvider<StudystyleBean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_study_style1;
    }

    @Override
    public void convert(BaseViewHolder helper, StudystyleBean1 item, int position) {
        TextView tv1 = helper.itemView.findViewById(R.id.tv_jrkc1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv_jrkc2);//查看全部

        tv1.setText(item.getmBean().getCatalogName());
        // isMore returns a string, so any value other than "1", including "0", hides the link; a
        // null would throw.
        if (item.getmBean().isMore().equals("1")) {
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);
        }
        tv2.setText("查看全部");
        // Registering tv_jrkc2 routes its taps to the adapter's child-click listener whenever the
        // link is visible.
        helper.addOnClickListener(R.id.tv_jrkc2);
    }
}
