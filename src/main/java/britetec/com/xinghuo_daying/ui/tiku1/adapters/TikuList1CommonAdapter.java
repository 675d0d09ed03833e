/*
 * Binds FtkBean31 items to fragment_tikuindex1_item1 rows: the name as the title, plus three text
 * views shown or hidden by the update flag, the state, and the difficulty or question count. The
 * row container's own touch handling is switched off, and a child click is registered on it, so
 * taps reach the adapter's item-child click listener.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean31;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying.R;

public class TikuList1CommonAdapter extends BaseQuickAdapter<FtkBean31, BaseViewHolder> {
    public TikuList1CommonAdapter() {
        super(R.layout.fragment_tikuindex1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean31 item) {
        LxLinearLayout id_2ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView tv_1 = helper.itemView.findViewById(2131431521);
        TextView tv_2 = helper.itemView.findViewById(2131431540);
        TextView tv_3 = helper.itemView.findViewById(2131431553);
        TextView tv_4 = helper.itemView.findViewById(2131431557);

        ////是否是最新更新章节
        id_2ll1.setTouch(false);
        // Only the strings "0" and "1" change this view. TextUtils.equals also accepts a null flag
        // without throwing.
        if (TextUtils.equals(item.getIsUpdated(), "0")) {
            tv_4.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getIsUpdated(), "1")) {
            tv_4.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(item.getState(), "1")) {
            tv_2.setVisibility(View.VISIBLE);
        } else {
            tv_2.setVisibility(View.GONE);

        }
        // Difficulty takes precedence over question count. For example, difficulty "3" with count
        // "20" shows only the difficulty, coloured through the HTML font tag. If both are empty or
        // null, the view is hidden.
        if (!TextUtils.isEmpty(item.getDifficulty())) {
            tv_3.setVisibility(View.VISIBLE);
            tv_3.setText(Html.fromHtml("难度系数：" + "<font color='#FFAF00'>" + item.getDifficulty() + "</font"));
        } else if (!TextUtils.isEmpty(item.getQuestionCount())) {
            tv_3.setVisibility(View.VISIBLE);
            tv_3.setText(item.getQuestionCount());
        } else {
            tv_3.setVisibility(View.GONE);
        }
        tv_1.setText(item.getName() );
        helper.addOnClickListener(R.id.ll1);
    }
}
