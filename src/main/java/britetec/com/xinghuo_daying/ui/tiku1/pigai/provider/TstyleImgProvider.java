/*
 * Item provider for view type 100 in a multi-type TikuBean list. It shows the child bean's current
 * image with Glide, plus a title when there is one, and a tap opens a full-screen ImagePreview
 * that starts at the same image. convert and onClick both read getImgs and getIndex, so the index
 * must lie inside the image list.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider;

import android.text.TextUtils;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.libxhnet.oldapi.bean.TikuBean;
import com.example.libxhnet.oldapi.bean.TikuChildBean;

import britetec.com.xinghuo_daying.R;

public class TstyleImgProvider extends BaseItemProvider<TikuBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.adapter_tiku_img;
    }

    @Override
    public void convert(BaseViewHolder helper, TikuBean data, int position) {
        TikuChildBean t = data.getBean();
        // Loads getImgs().get(getIndex()); an index outside the list throws during binding.
        Glide.with(mContext).load(t.getImgs().get(t.getIndex()))
                .into((ImageView) helper.getView(2131428910));

        // The title view is hidden when the title is empty; its text is still set either way.
        helper.setGone(2131432116,!TextUtils.isEmpty(data.getBean().getTitle()));
        helper.setText(2131432116,data.getBean().getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, TikuBean data, int position) {
        //沉浸式预览
        ImagePreview.getInstance()
                //上下文
                .setContext(mContext)
                .setEnableClickClose(false)
                .setEnableDragClose(true)
                .setShowDownButton(false)
                .setEnableUpDragClose(true)
                //设置从第几张开始看（索引从0开始）
                .setIndex(data.getBean().getIndex())
                //设置需要显示的图片
                .setImageList(data.getBean().getImgs())
                //开启预览
                .start();
    }
}
