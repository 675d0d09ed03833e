/*
 * Binds FtkBean2 items into the fragment_tikuindex1_item1 layout, showing the name in tv1 and an
 * optional progress line in tv21, and forwards ll1 taps as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying2.R;

public class TikuList21CommonAdapter extends BaseQuickAdapter<FtkBean2, BaseViewHolder> {

    public TikuList21CommonAdapter() {
        super(R.layout.fragment_tikuindex1_item1);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FtkBean2 info) {
        LxLinearLayout ll1 = (LxLinearLayout) viewHolder.itemView.findViewById(R.id.ll1);
        TextView tv1 = (TextView) viewHolder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) viewHolder.itemView.findViewById(R.id.tv2);
        TextView tv21 = (TextView) viewHolder.itemView.findViewById(R.id.tv21);
        TextView tv3 = (TextView) viewHolder.itemView.findViewById(R.id.tv3);
        TextView tv4 = (TextView) viewHolder.itemView.findViewById(R.id.tv4);

        // Field2 is the denominator of the progress pair: an empty Field2 hides tv21 and clears
        // it, otherwise Field3 "5" with Field2 "20" reads 进度 5/20.
        if(TextUtils.isEmpty(info.getField2())){
            tv21.setVisibility(View.GONE);
            tv21.setText("");

        }else {

            tv21.setVisibility(View.VISIBLE);
            tv21.setText("进度 "+info.getField3()+"/"+info.getField2());
        }


        ll1.setTouch(false);

        tv1.setText(info.getName());
        viewHolder.addOnClickListener(R.id.ll1);
    }
}
