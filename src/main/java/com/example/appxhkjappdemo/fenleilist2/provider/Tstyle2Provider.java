/*
 * Item provider for view type 200. It fills a two-text row from the item's child bean and
 * registers both texts for child clicks, which the adapter's OnItemChildClickListener then
 * receives.
 */
package com.example.appxhkjappdemo.fenleilist2.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1;

public class Tstyle2Provider  extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item2;
    }

    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {
        // getmBean must be non-null for any item of this view type, or these calls throw.
        helper.setText(R.id.tv_provider2, data.getmBean().getUserName());
        helper.setText(R.id.tv1_provider2, data.getmBean().getText());
        // These registrations are what let the adapter's child click listener fire for these two
        // view ids.
        helper.addOnClickListener(R.id.tv_provider2);
        helper.addOnClickListener(R.id.tv1_provider2);
    }

}
