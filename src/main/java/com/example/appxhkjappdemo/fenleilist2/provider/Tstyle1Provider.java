/*
 * Item provider for a multi-type list adapter: it claims view type 100 and inflates an image row
 * layout. Rows alternate between two drawables by position. A tap or long press on the row shows a
 * short toast.
 */
package com.example.appxhkjappdemo.fenleilist2.provider;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1;

public class Tstyle1Provider  extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item1;
    }

    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        // Position parity picks the image, so items at 0, 2, 4 get the first drawable and 1, 3, 5
        // the second, whatever data holds.
        int type = position % 2;
        if (type == 0) {
            helper.setImageResource(R.id.iv, R.drawable.ic_zhaoliying);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.img01);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        Toast.makeText(mContext, "click", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        Toast.makeText(mContext, "longClick", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

}
