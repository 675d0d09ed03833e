/*
 * Item provider for view type 200 that renders a title and a second title as HTML and hides each
 * one when it is empty. The second title's text size is taken from themeSize, which setThemeSize
 * can change.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.libxhnet.oldapi.bean.TikuBean;

import britetec.com.xinghuo_daying.R;

public class TstyleJieXiProvider extends BaseItemProvider<TikuBean, BaseViewHolder> {
    /**
     * 1-based index into textSize: 1 gives 14, 2 gives 16 and 3 gives 18; a value outside 1 to 3
     * throws when convert runs.
     */
    private int themeSize = 1;
    //设置解析字体大小随之变化
    private Float[] textSize = {14f, 16f, 18f};

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.adapter_tiku_jiexi;
    }

    @Override
    public void convert(BaseViewHolder helper, TikuBean data, int position) {
        // An empty title is set as an empty string instead of being passed to Html.fromHtml.
        helper.setGone(2131431521, !TextUtils.isEmpty(data.getBean().getTitle()));
        helper.setGone(2131431540, !TextUtils.isEmpty(data.getBean().getSecTitle()));

        ((TextView)helper.getView(2131431521)).setText(TextUtils.isEmpty(data.getBean().getTitle()) ? "" : Html.fromHtml(data.getBean().getTitle()));
        ((TextView)helper.getView(2131431540)).setText(TextUtils.isEmpty(data.getBean().getSecTitle()) ? "" : Html.fromHtml(data.getBean().getSecTitle()));
        ((TextView)helper.getView(2131431540)).setTextSize(textSize[themeSize - 1]);

    }

    /**
     * Takes effect at the next convert; rows already on screen keep their old size until they are
     * bound again.
     */
    public void setThemeSize(int themeSize) {
        this.themeSize = themeSize;
    }
}
