/*
 * Binds each FqjdcMyBean1 to one list row, showing the word in tv1 and its classify name wrapped
 * in 《》 in tv11. Taps on the row container are reported through the adapter's child-click
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.search1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;

import britetec.com.xinghuo_daying2.R;

public class QjdcSearchAdapter1 extends BaseQuickAdapter<FqjdcMyBean1, BaseViewHolder> {

    private String which;

    public QjdcSearchAdapter1(int layoutResId, String which) {
        super(layoutResId);
        this.which=which;

    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcMyBean1 bean) {
        RelativeLayout rl=helper.itemView.findViewById(R.id.rl1);
        TextView tv=helper.itemView.findViewById(R.id.tv1);
        TextView tv11=helper.itemView.findViewById(R.id.tv11);
        ImageView iv1=helper.itemView.findViewById(R.id.iv1);

        tv.setText(bean.getWord());
        // tv11 is made visible on every bind, so each row shows the classify line whatever its
        // layout default is.
        tv11.setVisibility(View.VISIBLE);
        tv11.setText("《"+bean.getWordClassifyName()+"》");

        // Registering rl1 makes taps on it go to the adapter's OnItemChildClickListener, not the
        // plain item-click listener.
        helper.addOnClickListener(R.id.rl1);

    }
}
