/*
 * Supplies one row type for a multi-type list adapter. Rows mapped to view type 100 inflate the
 * item1 layout, and convert picks the row image by position parity. The click and long-click
 * callbacks only show a short toast.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.provider;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.bean.TDemo2Bean1;

public class Tstyle1Provider extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must differ from the sibling providers' 200 and 300 so the adapter can send each row to
        // the right provider.
        return 100;
    }

    //布局
    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item1;
    }

    //处理数据
    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {

        // Even positions (0, 2, 4) get one drawable and odd positions get another, so the images
        // alternate down the list; data is never read.
        if (position % 2 == 0) {
            helper.setImageResource(R.id.iv_provider1, R.drawable.ic_zhaoliying);
        } else {
            helper.setImageResource(R.id.iv_provider1, R.drawable.img01);
        }

    }

    //当使用 multipleItemAdapter.setOnItemClickListener() 会执行 onClick
    @Override
    public void onClick(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        Toast.makeText(mContext, "click", Toast.LENGTH_SHORT).show();
    }

    //当使用 multipleItemAdapter.setOnItemLongClickListener() 会执行 onLongClick
    @Override
    public boolean onLongClick(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        Toast.makeText(mContext, "longClick", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press.
        return true;
    }
}
