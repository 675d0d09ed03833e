/*
 * Binds each SearchKeyListBean by parsing its text as HTML into tv_search_key, and registers
 * ll_bg1 as a child-click target.
 */
package britetec.com.xinghuo_daying2.ui.search.part2;

import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import britetec.com.xinghuo_daying2.R;

public class SearchKeyListAdapter extends BaseQuickAdapter<SearchKeyListBean, BaseViewHolder> {


    public SearchKeyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchKeyListBean bean) {
        // The flags overload of Html.fromHtml exists from API 24; older releases only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.tv_search_key, Html.fromHtml(bean.getText(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.setText(R.id.tv_search_key, Html.fromHtml(bean.getText()));
        }
        holder.addOnClickListener(R.id.ll_bg1);
    }

}
