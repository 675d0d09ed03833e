/*
 * Binds rows of view type 200. It fills two text views from the bean's nested object and registers
 * both as clickable children, so taps on them go to the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying.R;
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1;

public class Tstyle2Provider extends BaseItemProvider<TDemo2Bean1, BaseViewHolder> {

    @Override
    public int viewType() {
        return 200;
    }

    //布局
    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item2;
    }

    //处理数据
    @Override
    public void convert(BaseViewHolder helper, TDemo2Bean1 data, int position) {

        // getmBean() must not return null here, or binding throws a NullPointerException.
        helper.setText(R.id.tv_provider2, data.getmBean().getUserName());
        helper.setText(R.id.tv1_provider2, data.getmBean().getText());

        helper.addOnClickListener(R.id.tv_provider2);
        helper.addOnClickListener(R.id.tv1_provider2);
    }
}
