/*
 * Item provider for view type 300. It shows an image that alternates with row parity and the child
 * bean's user name. It registers both views for child clicks and child long presses, so the
 * adapter's listeners receive them.
 */
package com.example.appxhkjappdemo.fenleilist2.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1;

public class Tstyle3Provider  extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item3;
    }

    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        // Even positions get the first animation drawable and odd positions the second; for
        // example position 3 gets the second.
        if(position%2==0){
            helper.setImageResource(R.id.iv_provider3,R.drawable.animation_img1);
        }else{
            helper.setImageResource(R.id.iv_provider3,R.drawable.animation_img2);
        }
        helper.setText(R.id.tv_provider3, data.getmBean().getUserName());

        helper.addOnClickListener(R.id.iv_provider3);
        helper.addOnClickListener(R.id.tv_provider3);
        // The image and the name both report long presses; which action follows, if any, depends
        // on the adapter's child long-click listener.
        helper.addOnLongClickListener(R.id.iv_provider3);
        helper.addOnLongClickListener(R.id.tv_provider3);
    }

}
