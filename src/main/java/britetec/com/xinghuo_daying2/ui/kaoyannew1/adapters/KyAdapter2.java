/*
 * Binds each KynBean2 into one HTML text view made of word, field1 and field2, joined with no
 * separators. The last row alone gets a trailing <br>, which renders as an extra line break.
 * Clicks on ll1232 are reported as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.KynBean2;

import britetec.com.xinghuo_daying2.R;

public class KyAdapter2 extends BaseQuickAdapter<KynBean2, BaseViewHolder> {

    public KyAdapter2() {
        super(R.layout.activity_kaoyannew1_page2_item2);
    }

    @Override
    protected void convert(BaseViewHolder holder, KynBean2 yewu) {
        TextView tvsum = holder.itemView.findViewById(R.id.tv_item11);
        if (holder.getLayoutPosition() == getData().size() - 1) {
            tvsum.setText(Html.fromHtml(yewu.getWord() + yewu.getField1() + yewu.getField2() + "<br>"));
        } else {
            tvsum.setText(Html.fromHtml(yewu.getWord() + yewu.getField1() + yewu.getField2()));
        }
        holder.addOnClickListener(R.id.ll1232);


    }

}
