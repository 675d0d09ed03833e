/*
 * Registers view type 300 with layout activity_study_style3 for StudystyleBean1 items. convert
 * binds nothing, so the row shows the layout as inflated.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import britetec.com.xinghuo_daying2.R;

public class Studystyle3Provider extends BaseItemProvider<StudystyleBean1,BaseViewHolder> {
    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.activity_study_style3;
    }

    @Override
    public void convert(BaseViewHolder helper, StudystyleBean1 item, int position) {

    }
}
