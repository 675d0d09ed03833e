/*
 * Item provider for view type 300 that puts the child bean's title into tv_pigai as plain text.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.libxhnet.oldapi.bean.TikuBean;

import britetec.com.xinghuo_daying.R;

public class TstyleTextProvider extends BaseItemProvider<TikuBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.adapter_tiku_text;
    }

    @Override
    public void convert(BaseViewHolder helper, TikuBean data, int position) {
        // The title is set as it is, with no HTML parsing, unlike view type 200.
        helper.setText(R.id.tv_pigai, data.getBean().getTitle());
    }
}
