/*
 * Binds rows of view type 300. The image alternates by position parity, and the text comes from
 * the nested bean's user name. Both views are registered for child click and child long-click
 * callbacks.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.bean.TDemo2Bean1;

public class Tstyle3Provider extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {

    @Override
    public int viewType() {
        return 300;
    }

    //布局
    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item3;
    }

    //处理数据
    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {

        // Position 0 gets animation_img1, position 1 gets animation_img2, and position 2 gets
        // animation_img1 again.
        if (position % 2 == 0) {
            helper.setImageResource(R.id.iv_provider3, R.drawable.animation_img1);
        } else {
            helper.setImageResource(R.id.iv_provider3, R.drawable.animation_img2);
        }
        helper.setText(R.id.tv_provider3, data.getmBean().getUserName());

        helper.addOnClickListener(R.id.iv_provider3);
        helper.addOnClickListener(R.id.tv_provider3);

        // Long presses on these two views go to the adapter's item-child long-click listener,
        // separately from plain clicks.
        helper.addOnLongClickListener(R.id.iv_provider3);
        helper.addOnLongClickListener(R.id.tv_provider3);

    }
}
